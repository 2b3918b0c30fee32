/*
 * Represents an organization as a JPA entity keyed by ident, with contact data, a comment and a
 * list of participant strings. Most setters store the value and then notify registered observers
 * synchronously; setId, setId_n and setMParticipantes only store. persist saves any object passed,
 * using its own short-lived factory and transaction.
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
@Table(name="Organizacion")

public class Organizacion extends Observable implements Serializable {
   
    private String id;
    private int id_n;
    
    @Id
   
    private String ident;
    
    @Column(name = "name Organization")
    private String nombre; //nombre de la organización
    @Column(name = "direction")
    private String direccion;
    @Column(name = "telephone")
    private String telefono;
    @Column(name = "fax")
    private String fax;
    /**
     * getMParticipantes returns this same list, so changes made through it reach the entity
     * directly and are not announced to observers.
     */
    @OneToMany
    private ArrayList<String> mParticipantes = new ArrayList<String>();
    @Column(name = "comment")
    private String comentario; //alguna descripcion adicional
    
    
    public Organizacion() {}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getId_n() {
        return id_n;
    }

    public void setId_n(int id_n) {
        this.id_n = id_n;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
        // Observers are called after the field is written, so any observer that reads getIdent
        // sees the new value.
        setChanged();
        notifyObservers();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String val) {
        this.nombre = val;
        setChanged();
        notifyObservers();
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String val) {
        this.direccion = val;
        setChanged();
        notifyObservers();
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String val) {
        this.telefono = val;
        setChanged();
        notifyObservers();
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String val) {
        this.fax = val;
        setChanged();
        notifyObservers();
    }

    public String getComentario() {
        return comentario;
    }

    /**
     * Unlike the other content setters, it does not call setChanged or notifyObservers, so
     * replacing the participant list raises no notification.
     */
    public void setMParticipantes(ArrayList<String> mParticipantes) {
        this.mParticipantes = mParticipantes;
    }

    public ArrayList<String> getMParticipantes() {
        return mParticipantes;
    }
   

    public void setComentario(String comentario) {
        this.comentario = comentario;
        setChanged();
        notifyObservers();
    }
    
     /**
      * Saves in a separate transaction. On any exception it prints the error, rolls back and
      * rethrows it.
      */
     public void persist(Object object) {
	EntityManagerFactory emf = Persistence
		.createEntityManagerFactory("ArquitecturaPU");
	EntityManager em = emf.createEntityManager();
	em.getTransaction().begin();
	try {
		// The object saved need not be this instance; any entity class known to the persistence
		// unit can be passed.
		em.persist(object);
		em.getTransaction().commit();
	} catch (Exception e) {
		e.printStackTrace();
		if (em.getTransaction().isActive()) em.getTransaction().rollback();
		throw e;
	} finally {
		em.close();
		// Closing the manager leaves the saved object detached, and closing the factory releases
		// what it built for this single save.
		emf.close();
	}
    }
    
}
