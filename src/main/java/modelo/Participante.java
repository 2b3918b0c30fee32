/*
 * Represents a participant as a JPA entity keyed by ident, holding a name, a role, an organization
 * string and three independent flags for client, developer and user. Every setter except setId and
 * setId_n stores its value and then notifies registered observers synchronously, so observing code
 * sees each edit. persist saves any object passed, in a factory, manager and transaction that are
 * opened and closed within the call.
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
@Table(name = "participant")

public class Participante extends Observable implements Serializable{
    
    private String id;
    private int id_n;
    
    @Id
   
    private String ident;
    
    @Column(name = "name participant")
    private String nombre; //nombre del participante
    @Column(name = "rol")
    private String rol;
    /**
     * orga is a plain string, not a relationship, so nothing here checks that it matches an
     * existing organization's ident.
     */
    @Column(name = "organization")
    private String orga; //identification organización
    /**
     * The three role flags are separate booleans, so a participant may hold any combination of
     * them, including none; all start as false.
     */
    @Column(name = "is client")
    private boolean esCliente;
    @Column(name = "is developer")
    private boolean esDesarrollador;
    @Column(name = "is user")
    private boolean esUsuario;
    
    public Participante () {}

    public boolean getEsCliente() {
        return esCliente;
    }

    public void setEsCliente(boolean val) {
        this.esCliente = val;
        // The changed flag is set just before notifying; without it, notifyObservers would skip
        // the observers.
        setChanged();
        notifyObservers();
    }

    public boolean getEsDesarrollador() {
        return esDesarrollador;
    }

    public void setEsDesarrollador(boolean val) {
        this.esDesarrollador = val;
        setChanged();
        notifyObservers();
    }

    public boolean getEsUsuario() {
        return esUsuario;
    }

    public void setEsUsuario(boolean val) {
        this.esUsuario = val;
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

    public String getOrga() {
        return orga;
    }

    public void setOrga(String val) {
        this.orga = val;
        setChanged();
        notifyObservers();
    }

    public String getRol() {
        return rol;
    }

    public void setRol(String val) {
        this.rol = val;
        setChanged();
        notifyObservers();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Nothing is notified here, so observers are not told when the id prefix or its number
        // change.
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
        setChanged();
        notifyObservers();
    }
    
    /**
     * Saves in a separate transaction. Failures are printed, rolled back and rethrown, so callers
     * can tell a failed save from a successful one.
     */
    public void persist(Object object) {
	EntityManagerFactory emf = Persistence
		.createEntityManagerFactory("ArquitecturaPU");
	EntityManager em = emf.createEntityManager();
	em.getTransaction().begin();
	try {
		// If this call or the commit fails, the catch rolls back only while the transaction is
		// still active, because a failed commit may already have ended it.
		em.persist(object);
		em.getTransaction().commit();
	} catch (Exception e) {
		e.printStackTrace();
		if (em.getTransaction().isActive()) em.getTransaction().rollback();
		throw e;
	} finally {
		em.close();
		emf.close();
	}
    }


    
}
