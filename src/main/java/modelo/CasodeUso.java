/*
 * JPA entity for a use case that holds its descriptive attributes and an ordered list of steps,
 * and notifies Observable listeners from most setters. nuevoPaso builds a step: it fills a new
 * PasoCU, derives the step's ident from the step number and a caption, and appends it to the
 * case's own list. Adding a step changes the list in place without calling setChanged, so
 * observers of the case hear of a new step only through setPasoCU. persist stores any object
 * through the ArquitecturaPU unit.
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
@Table(name="Caso de Uso")
public class CasodeUso extends Observable implements Serializable{
    private String id;
    private int id_n;
    @Id private String ident;
    @Column(name="name CU") private String nombre;
    @Column (name="is abstract") private boolean esAbstracto;
    @Column (name = "activation event") private String eventoActivacion;
    @Column (name="frecuency") private int frecuencia;
    @Column (name="frecuency unit") private String unidadFrecuencia;
    @Column (name="precondition") private String precondicion;
    @Column (name="postcondition") private String postcondicion;
    @Column (name="importance") private String importancia;
    @Column (name="urgency") private String urgencia;
    @Column (name="state development") private String estadodeDesarrollo;
    @Column (name="stability") private String estabilidad;

    
     //CARDINALIDAD
    @OneToMany private ArrayList<PasoCU> mPasoCU = new ArrayList<PasoCU>();
    public boolean getEsAbstracto() {
        return esAbstracto;
    }

    public void setEsAbstracto(boolean val) {
        esAbstracto = val;
        this.setChanged();
        this.notifyObservers();
    }
    
    public String getEstabilidad() {
        return estabilidad;
    }

    public void setEstabilidad(String val) {
        estabilidad = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getEstadodeDesarrollo() {
        return estadodeDesarrollo;
    }

    public void setEstadodeDesarrollo(String val) {
        estadodeDesarrollo = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getEventoActivacion() {
        return eventoActivacion;
    }

    public void setEventoActivacion(String val) {
        eventoActivacion = val;
        this.setChanged();
        this.notifyObservers();
    }

    public int getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(int val) {
        frecuencia = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getImportancia() {
        return importancia;
    }

    public void setImportancia(String val) {
        importancia = val;
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove steps change this case
     * directly and fire no notification.
     */
    public ArrayList<PasoCU> getPasoCU() {
        return mPasoCU;
    }

    /**
     * Replaces the list reference and notifies; afterwards the caller's list is shared with this
     * case, not copied.
     */
    public void setPasoCU(ArrayList<PasoCU> val) {
        mPasoCU = val;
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

    public String getPostcondicion() {
        return postcondicion;
    }

    public void setPostcondicion(String val) {
        postcondicion = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getPrecondicion() {
        return precondicion;
    }

    public void setPrecondicion(String val) {
        precondicion = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getUnidadFrecuencia() {
        return unidadFrecuencia;
    }

    public void setUnidadFrecuencia(String val) {
        unidadFrecuencia = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getUrgencia() {
        return urgencia;
    }

    public void setUrgencia(String val) {
        urgencia = val;
        this.setChanged();
        this.notifyObservers();
    }

    private ArrayList<Integer> lIdentPS = new ArrayList<Integer>();
    
    /**
     * Id becomes the step number and IdentC the caption of the ident: Id 3 with IdentC Login gives
     * PCU3. Login. Existing steps are not checked, so calling twice with the same Id appends two
     * steps with equal ident.
     */
    public PasoCU nuevoPaso(int Id, String IdentC, boolean esCondicional, String condicion, 
        boolean AccionSistema, boolean AccionActor, boolean InclusionExtension, 
        String Actor, String IE, String Accion, int valor, String unidad, String comentario){
        // The step is new and has no observers yet, so its notifying setters below reach no one.
        PasoCU auxPCU = new PasoCU();
        
        auxPCU.setId("PCU");
        auxPCU.setId_n(Id);
        auxPCU.setIdent(auxPCU.getId()+String.valueOf(Id)+". "+IdentC);
        auxPCU.setCondicion(condicion);
        auxPCU.setEsCondicional(esCondicional);
        auxPCU.setAccionSistema(AccionSistema);
        auxPCU.setAccionActor(AccionActor);
        auxPCU.setInclusionExtension(InclusionExtension);
        auxPCU.setActor(Actor);
        auxPCU.setIE(IE);
        auxPCU.setAccion(Accion);
        auxPCU.setUnidad(unidad);
        auxPCU.setValor(valor);
        auxPCU.setComentarios(comentario);
        
        // The step is appended at the end, so the list keeps calling order rather than Id order.
        this.getPasoCU().add(auxPCU);
        
        return auxPCU;
    }
    
    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
        this.setChanged();
        this.notifyObservers();
    }

    public int getId_n() {
        return id_n;
    }

    /**
     * setId_n and setId do not notify, unlike the other setters, so forms observing the case are
     * not refreshed by them.
     */
    public void setId_n(int id_n) {
        this.id_n = id_n;

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Same contract as in the other entities: a new factory for ArquitecturaPU, closed at the end,
     * one transaction, and failures printed, rolled back and rethrown.
     */
    public void persist (Object object){
        // A factory is created and closed on every call, so each persist is independent and no
        // managed entity outlives it.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try{
            em.persist(object);
            em.getTransaction().commit();
        }catch(Exception e){
            e.printStackTrace();
            // Rolling back an inactive transaction throws IllegalStateException, so only an active
            // one is rolled back before the original error is rethrown.
            if (em.getTransaction().isActive()) em.getTransaction().rollback();
            throw e;
        }finally{
            em.close();
            emf.close();
        }
    }

    /**
     * The getter hands out the list itself; the setter swaps in a new list without notifying
     * observers.
     */
    public ArrayList<Integer> getLIdentPS() {
        return lIdentPS;
    }

    public void setLIdentPS(ArrayList<Integer> lIdentPS) {
        this.lIdentPS = lIdentPS;
    }
    
}
