/*
 * Holds one information requirement as a JPA entity in the table "information requirement", keyed
 * by the assigned string ident. It stores maximum and medium value, time unit and count figures,
 * along with ratings kept as free strings. The class extends java.util.Observable, and each setter
 * for a mapped field stores the value and then notifies registered observers with a null argument.
 * nuevoDato builds specific-data entries and appends them to the entity's list. persist saves any
 * given object in its own transaction through the ArquitecturaPU persistence unit.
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
@Table(name="information requirement")
public class RequisitoInformacion extends Observable implements Serializable {
	/**
	 * Prefix and number kept beside ident. They carry no annotations, so JPA maps them by its
	 * defaults, and unlike setIdent their setters do not notify observers.
	 */
	private String id; 
	private int id_n;
	
	/**
	 * Assigned primary key with no generator, so it has to be set through setIdent before persist.
	 * Two entities with the same ident cannot both be saved.
	 */
	@Id
	private String ident;
	
	
	  @Column(name="name RI")
	  private String Nombre;
	  @Column(name="concept")
	  private String concepto;
	  @Column(name="value max")
	  private int valorMax;
	  @Column(name="unit t max")
	  private String unidadTMax;
	  @Column(name="value med")
	  private int valorMe;
	  @Column(name="unit t med")
	  private String unidadTMe;
	  @Column(name="num max")
	  private int numeroMax;
	  @Column(name="num med")
	  private int numeroMed;
	  @Column(name="importance")
	  private String importancia;
	  @Column(name="state development")
	  private String estado;
	  @Column(name="stability")
	  private String estabilidad;
	  @Column(name="urgency")
	  private String urgencia; 
	
	  /**
	   * These start as empty lists, so getMDestino and getMOrigen return a usable list until a
	   * setter replaces it, possibly with null.
	   */
	  @OneToMany
	  private ArrayList<String> mDestino = new ArrayList<String>();
	  @OneToMany
	  private ArrayList<String> mOrigen = new ArrayList<String>();
	  
	  @OneToMany
	  private ArrayList<DatoEspecifico> mDatoEspecifico = new ArrayList<DatoEspecifico>(); 
	  
	  public String getNombre(){
		  return Nombre;
	  }
	  public void setNombre(String val) {
		    this.Nombre = val;
		    
		    // setChanged must come first, because notifyObservers does nothing unless the changed
		    // flag is set, and it clears the flag after notifying. Every notifying setter below
		    // repeats this pair.
		    setChanged();
		    notifyObservers();
		  }
	  public String getConcepto(){
		  return concepto;
	  }
	  public void setConcepto(String val) {
		    this.concepto = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getEstabilidad(){
		  return estabilidad;
	  }
	  public void setEstabilidad(String val) {
		    this.estabilidad = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getEstado(){
		  return estado;
	  }
	  public void setEstado(String val) {
		    this.estado = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getImportancia(){
		  return importancia;
	  }
	  public void setImportancia(String val) {
		    this.importancia = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  /**
	   * Returns the live list, not a copy, so adding to it changes the entity without any
	   * notification; nuevoDato depends on this.
	   */
	  public ArrayList<DatoEspecifico> getDatoEspecifico(){
		  return mDatoEspecifico;
	  }
	  /**
	   * Replaces the whole list, so later nuevoDato calls append to the list passed here rather
	   * than the old one.
	   */
	  public void setDatoEspecifico(ArrayList<DatoEspecifico> val) {
		    this.mDatoEspecifico = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  
	  public int getNumeroMax(){
		  return numeroMax;
	  }
	  public void setNumeroMax(int val) {
		    this.numeroMax = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public int getNumeroMe(){
		  return numeroMed;
	  }
	  public void setNumeroMe(int val) {
		    this.numeroMed = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getUnidadTMax(){
		  return unidadTMax;
	  }
	  public void setUnidadTMax(String val) {
		    this.unidadTMax = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getUnidadTMe(){
		  return unidadTMe;
	  }
	  public void setUnidadTMe(String val) {
		    this.unidadTMe = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public String getUrgencia(){
		  return urgencia;
	  }
	  public void setUrgencia(String val) {
		    this.urgencia = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  public int getValorMax(){
		  return valorMax;
	  }
	  public void setValorMax(int val) {
		    this.valorMax = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  
	  public int getValorMe(){
		  return valorMe;
	  }
	  public void setValorMe(int val) {
		    this.valorMe = val;
		    
		    setChanged();
		    notifyObservers();
		  }
	  
	  /**
	   * Read and replaced only through getLIdentDE and setLIdentDE; nuevoDato does not touch it.
	   */
	  private ArrayList<Integer> lIdentDE = new ArrayList<Integer>();

	  /**
	   * Builds a DatoEspecifico, gives it the prefix "DAT", the number and the combined ident,
	   * appends it to mDatoEspecifico and returns it. Nothing checks for an existing entry, so two
	   * calls with 3 add two entries both identified "DAT3".
	   */
	  public DatoEspecifico nuevoDato(int Id, String Descripcion) {
		    DatoEspecifico auxDE = new DatoEspecifico();
		    auxDE.setId("DAT");
		    auxDE.setId_n(Id);
		    // The ident is the prefix followed by the decimal number: Id 12 gives "DAT12" and Id
		    // -3 gives "DAT-3".
		    auxDE.setIdent(auxDE.getId() + String.valueOf(Id));
		    auxDE.setDescripcion(Descripcion);
		    // The entry is added through the getter without setChanged, so observers are not told
		    // that the list grew.
		    getDatoEspecifico().add(auxDE);
		    return auxDE;
	  }//Nuevo Dato
	  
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
			return this.id;
		}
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
		        // A new factory is created and closed on every call, so each save sets up the
		        // persistence unit again. The argument need not be this instance.
		        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
		        EntityManager em = emf.createEntityManager();
		        em.getTransaction().begin();
		        try {
		            // The insert is usually flushed at commit, so key clashes and constraint
		            // errors tend to surface from commit rather than from persist.
		            em.persist(object);
		            em.getTransaction().commit();
		        } catch (Exception e) {
		            // Failures are printed, rolled back and rethrown, so the caller can tell a
		            // failed save from a successful one.
		            e.printStackTrace();
		            // The isActive check keeps rollback from being called on a transaction that
		            // commit has already ended, which would itself throw.
		            if (em.getTransaction().isActive()) em.getTransaction().rollback();
		            throw e;
		        } finally {
		            // Runs on every path, so the manager and the factory are closed after both
		            // commit and rollback.
		            em.close();
		            emf.close();
		        }
		    }


		public ArrayList<Integer> getLIdentDE() {
			return lIdentDE;
		}
		public void setLIdentDE(ArrayList<Integer> lIdentDE) {
			this.lIdentDE = lIdentDE;
		}	
	
}
