/*
 * Holds one traceability matrix as a JPA entity: a name, the type traced along its rows, the type
 * traced along its columns, and comments. Every change to these fields or to ident is announced to
 * observers.
 */
package modelo;

import java.io.Serializable;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Traceability matrix, built by DocumentoReq.nuevaMatriz. fila and columna hold the type names
 * that toXML compares ("Objetivo", "RequisitoInformación", "RequisitoRestricción",
 * "RequisitoFuncional", "RequisitoNoFuncional"). Setters other than setId and setId_n notify
 * observers.
 */
@Entity
@Table(name="traceability matrix")
public class MatrizRastreabilidad extends Observable implements Serializable {

	private String id;
	private int id_n;

	/**
	 * The primary key is ident; id and id_n are ordinary fields beside it.
	 */
	@Id
	private String ident;

	  @Column(name="name matrix")
	  private String nombre;
	  @Column(name="row type")
	  private String fila;
	  @Column(name="column type")
	  private String columna;
	  @Column(name="comment")
	  private String comentarios;

	  public String getNombre(){
		  return nombre;
	  }
	  public void setNombre(String val) {
		    this.nombre = val;

		    // Each setter marks the object changed before notifying, because notifyObservers alone
		    // would reach no observer.
		    setChanged();
		    notifyObservers();
		  }
	  public String getFila(){
		  return fila;
	  }
	  public void setFila(String val) {
		    this.fila = val;

		    // Observers get no argument, so they must reread the getters to learn what changed.
		    setChanged();
		    notifyObservers();
		  }
	  public String getColumna(){
		  return columna;
	  }
	  public void setColumna(String val) {
		    this.columna = val;

		    setChanged();
		    notifyObservers();
		  }
	  public String getComentarios(){
		  return comentarios;
	  }
	  public void setComentarios(String val) {
		    this.comentarios = val;

		    setChanged();
		    notifyObservers();
		  }

	  //identificadores
	  public String getId() {
			return this.id;
		}
	public void setId(String id) {
		this.id = id;
	}
	public int getId_n() {
		return this.id_n;
	}
	public void setId_n(int id_n) {
		this.id_n = id_n;
	}
	public String getIdent() {
		return ident;
	}
	public void setIdent(String ident) {
		// Changing ident changes the entity's key, and observers hear of it like any other field.
		this.ident = ident;
		setChanged();
	    notifyObservers();
	}
}
