/*
 * Holds one restriction requirement as a JPA entity in the table "restriction requirement", keyed
 * by the string ident. Its fields are a name, a description and importance, urgency, stability and
 * state values held as free strings. Every setter of a mapped field assigns the value, then marks
 * the object changed and notifies its java.util.Observable observers. The mDestino and mOrigen
 * lists are shared by reference through their getters. persist writes an object inside a
 * transaction that the method opens and closes itself.
 */
package modelo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Persistence;
import javax.persistence.Table;

@Entity
@Table(name="restriction requirement")
public class RequisitoRestriccion  extends Observable implements Serializable {
	private String id; 
	private int id_n;
	
	/**
	 * No generator is declared, so ident must be assigned before persist; a duplicate ident fails
	 * at save time.
	 */
	@Id
	private String ident;
	
	  @Column(name="name RR")
	  private String nombre;
	  @Column(name="description")
	  private String descripcion;
	  @Column(name="importance")
	  private String importancia;
	  @Column(name="urgency")
	  private String urgencia; 
	  @Column(name="stability")
	  private String estabilidad;
	  @Column(name="state development")
	  private String estado;
	  
	  /**
	   * These are initialised to empty lists, so reading them before any setter never yields null.
	   */
	  @OneToMany
	  private ArrayList<String> mDestino = new ArrayList<String>();
	  @OneToMany
	  private ArrayList<String> mOrigen = new ArrayList<String>();
	  
	  public String getDescripcion(){
		  return descripcion;
	  }
	  public void setDescripcion(String val) {
		    this.descripcion = val;
		    
		    setChanged();
		    // The flag set by setChanged is what lets notifyObservers run. Observers receive a
		    // null argument and must read the new value through the getters.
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
	  
	  /**
	   * Returns the stored list, so changes made through it skip notification.
	   */
	  public ArrayList<String> getMDestino() {
			return mDestino;
		}
		public void setMDestino(ArrayList<String> mDestino) {
			this.mDestino = mDestino;
			setChanged();
		    notifyObservers();
		}
		public ArrayList<String> getMOrigen() {
			return mOrigen;
		}

		public void setMOrigen(ArrayList<String> mOrigen) {
			this.mOrigen = mOrigen;
			setChanged();
		    notifyObservers();
		}
	
	public String getId() {
		return this.id;
	}
	/**
	 * Unlike setIdent, the setters for id and id_n do not notify observers.
	 */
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
	        // A factory for the ArquitecturaPU unit is opened for this single save and closed in
	        // finally, together with the manager.
	        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
	        EntityManager em = emf.createEntityManager();
	        em.getTransaction().begin();
	        try {
	            em.persist(object);
	            em.getTransaction().commit();
	        } catch (Exception e) {
	            // The exception is rethrown after printing and rollback, so a failed save reaches
	            // the caller.
	            e.printStackTrace();
	            // The rollback is guarded by isActive, so it is skipped once commit has already
	            // closed the transaction.
	            if (em.getTransaction().isActive()) em.getTransaction().rollback();
	            throw e;
	        } finally {
	            em.close();
	            emf.close();
	        }
	    }
	
}
