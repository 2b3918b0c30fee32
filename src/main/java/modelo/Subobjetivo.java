/*
 * Holds one sub-objective as a JPA entity in the table "sub-objective", keyed by the assigned
 * string ident. It stores a name, a description and importance, urgency, state and stability kept
 * as free strings. Each of these setters, and setIdent, assigns the value and then fires the
 * java.util.Observable notification. persist writes an object in a transaction of its own on the
 * ArquitecturaPU unit.
 */
package modelo;

import java.io.Serializable;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.Persistence;
import javax.persistence.Table;

@Entity
@Table(name="sub-objective")
public class Subobjetivo  extends Observable implements Serializable {

	private String id; 
	private int id_n;
	
	/**
	 * Assigned key with no generator, so setIdent must run before persist, and a second entity
	 * with the same ident cannot be saved.
	 */
	@Id
	private String ident;
	
	  @Column(name="name sub-objective")
	  private String nombre;
	  @Column(name="description")
	  private String descripcion;
	  @Column(name="importance")
	  private String importancia;
	  @Column(name="urgency")
	  private String urgencia; 
	  @Column(name="state development")
	  private String estado;
	  @Column(name="stability")
	  private String estabilidad;
	  
	  public String getDescripcion(){
		  return descripcion;
	  }
	  public void setDescripcion(String val) {
		    this.descripcion = val;
		    
		    setChanged();
		    // The changed flag must be set first, because notifyObservers skips all observers when
		    // it is clear and clears it after running.
		    notifyObservers();
		  }
	  public String getEstabilidad(){
		  return estabilidad;
	  }
	  public void setEstabilidad(String val) {
		    this.estabilidad = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getEstado(){
		  return estado;
	  }
	  public void setEstado(String val) {
		    this.estado = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getImportancia(){
		  return importancia;
	  }
	  public void setImportancia(String val) {
		    this.importancia = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getNombre(){
		  return nombre;
	  }
	  public void setNombre(String val) {
		    this.nombre = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getUrgencia(){
		  return urgencia;
	  }
	  public void setUrgencia(String val) {
		    this.urgencia = val;
		    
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
	
	  //BD
	  public void persist(Object object) {
	        // Opening a factory per call means each save repeats the persistence unit setup; both
	        // the factory and the manager are closed in finally.
	        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
	        EntityManager em = emf.createEntityManager();
	        em.getTransaction().begin();
	        try {
	            em.persist(object);
	            em.getTransaction().commit();
	        } catch (Exception e) {
	            // The exception is printed, rolled back and rethrown, so a failed save reaches
	            // the caller.
	            e.printStackTrace();
	            // The isActive check avoids a rollback on a transaction that commit has already
	            // finished.
	            if (em.getTransaction().isActive()) em.getTransaction().rollback();
	            throw e;
	        } finally {
	            em.close();
	            emf.close();
	        }
	    }
	
}
