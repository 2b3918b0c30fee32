/*
 * JPA entity for an actor that also serves the Swing forms as an Observable model. The setters for
 * ident, nombre and descripcion mark the object changed and notify observers, while setId and
 * setId_n change state silently. persist writes an object through the ArquitecturaPU unit.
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
@Table(name="Actor")
public class Actor extends Observable implements Serializable{
    /**
     * id and id_n carry no annotation, but as non-transient fields of an entity they are
     * persistent by default, alongside the mapped columns.
     */
    private String id;
    private int id_n;
    @Id private String ident;
    @Column(name="name actor") private String nombre;
    @Column(name="description") private String descripcion;

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String val) {
        descripcion = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String val) {
        nombre = val;   
        this.setChanged();
        this.notifyObservers();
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
        this.ident = ident;
        this.setChanged();
        this.notifyObservers();
    }
    
     /**
      * Persists the given object, not necessarily this one, in its own transaction on a new
      * factory for the unit ArquitecturaPU, closed at the end. A failure is printed, rolled back
      * and rethrown.
      */
     public void persist (Object object){
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try{
            em.persist(object);
            em.getTransaction().commit();
        }catch(Exception e){
            e.printStackTrace();
            // rollback throws IllegalStateException on a transaction that is no longer active,
            // which can be the case once a commit has failed, hence the check.
            if (em.getTransaction().isActive()) em.getTransaction().rollback();
            // The try block throws only unchecked exceptions, so rethrowing e needs no throws
            // clause.
            throw e;
        }finally{
            em.close();
            emf.close();
        }
    }
    
}
