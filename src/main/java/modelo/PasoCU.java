/*
 * Represents one use case step as a JPA entity keyed by ident. It holds an action, a condition,
 * flags for a system action, an actor action and an inclusion or extension, actor and IE strings,
 * a numeric value with its unit, comments and a list of exceptions. Setters of these fields store
 * the value and then notify registered observers synchronously; setId, setId_n and setLIdentEX
 * only store. nuevaExcepcion builds an exception, fills it through its setters and appends it to
 * the live exception list, with an ident that embeds the step ident given by the caller. persist
 * saves any entity in its own factory and transaction.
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
@Table(name = "Paso CU")
public class PasoCU extends Observable implements Serializable {
    
    private String id;
    private int id_n;
    @Id
    private String ident;
    
    @Column(name = "condition PCU")
    private String condicion;
    /**
     * esCondicional and condicion are stored independently, and nothing here keeps the condition
     * text in step with the flag.
     */
    @Column (name = "is conditional")    
    private boolean esCondicional;
    @Column (name = "value ")
    private int valor;
    /**
     * valor is a primitive int, so it defaults to 0 and cannot be null; unidad is a separate
     * free-text string.
     */
    @Column (name = "unit") 
    private String unidad;
    @Column (name = "comment")
    private String comentarios;
    //Atributos
    @Column (name = "action ")
    private String Accion;
    /**
     * The three action flags are independent booleans, and nothing here forces exactly one of them
     * to be set.
     */
    @Column(name = "is action sistem")
    private boolean AccionSistema;
    @Column (name = "is action actor")
    private boolean AccionActor;
    @Column (name = "is action IE")
    private boolean InclusionExtension;
    @Column (name = "action actor")
    private String Actor;
    @Column (name = "action IE")
    private String IE;
     
    /**
     * getExcepcionCU returns this list itself, so additions through it, including those made by
     * nuevaExcepcion, do not notify observers of the step.
     */
    @OneToMany
    private ArrayList<ExcepcionCU> mExcepcionCU = new ArrayList<ExcepcionCU>();
    
    public PasoCU() {}

    public String getAccion() {
        return Accion;
    }

    public void setAccion(String val) {
        this.Accion = val;
        setChanged();
        notifyObservers();
    }

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String val) {
        this.comentarios = val;
        setChanged();
        notifyObservers();
    }

    

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String val) {
        this.condicion = val;
        setChanged();
        notifyObservers();
    }
    
      public boolean getEsCondicional() {
        return esCondicional;
    }

    public void setEsCondicional(boolean val) {
        this.esCondicional = val;
        setChanged();
        notifyObservers();
    }

    public ArrayList<ExcepcionCU> getExcepcionCU() {
        return mExcepcionCU;
    }

    public void setExcepcionCU(ArrayList<ExcepcionCU> val) {
        this.mExcepcionCU = val;
        setChanged();
        notifyObservers();
    }

    public String getUnidad() {
        return unidad;
    }

    public void setUnidad (String val) {
        this.unidad = val;
        setChanged();
        notifyObservers();
    }

    public int getValor() {
        return valor;
    }
    
        public void setValor(int val) {
        this.valor = val;
        setChanged();
        notifyObservers();
    }

    /**
     * lIdentEX is exposed and replaced by reference with no notification, and nuevaExcepcion does
     * not read or update it.
     */
    private ArrayList<Integer> lIdentEX = new ArrayList<Integer>();

    
    /**
     * Arguments are positional and several share a type, so swapping the three booleans or the
     * Actor, IE and Accion strings still compiles and fills the wrong fields. Id is not checked
     * against existing exceptions.
     */
    public ExcepcionCU nuevaExcepcion(int Id, String IdentP, String condicion, String terminacion, boolean AccionSistema, boolean AccionActor, boolean InclusionExtension, String Actor, String IE, String Accion, int valor, String unidad, String comentario ){
        ExcepcionCU auxECU = new ExcepcionCU();
        auxECU.setId("EXCU");
        auxECU.setId_n(Id);
        // The ident joins the prefix read back from getId, the number, a dot and a space, and
        // IdentP; with the prefix as set, Id 2 and IdentP "P1", it becomes "EXCU2. P1".
        auxECU.setIdent(auxECU.getId() + String.valueOf(Id) + ". " + IdentP);
        auxECU.setCondicion(condicion);
        auxECU.setTerminacion(terminacion);
        auxECU.setAccionSistema(AccionSistema);
        auxECU.setAccionActor(AccionActor);
        auxECU.setInclusionExtension(InclusionExtension);
        auxECU.setActor(Actor);
        auxECU.setIE(IE);
        auxECU.setAccion(Accion);
        auxECU.setValor(valor);
        auxECU.setUnidad(unidad);
        auxECU.setComentario(comentario);
        
        // Adding here does not call setChanged on the step, so its observers are not notified of
        // the new exception.
        getExcepcionCU().add(auxECU);
        return auxECU;
    }

    public boolean getAccionActor() {
        return AccionActor;
    }

    public void setAccionActor(boolean val) {
        this.AccionActor = val;
        setChanged();
        notifyObservers();
    }

    public boolean getAccionSistema() {
        return AccionSistema;
    }

    public void setAccionSistema(boolean val) {
        this.AccionSistema = val;
        setChanged();
        notifyObservers();
    }

    public String getActor() {
        return Actor;
    }

    public void setActor(String val) {
        this.Actor = val;
        setChanged();
        notifyObservers();
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String val) {
        this.IE = val;
        setChanged();
        notifyObservers();
    }

    public boolean getInclusionExtension() {
        return InclusionExtension;
    }

    public void setInclusionExtension(boolean val) {
        this.InclusionExtension = val;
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
        // ident is announced like the content fields, while setId and setId_n only store their
        // values.
        setChanged();
        notifyObservers();
    }
    
    /**
     * Saves in a separate transaction. Any exception is printed, rolled back and rethrown.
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
		// The rethrow needs no throws clause because only unchecked exceptions can reach it, so
		// callers see a RuntimeException.
		throw e;
	} finally {
		em.close();
		emf.close();
	}
    }

    public ArrayList<Integer> getLIdentEX() {
        return lIdentEX;
    }

    public void setLIdentEX(ArrayList<Integer> lIdentEX) {
        this.lIdentEX = lIdentEX;
    }
   
}
