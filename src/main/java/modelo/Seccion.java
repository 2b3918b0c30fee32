/*
 * Holds one document section as a JPA entity in the table "section ", keyed by the assigned string
 * ident. It stores a name, a comment and three boolean flags. Each setter of a mapped field, and
 * setIdent, assigns the value and then notifies java.util.Observable observers with a null
 * argument. persist saves any given object in a transaction that it opens and closes on the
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
@Table(name = "section ")
public class Seccion extends Observable implements Serializable {

	private String id;
	private int id_n;
	
	@Id
	private String ident;
	
	  @Column(name="name section")
	  private String nombre;
	  /**
	   * The normal and appendix flags are independent fields, and no code here stops both from
	   * being true or both false.
	   */
	  @Column(name="is normal")
	  private boolean seccionNormal;
	  @Column(name="is appendix")
	  private boolean seccionApendice;
	  /**
	   * Kept as a boolean, so it holds only true or false rather than a position.
	   */
	  @Column(name="order")
	  private boolean orden;
	  @Column(name="comment")
	  private String comentarios;
	  
	  public String getComentarios(){
		  return comentarios;
	  }
	  public void setComentarios(String val) {
		    this.comentarios = val;
		    // setChanged has to run before notifyObservers, which otherwise notifies no one.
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
	  public boolean getOrden(){
		  return orden;
	  }
	  public void setOrden(boolean val) {
		    this.orden = val;
		    setChanged();
		    notifyObservers();
	  }
	  public boolean getSeccionApendice(){
		  return seccionApendice;
	  }
	  public void setSeccionApendice(boolean val) {
		    this.seccionApendice = val;
		    setChanged();
		    notifyObservers();
	  }
	  public boolean getSeccionNormal(){
		  return seccionNormal;
	  }
	  public void setSeccionNormal(boolean val) {
		    this.seccionNormal = val;
		    setChanged();
		    notifyObservers();
	  }
	  
	  //identificadores
	  public String getId() {
			return this.id;
		}
	/**
	 * Stores the prefix without notifying; only setIdent among the identifier setters tells
	 * observers.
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
	        // The factory and manager live only for this call and are closed in finally.
	        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
	        EntityManager em = emf.createEntityManager();
	        em.getTransaction().begin();
	        try {
	            em.persist(object);
	            em.getTransaction().commit();
	        } catch (Exception e) {
	            // Failures are printed, rolled back and rethrown, so callers can tell them
	            // from success.
	            e.printStackTrace();
	            // Rollback is attempted only while the transaction is open, then the original
	            // exception is rethrown.
	            if (em.getTransaction().isActive()) em.getTransaction().rollback();
	            throw e;
	        } finally {
	            em.close();
	            emf.close();
	        }
	    }
}
