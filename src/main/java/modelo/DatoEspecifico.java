/*
 * Holds one specific datum as a JPA entity with a description. As an Observable, it lets watchers
 * react when the description or ident changes.
 */
package modelo;

import java.io.Serializable;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Specific datum of an information requirement, built by RequisitoInformacion.nuevoDato. Setters
 * other than setId and setId_n notify observers.
 */
@Entity
@Table(name="specific data")
public class DatoEspecifico extends Observable implements Serializable {

	private String id;
	private int id_n;

	/**
	 * ident, not id or id_n, is the primary key, so rows are told apart by ident alone.
	 */
	@Id
	private String ident;

	  @Column(name="description")
	  private String descripcion;

	  public String getDescripcion(){
		  return descripcion;
	  }
	  public void setDescripcion(String val) {
		    this.descripcion = val;

		    // setChanged must come first; without it notifyObservers sends nothing.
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
		this.ident = ident;
		setChanged();
	    notifyObservers();
	}
}
