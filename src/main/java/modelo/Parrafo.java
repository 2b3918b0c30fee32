/*
 * Represents a paragraph as a JPA entity keyed by ident, with a name, text, a boolean tipo and
 * comments. Setters of these fields store the value and then notify registered observers
 * synchronously with no argument; setId and setId_n only store. persist writes any given entity in
 * its own factory, manager and transaction.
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
@Table(name = "paragraph")
public class Parrafo extends Observable implements Serializable {
    
    private String id;
    private int id_n;
    
    @Id
   
    private String ident;
    @Column(name = "name paragraph")
    private String nombre;
    @Column(name = "text")
    private String texto;
    /**
     * tipo is a primitive boolean, so it starts as false and can never be null, unlike the String
     * fields.
     */
    @Column(name = "type")
    private boolean tipo;
    @Column(name = "comment")
    private String comentarios;
   
    
    
    public Parrafo() {}

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String val) {
        this.comentarios = val;
        // notifyObservers reaches the observers only because setChanged flagged the change just
        // before; it then clears the flag, so each call produces one notification.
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

    public String getTexto() {
        return texto;
    }

    public void setTexto(String val) {
        this.texto = val;
        setChanged();
        notifyObservers();
    }

    public boolean getTipo() {
        return tipo;
    }

    public void setTipo(boolean val) {
        this.tipo = val;
        setChanged();
        notifyObservers();
    }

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
        // ident is announced like the content fields, while setId and setId_n stay silent.
        this.ident = ident;
        setChanged();
        notifyObservers();
    }
    
    /**
     * Any exception in persist or commit is printed, rolled back and rethrown, so the caller
     * sees a failed save.
     */
    public void persist(Object object) {
	EntityManagerFactory emf = Persistence
		.createEntityManagerFactory("ArquitecturaPU");
	EntityManager em = emf.createEntityManager();
	em.getTransaction().begin();
	try {
		em.persist(object);
		em.getTransaction().commit();
	} catch (Exception e) {
		e.printStackTrace();
		if (em.getTransaction().isActive()) em.getTransaction().rollback();
		throw e;
	} finally {
		em.close();
		// The factory is closed last, after the manager that was created from it.
		emf.close();
	}
    }
}
