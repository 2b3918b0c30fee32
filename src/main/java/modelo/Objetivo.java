/*
 * Holds one objective as a JPA entity keyed by ident, with descriptive fields, a list of
 * subobjectives and lists of origin and destination strings. Most setters store the value and then
 * notify registered observers. The observers run synchronously on the caller's thread and receive
 * a null argument. nuevoSubObj builds a subobjective, fills it through its setters and appends it
 * to the live subobjective list. persist opens its own factory and entity manager on every call,
 * so each save is independent of any other persistence context.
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
@Table(name = "Objective")
public class Objetivo extends Observable implements Serializable{
    
    
    /**
     * id and id_n carry no mapping annotation, and setId and setId_n store them without notifying
     * observers, unlike setIdent.
     */
    private String id;
    private int id_n;
    
    /**
     * ident is the primary key, so it must be unique among persisted objectives.
     */
    @Id
   
    private String ident; //identificador del objetivo
    
    // Atributos
    @Column(name="name Obj")
    private String nombre; //nombre del objetivo
    @Column(name = "description")
    private String descripcion; //descripcion del objetivo
    @Column(name = "importance")
    private String importancia;
    @Column(name = "urgency")
    private String urgencia;
    @Column(name = "state development")
    private String estado;
    @Column(name = "stability")
    private String estabilidad;
    
    
    /**
     * The getters of the three lists return the fields themselves, so adding to or removing from
     * them changes this object without any observer notification; only replacing a whole list
     * through its setter notifies.
     */
    @OneToMany
    private ArrayList<Subobjetivo> mSubobjetivo = new ArrayList<Subobjetivo>();
    
    @OneToMany
    private ArrayList<String> mDestino = new ArrayList<String>();
    
    @OneToMany
    private ArrayList<String> mOrigen = new ArrayList<String>();
    
    
    public Objetivo() {}

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String val) {
        
        this.descripcion = val;
        // setChanged must come first: notifyObservers does nothing unless the changed flag is set,
        // and it clears the flag after notifying.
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

    public ArrayList<Subobjetivo> getSubobjetivo() {
        return mSubobjetivo;
    }

    public void setSubobjetivo(ArrayList<Subobjetivo> val) {
        this.mSubobjetivo = val;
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
    
    /**
     * lIdentSO is handed out and replaced by reference through its getter and setter, and neither
     * of them notifies observers; nuevoSubObj does not touch it.
     */
    private ArrayList<Integer> lIdentSO = new ArrayList<Integer>();
    
    /**
     * Id is not checked against existing subobjectives, so two calls with the same Id add two
     * entries with equal ident.
     */
    public Subobjetivo nuevoSubObj(int Id, String Nombre, String descripcion, String importancia, String urgencia, String estado, String estabilidad){
        Subobjetivo auxSObj = new Subobjetivo();
        auxSObj.setId("SUBO");
        auxSObj.setId_n(Id);
        // The ident is read back from getId and joined to the number, so when getId returns the
        // prefix just set and Id is 3, the ident becomes "SUBO3".
        auxSObj.setIdent(auxSObj.getId() + String.valueOf(Id));

        auxSObj.setNombre(Nombre);
        auxSObj.setDescripcion(descripcion);
        auxSObj.setEstabilidad(estabilidad);
        auxSObj.setEstado(estado);
        auxSObj.setUrgencia(urgencia);
        auxSObj.setImportancia(importancia);
        
        // Appending to the list does not call setChanged here, so observers of this objective are
        // not told that a subobjective was added.
        getSubobjetivo().add(auxSObj);
        return auxSObj;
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
     * Saves whatever entity is passed, in its own transaction. Any exception is printed, rolled
     * back and rethrown, so the caller can tell whether the save happened.
     */
    public void persist(Object object) {
	// A new factory is built on each call and closed again in the finally block, so nothing stays
	// open between saves.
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
		// The rethrow compiles without a throws clause because the try body throws only unchecked
		// exceptions, so callers receive a RuntimeException.
		throw e;
	} finally {
		em.close();
		emf.close();
	}
    }

    public ArrayList<Integer> getLIdentSO() {
        return lIdentSO;
    }

    public void setLIdentSO(ArrayList<Integer> lIdentSO) {
        this.lIdentSO = lIdentSO;
    }
    
}
