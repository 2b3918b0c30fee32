/*
 * Represents a functional requirement as a JPA entity keyed by ident, with a name, description,
 * importance, urgency, development state, stability and lists of origin and destination strings.
 * Its fields match those of the objective entity, but it has no subobjectives. Each setter except
 * setId and setId_n stores the value and then calls setChanged and notifyObservers, so observers
 * run synchronously with a null argument. persist writes any entity in its own factory, manager
 * and transaction.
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
@Table(name = "functional requirement")

public class RequisitoFuncional extends Observable implements Serializable {
    
    
    private String id;
    private int id_n;
    
    @Id
   
    private String ident;
    
    @Column(name="name RF")
    private String nombre;
    
    @Column(name = "description")
    private String descripcion;
    
    /**
     * importancia, urgencia, estado and estabilidad are free strings, and no set of allowed values
     * is enforced here.
     */
    @Column(name = "importance")
    private String importancia;
    
    @Column(name = "urgency")
    private String urgencia;
    
    @Column(name = "state development")
    private String estado;
    
    @Column(name = "stability")
    private String estabilidad;
    
    /**
     * The list getters return the fields themselves, so edits made through them reach this object
     * without notifying observers; only the setters announce a replaced list.
     */
    @OneToMany
    private ArrayList<String> mDestino = new ArrayList<String>();
    
    @OneToMany
    private ArrayList<String> mOrigen = new ArrayList<String>();
    
    
    /**
     * The no-argument constructor leaves every String null and both lists empty.
     */
    public RequisitoFuncional() {
        
    }
    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String val) {
        this.descripcion = val;
        // notifyObservers calls observers only when the changed flag is set, and it clears the
        // flag afterward, so setChanged must come before it.
        setChanged();
        notifyObservers();
    }

    public String getEstabilidad() {
        return estabilidad;
    }

    public void setEstabilidad(String val) {
        this.estabilidad = val;
        setChanged();
        notifyObservers();
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String val) {
        this.estado = val;
        setChanged();
        notifyObservers();
    }

    public String getImportancia() {
        return importancia;
    }

    public void setImportancia(String val) {
        this.importancia = val;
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

    public String getUrgencia() {
        return urgencia;
    }

    public void setUrgencia(String val) {
        this.urgencia = val;
        setChanged();
        notifyObservers();
    }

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
        return id;
    }

    public void setId(String id) {
        // Nothing is notified here, so observers do not learn of a changed id or number.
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
     * Saves whatever entity is passed, in a separate transaction. Any failure is printed, rolled
     * back and rethrown, so the caller sees that the save did not happen.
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
		// Only unchecked exceptions can reach this rethrow, which is why the method declares no
		// throws clause.
		throw e;
	} finally {
		em.close();
		// The factory is closed after its manager, so no factory survives the call.
		emf.close();
	}
    }
    
}
