/*
 * JPA entity for an exception of a use case. It holds a condition, a value with its unit, a
 * comment, a termination and an action, together with the flags AccionSistema, AccionActor and
 * InclusionExtension and the strings Actor and IE. Every setter except setId and setId_n marks the
 * object changed and notifies its observers, so an attached form is called back on each field
 * change. The class holds no reference to a CasodeUso or a PasoCU. persist stores any object in
 * its own transaction.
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
@Table(name="exception CU")
public class ExcepcionCU extends Observable implements Serializable{
    private String id;
    private int id_n;
    @Id private String ident;
    @Column(name="condition ") private String condicion;
    @Column(name="value ") private int valor;
    @Column(name="unit ") private String unidad;
    @Column(name="comment") private String comentario;
    @Column(name="termination") private String terminacion;
    @Column(name="action ") private String accion;
    /**
     * The three flags are independent booleans; nothing here stops more than one of them, or none,
     * from being true.
     */
    @Column(name="is system action") private boolean AccionSistema;
    @Column(name="is actor action") private boolean AccionActor;
    @Column(name="is system IE") private boolean InclusionExtension;
    /**
     * Inside this class, the simple name Actor in an expression means this String field, not the
     * modelo.Actor entity of the same package.
     */
    @Column(name="actor") private String Actor;
    @Column(name="IE") private String IE;

    public boolean getAccionActor() {
        return AccionActor;
    }

    public void setAccionActor(boolean val) {
        AccionActor = val;
        this.setChanged();
        this.notifyObservers();
    }

    public boolean getAccionSistema() {
        return AccionSistema;
    }

    public void setAccionSistema(boolean val) {
        AccionSistema = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getActor() {
        return Actor;
    }

    public void setActor(String val) {
        Actor = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String val) {
        IE = val;
        this.setChanged();
        this.notifyObservers();
    }

    public boolean getInclusionExtension() {
        return InclusionExtension;
    }

    public void setInclusionExtension(boolean val) {
        InclusionExtension = val;
        this.setChanged();
        this.notifyObservers();
    }
    
    public String getAccion() {
        return accion;
    }

    public void setAccion(String val) {
        accion = val;
        this.setChanged();
        this.notifyObservers();
    }
    
    public String getComentario() {
        return comentario;
    }

    public void setComentario(String val) {
        comentario = val;
        this.setChanged();
        this.notifyObservers();
    }
    

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String val) {
        condicion = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getTerminacion() {
        return terminacion;
    }

    public void setTerminacion(String val) {
        terminacion = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad(String val) {
        unidad = val;
        this.setChanged();
        this.notifyObservers();
    }

    public int getValor() {
        return valor;
    }

    /**
     * valor is an int, so a zero value and an unset one look the same.
     */
    public void setValor(int val) {
        valor = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getId() {
        return id;
    }

    /**
     * setId and setId_n change the id parts without notifying, and nothing here rebuilds ident
     * from them.
     */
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
     * Persists any given object in its own transaction on a new factory, closed at the end.
     * Exceptions are printed, rolled back and propagated.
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
            // The transaction may already be inactive after a failed commit, and rollback on an
            // inactive transaction throws IllegalStateException.
            if (em.getTransaction().isActive()) em.getTransaction().rollback();
            // Only unchecked exceptions can come from the try block, which lets e be rethrown
            // without a throws clause.
            throw e;
        }finally{
            em.close();
            emf.close();
        }
    }
    
}
