/*
 * Holds one meeting as a JPA entity in the table "meeting", keyed by the assigned string ident,
 * with a name, place, date, attendees and results all stored as strings. Each setter, including
 * setIdent, assigns the value and then notifies java.util.Observable observers. The id and id_n
 * setters do not notify. persist saves an object in its own transaction of the ArquitecturaPU
 * unit.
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
@Table(name="meeting")
public class Reunion extends Observable implements Serializable{
	private String id; 
	private int id_n;
	
	@Id
	private String ident;
	
	  @Column(name="name meeting")
	  private String nombre;
	  @Column(name="place")
	  private String lugar;
	  /**
	   * The date is a plain String, so no format is checked and any text is stored as given.
	   */
	  @Column(name="date of meeting")
	  private String Fecha;
	  @Column(name="assistant")
	  private String asistentes;
	  @Column(name = "result of meeting")
	  private String resultados;
	  
	  
	  public String getFecha(){
		  return Fecha;
	  }
	  public void setFecha(String val) {
		    this.Fecha = val;
		    // notifyObservers reaches observers only because setChanged sets the flag first, and
		    // it clears the flag afterward.
		    setChanged();
		    notifyObservers();
	  }
	  public String getAsistentes(){
		  return asistentes;
	  }
	  public void setAsistentes(String val) {
		    this.asistentes = val;
		    setChanged();
		    notifyObservers();
	  }
	  public String getLugar(){
		  return lugar;
	  }
	  public void setLugar(String val) {
		    this.lugar = val;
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
	  public String getResultados(){
		  return resultados;
	  }
	  public void setResultados(String val) {
		    this.resultados = val;
		    setChanged();
		    notifyObservers();
		  }//resultados
	  
	 //identificadores
	  public String getId() {
			return this.id;
		}
		/**
		 * Storing the prefix or number triggers no notification, unlike setIdent.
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
		        // A factory and manager are created for each call and closed in finally on both
		        // success and failure.
		        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
		        EntityManager em = emf.createEntityManager();
		        em.getTransaction().begin();
		        try {
		            em.persist(object);
		            em.getTransaction().commit();
		        } catch (Exception e) {
		            // Errors are printed, rolled back and rethrown, so the caller gets the
		            // failure.
		            e.printStackTrace();
		            // The isActive guard stops a second error when commit has already ended the
		            // transaction.
		            if (em.getTransaction().isActive()) em.getTransaction().rollback();
		            throw e;
		        } finally {
		            em.close();
		            emf.close();
		        }
		    }	
}
