/*
 * Holds one requirements document as a JPA entity: header texts plus separate lists of use cases,
 * four kinds of requirement, actors, objectives, participants, organisations, meetings, sections,
 * paragraphs, graphic files and traceability matrices. The nuevo factory methods build each child,
 * give it an ident made of a fixed prefix and the caller's number, and append it to its list.
 * Setters of header fields and whole lists notify Observable observers; these appends do not.
 * toXML walks every list in a fixed order, builds a DOM tree, computes matrix cells from each
 * column element's origin list, and writes the tree to resultado.xml and standard output.
 */
package modelo;

import java.io.File;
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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Mapped to the table "Documento de requisitos" with ident as primary key. Extending Observable
 * lets views register and be called back, synchronously and with a null argument, whenever a
 * notifying setter runs.
 */
@Entity
@Table(name = "Documento de requisitos")
	
public class DocumentoReq extends Observable implements Serializable {
        	
	/**
	 * Prefix text and number kept beside ident. Unlike the children built by the nuevo methods,
	 * nothing here derives this document's ident from them, and their setters near the end of the
	 * class send no notification.
	 */
	private String id;
	private int id_n;
	/**
	 * Primary key of the document row. toXML does not write it anywhere, and setIdent does notify
	 * observers.
	 */
	@Id
	private String ident;
	
	/**
	 * Also acts as the switch for the XML header: toXML writes the DocumentoR block only when this
	 * is non-null, so a document without a name exports its lists but no header.
	 */
	@Column(name = "name document")
	private String nombre;
	/**
	 * Written by toXML behind the fixed text "Creado para: ". Java string concatenation turns a
	 * null value into "Creado para: null" rather than skipping it.
	 */
	@Column(name = "creator")
	private String creador;
	/**
	 * Free text, not a date type; toXML copies it into the fecha element exactly as stored.
	 */
	@Column(name = "date doc")
	private String fecha;
	@Column(name = "comment")
	private String comentario;
	/**
	 * Exported with the prefix "Preparado por: ", so a null value is concatenated the same way as
	 * creador.
	 */
	@Column(name = "ready to")
	private String preparado;
	/**
	 * Each child list is mapped one-to-many and starts empty, so getters return a usable list
	 * until a setter stores something else. The nuevo methods append to these lists, and toXML
	 * exports them with use cases first.
	 */
	@OneToMany
	private ArrayList<CasodeUso> mCasodeUso= new ArrayList<CasodeUso>();
	@OneToMany
	private ArrayList<RequisitoFuncional> mRequisitoFuncional= new ArrayList<RequisitoFuncional>();
	@OneToMany
	private ArrayList<RequisitoRestriccion> mRequisitoRestriccion= new ArrayList<RequisitoRestriccion>();
	@OneToMany
	private ArrayList<RequisitoNoFuncional> mRequisitoNoFuncional= new ArrayList<RequisitoNoFuncional>();
	@OneToMany
	private ArrayList<RequisitoInformacion> mRequisitoInformacion= new ArrayList<RequisitoInformacion>();
	@OneToMany
	private ArrayList<Actor> mActor= new ArrayList<Actor>();
	@OneToMany
	private ArrayList<Objetivo> mObjetivo= new ArrayList<Objetivo>();
	@OneToMany
	private ArrayList<Participante> mParticipante= new ArrayList<Participante>();
	@OneToMany
	private ArrayList<Reunion> mReunion= new ArrayList<Reunion>();
	/**
	 * Paragraphs, sections and files are exported by toXML as flat siblings under Documento; a
	 * paragraph is not nested inside any section.
	 */
	@OneToMany
	private ArrayList<Parrafo>mParrafo= new ArrayList<Parrafo>();
	@OneToMany
	private ArrayList<FicheroGrafico>mFicheroGrafico= new ArrayList<FicheroGrafico>();
	@OneToMany
	private ArrayList<Seccion>mSeccion= new ArrayList<Seccion>();
	/**
	 * Matrix descriptors hold only a name, a row kind, a column kind and comments. toXML computes
	 * their cells at export time from the origin lists of the elements named by the column kind,
	 * so nothing cell-related is stored here.
	 */
	@OneToMany
	private ArrayList<MatrizRastreabilidad>mMatrizRastreabilidad= new ArrayList<MatrizRastreabilidad>();
	/**
	 * Organisations do not hold their members in this class. toXML groups participants under an
	 * organisation by matching each participant's organisation text to the organisation ident.
	 */
	@OneToMany
	private ArrayList<Organizacion>mOrganizacion= new ArrayList<Organizacion>();
	
    /**
     * Returns the live list, not a copy. Callers that add or remove entries change the document
     * directly, and no observer is told.
     */
    public ArrayList<Parrafo> getParrafo() {
    	return mParrafo;
    }
    public ArrayList<CasodeUso> getCasodeUso() {
		return mCasodeUso;
	}

	/**
	 * Replaces the whole list reference. setChanged must come first because notifyObservers does
	 * nothing while the changed flag is clear. A null argument is stored as is, after which
	 * nuevoCU throws a NullPointerException when adding and toXML ends in its catch.
	 */
	public void setCasodeUso(ArrayList<CasodeUso> val) {
		mCasodeUso = val;
		setChanged();
		notifyObservers();
	}


    /**
     * Same replace-then-notify pattern. From here on, nuevoParrafo and the paragraph part of toXML
     * both use the new list.
     */
    public void setParrafo(ArrayList<Parrafo> val) {
    	mParrafo = val;
    	setChanged();
    	notifyObservers();
    }
    public ArrayList<FicheroGrafico> getFicheroGrafico() {
    	return mFicheroGrafico;
    }
    /**
     * Replacing the list drops every file added so far through nuevoFichero unless the new list
     * contains them too.
     */
    public void setFicheroGrafico(ArrayList<FicheroGrafico> val) {
    	mFicheroGrafico = val;
    	setChanged();
    	notifyObservers();
    }
    /**
     * Live list of sections, written by toXML right after the use cases, in list order.
     */
    public ArrayList<Seccion> getSeccion() {
    	return mSeccion; 	
    }
    public void setSeccion(ArrayList<Seccion> val) {
    	mSeccion = val;
    	setChanged();
    	notifyObservers();
    }
    /**
     * Replacing organisations changes which PartiO entries toXML nests, because membership is
     * resolved against whatever list is current at export time.
     */
    public void setOrganizacion(ArrayList<Organizacion> val) {
    	mOrganizacion = val;
    	setChanged();
    	notifyObservers();
    }
    public ArrayList<Organizacion> getOrganizacion() {
    	return mOrganizacion;
    }
    public ArrayList<MatrizRastreabilidad> getMatrizRastreabilidad() {
    	return mMatrizRastreabilidad;
    }
    /**
     * Matrices set here are read only at export. No cells are stored, so later changes to the
     * requirement or objective lists change the exported cells as well.
     */
    public void setMatrizRastreabilidad(ArrayList<MatrizRastreabilidad> val) {
    	mMatrizRastreabilidad = val;
    	setChanged();
    	notifyObservers();
    }
    /**
     * Functional requirements feed both their own XML elements and the rows and columns of
     * matrices, so changing this list affects both.
     */
    public ArrayList<RequisitoFuncional> getRequisitoFuncional() {
    	return mRequisitoFuncional;
    }
    
    public void setRequisitoFuncional(ArrayList<RequisitoFuncional> val) {
    	mRequisitoFuncional = val;
    	setChanged();
    	notifyObservers();
    }
    	
    
    public ArrayList<RequisitoInformacion> getRequisitoInformacion() {
    	return mRequisitoInformacion;
    }
    
    /**
     * Information requirements act as matrix columns under the key "RequisitoInformación", with an
     * accent, although their own XML element is spelled RequisitoInformacion.
     */
    public void setRequisitoInformacion(ArrayList<RequisitoInformacion> val) {
    	mRequisitoInformacion = val;
    	setChanged();
    	notifyObservers();
    }
    
    public ArrayList<RequisitoNoFuncional> getRequisitoNoFuncional() {
    	return mRequisitoNoFuncional;
    }
    
    public void setRequisitoNoFuncional(ArrayList<RequisitoNoFuncional> val) {
    	mRequisitoNoFuncional = val;
    	setChanged();
    	notifyObservers();
    }
    
    public ArrayList<RequisitoRestriccion> getRequisitoRestriccion() {
    	return mRequisitoRestriccion;
    }
    
    /**
     * Restriction requirements are keyed in matrices as "RequisitoRestricción", with an accent,
     * while their XML element name has none.
     */
    public void setRequisitoRestriccion(ArrayList<RequisitoRestriccion> val) {
    	mRequisitoRestriccion = val;
    	setChanged();
    	notifyObservers();
    }
    
    public ArrayList<Actor> getActor() {
    	return mActor;
    }
    
    public void setActor(ArrayList<Actor> val) {
    	mActor = val;
    	setChanged();
    	notifyObservers();
    }
  
    
    /**
     * Objectives are used three ways in toXML: as their own elements with nested subobjectives, as
     * matrix columns of kind "Objetivo", and as rows under the other column kinds.
     */
    public ArrayList<Objetivo> getObjetivo() {
    	return mObjetivo;
    }
    
    public void setObjetivo(ArrayList<Objetivo> val) {
    	mObjetivo = val;
    	setChanged();
    	notifyObservers();
    }
    
    /**
     * Participants are exported twice: once nested as PartiO under a matching organisation, and
     * again in full as Participante elements.
     */
    public ArrayList<Participante> getParticipante() {
    	return mParticipante;
    }
    
    public void setParticipante(ArrayList<Participante> val) {
    	mParticipante = val;
    	setChanged();
    	notifyObservers();
    }
    
    public ArrayList<Reunion> getReunion() {
    	return mReunion;
    }
    
    public void setReunion(ArrayList<Reunion> val) {
    	mReunion = val;
    	setChanged();
    	notifyObservers();
    }
    
    /**
     * Integer lists kept next to the element lists and exposed through plain getter and setter
     * pairs further down. Those setters, unlike the list setters above, do not notify observers.
     */
    private ArrayList<Integer> lIdentCU= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentSE= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentPRR= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentFI= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentOR= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentPA= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentRE= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentRR= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentRI= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentRF= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentRNF= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentAC= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentOB= new ArrayList<Integer>();
    private ArrayList<Integer> lIdentMR= new ArrayList<Integer>();
    
    /**
     * Builds a use case from the arguments, stores it in the use case list and returns it so the
     * caller can attach steps. Its ident is "CU" followed by Id, so Id 4 gives "CU4". No existing
     * ident is checked, so two calls with the same Id add two entries with equal idents.
     */
    public CasodeUso nuevoCU(int Id,String nombreCU,boolean esAbstracto,String eventoActivacion,int frecuencia,String unidadFrecuencia,String precondicion,String postcondicion,String estabilidad,String importancia,String estado,String urgencia) { 	
    	CasodeUso auxCU = new CasodeUso();
    	auxCU.setId("CU");
    	auxCU.setId_n(Id);
    	// Reads the prefix back through getId, so it must follow setId. Moved earlier, the ident
    	// would be built from whatever getId held before.
    	auxCU.setIdent(auxCU.getId()+String.valueOf(Id));
    	auxCU.setNombre(nombreCU);
    	auxCU.setEsAbstracto(esAbstracto);
    	auxCU.setEventoActivacion(eventoActivacion);
    	// The frequency is an int paired with a free-text unit; toXML writes both, converting the
    	// number with String.valueOf.
    	auxCU.setFrecuencia(frecuencia);
    	auxCU.setUnidadFrecuencia(unidadFrecuencia);
    	auxCU.setPrecondicion(precondicion);
    	auxCU.setPostcondicion(postcondicion);
    	auxCU.setEstabilidad(estabilidad);
    	auxCU.setEstadodeDesarrollo(estado);
    	auxCU.setUrgencia(urgencia);
    	auxCU.setImportancia(importancia);
    	
    	// Appends through the getter into the live list. No setChanged or notifyObservers runs, so
    	// observers learn of the new use case only from a later notifying call.
    	getCasodeUso().add(auxCU);
		return auxCU;	
	}
    
    /**
     * Same pattern with prefix "RF": Id 2 gives "RF2". toXML compares entries of mOrigen by equals
     * against element idents. For example, an RF whose origins contain "OB1" gets a tr2 mark in
     * row OB1 of a matrix whose column kind is "RequisitoFuncional".
     */
    public RequisitoFuncional nuevoRF(int Id,String nombre,String descripcion,String importancia,String urgencia,String estado,String estabilidad,ArrayList<String> mDestino,ArrayList<String>mOrigen) {
    	
    	RequisitoFuncional auxRF= new RequisitoFuncional();
    	auxRF.setId("RF");
    	auxRF.setId_n(Id);
    	auxRF.setIdent(auxRF.getId()+String.valueOf(Id));
    	auxRF.setNombre(nombre);
    	auxRF.setDescripcion(descripcion);
    	auxRF.setImportancia(importancia);
    	auxRF.setUrgencia(urgencia);
    	auxRF.setEstado(estado);
    	auxRF.setEstabilidad(estabilidad);
    	// Destination and origin lists go straight to the setters. Of the two, only the origin
    	// list is read by toXML.
    	auxRF.setMDestino(mDestino);
    	auxRF.setMOrigen(mOrigen);
    	
    	getRequisitoFuncional().add(auxRF);
    	
		return auxRF;
    
    } 
    
/**
 * Restriction requirements use the longer prefix "RRE", so Id 5 gives "RRE5". Matrix matching
 * compares these full idents, so origin lists elsewhere must use the same spelling.
 */
public RequisitoRestriccion nuevoRes(int Id,String nombre,String descripcion,String importancia,String urgencia,String estado,String estabilidad,ArrayList<String> mDestino,ArrayList<String>mOrigen) {
    	
    RequisitoRestriccion auxRes= new RequisitoRestriccion();
    	auxRes.setId("RRE");
    	auxRes.setId_n(Id);
    	auxRes.setIdent(auxRes.getId()+String.valueOf(Id));
    	auxRes.setNombre(nombre);
    	auxRes.setDescripcion(descripcion);
    	auxRes.setImportancia(importancia);
    	auxRes.setUrgencia(urgencia);
    	auxRes.setEstado(estado);
    	auxRes.setEstabilidad(estabilidad);
    	auxRes.setMDestino(mDestino);
    	auxRes.setMOrigen(mOrigen);
    	
    	getRequisitoRestriccion().add(auxRes);
    	
		return auxRes;
    
    } 
/**
 * The sistema argument is stored as the description, and toXML exports it under the descripcion
 * element. The prefix is "RNF", so Id 1 gives "RNF1".
 */
public RequisitoNoFuncional nuevoNRF(int Id,String nombre,String sistema,String importancia,String urgencia,String estado,String estabilidad,ArrayList<String> mDestino,ArrayList<String>mOrigen) {
	
	RequisitoNoFuncional auxRNF= new RequisitoNoFuncional();
	auxRNF.setId("RNF");
	auxRNF.setId_n(Id);
	auxRNF.setIdent(auxRNF.getId()+String.valueOf(Id));
	auxRNF.setNombre(nombre);
	auxRNF.setDescripcion(sistema);
	auxRNF.setImportancia(importancia);
	auxRNF.setUrgencia(urgencia);
	auxRNF.setEstado(estado);
	auxRNF.setEstabilidad(estabilidad);
	auxRNF.setMDestino(mDestino);
	auxRNF.setMOrigen(mOrigen);
	
	getRequisitoNoFuncional().add(auxRNF);
	
	return auxRNF;

} 

/**
 * The argument order differs from the setter calls below: valorMax, valorMe, numeroMax and
 * numeroMe arrive in that order, interleaved with unit strings. They are exported as valorMax,
 * valorMed, numeroMax and numeroMed. The prefix is "RI".
 */
public RequisitoInformacion nuevoRI(int Id,String Nombre,String concepto,int valorMax,String UnidadTMax,int valorMe,String UnidadTMe,int numeroMax,int numeroMe,String importancia,String urgencia,String estado,String estabilidad,ArrayList<String> mDestino,ArrayList<String>mOrigen) {
	
	RequisitoInformacion auxRI= new RequisitoInformacion();
	auxRI.setId("RI");
	auxRI.setId_n(Id);
	auxRI.setIdent(auxRI.getId()+String.valueOf(Id));
	auxRI.setNombre(Nombre);
	auxRI.setConcepto(concepto);
	auxRI.setValorMax(valorMax);
	auxRI.setValorMe(valorMe);
	auxRI.setUnidadTMax(UnidadTMax);
	auxRI.setUnidadTMe(UnidadTMe);
	auxRI.setNumeroMax(numeroMax);
	auxRI.setNumeroMe(numeroMe);
	auxRI.setImportancia(importancia);
	auxRI.setEstado(estado);
	auxRI.setEstabilidad(estabilidad);
	auxRI.setUrgencia(urgencia);
	auxRI.setMDestino(mDestino);
	auxRI.setMOrigen(mOrigen);
	
	getRequisitoInformacion().add(auxRI);
	
	return auxRI;
	
}
/**
 * Actors take only a name and a description, with prefix "ACT" (Id 3 gives "ACT3"). They are never
 * part of a matrix.
 */
public Actor nuevoA(int Id,String Nombre,String descripcion) {
	
	Actor auxNA= new Actor();
	
	auxNA.setId("ACT");
	auxNA.setId_n(Id);
	auxNA.setIdent(auxNA.getId()+String.valueOf(Id));
	auxNA.setNombre(Nombre);
	auxNA.setDescripcion(descripcion);
	
	getActor().add(auxNA);
	
	return auxNA;
	
}
/**
 * Objectives get prefix "OB". When a matrix's column kind is "Objetivo", this origin list decides
 * every cell of that column. Subobjectives are read from the objective itself at export.
 */
public Objetivo nuevoObjetivo(int Id,String Nombre,String descripcion,String importancia,String urgencia,String estado,String estabilidad,ArrayList<String> mDestino,ArrayList<String>mOrigen) {
	
	Objetivo auxObj= new Objetivo();
	auxObj.setId("OB");
	auxObj.setId_n(Id);
	auxObj.setIdent(auxObj.getId()+String.valueOf(Id));
	auxObj.setNombre(Nombre);
	auxObj.setDescripcion(descripcion);
	auxObj.setEstabilidad(estabilidad);
	auxObj.setEstado(estado);
	auxObj.setUrgencia(urgencia);
	auxObj.setImportancia(importancia);
	auxObj.setMDestino(mDestino);
	auxObj.setMOrigen(mOrigen);
	
	
	getObjetivo().add(auxObj);
	return auxObj;
	
}

/**
 * The organizacion text is stored unchanged. To be listed under an organisation in the XML, it
 * must equal that organisation's ident exactly, for example "ORG2" for one created by nuevaOrga
 * with Id 2. The prefix is "PART".
 */
public Participante nuevoPart(int Id, String Nombre,String rol,String organizacion,boolean esCliente,boolean esDesarrollador,boolean esUsuario ) {
	
	Participante auxP= new Participante();
	auxP.setId("PART");
	auxP.setId_n(Id);
	auxP.setIdent(auxP.getId()+String.valueOf(Id));
	auxP.setNombre(Nombre);
	auxP.setOrga(organizacion);
	auxP.setEsCliente(esCliente);
	auxP.setEsDesarrollador(esDesarrollador);
	auxP.setRol(rol);
	auxP.setEsUsuario(esUsuario);
	
	getParticipante().add(auxP);
	
	
	return auxP;
}

/**
 * Meetings keep place, date, attendees and results as plain strings, with prefix "REU".
 */
public Reunion NuevoReu(int Id,String Nombre,String lugar,String fecha,String asistentes,String Resultados) {
	
	Reunion auxR= new Reunion();
	auxR.setId("REU");
	auxR.setId_n(Id);
	auxR.setIdent(auxR.getId()+String.valueOf(Id));
	auxR.setNombre(Nombre);
	auxR.setLugar(lugar);
	auxR.setFecha(fecha);
	auxR.setAsistentes(asistentes);
	auxR.setResultados(Resultados);
	
	getReunion().add(auxR);
	return auxR;
}
/**
 * The boolean tipo is exported as "true" or "false" inside the tipoparrafo element. The prefix is
 * "PARR".
 */
public Parrafo nuevoParrafo(int Id, String nombre,String texto,boolean tipo,String comentarios) {
	
	Parrafo auxPa = new Parrafo();
	
	auxPa.setId("PARR");
	auxPa.setId_n(Id);
	auxPa.setIdent(auxPa.getId()+String.valueOf(Id));
	auxPa.setNombre(nombre);
	auxPa.setTexto(texto);
	auxPa.setTipo(tipo);
	auxPa.setComentarios(comentarios);
	
	getParrafo().add(auxPa);
	return auxPa;
	
}
/**
 * Keeps the File object itself. toXML writes its String.valueOf text, which for a File is its path
 * and for null is "null". The prefix is "FICH".
 */
public FicheroGrafico nuevoFichero(int Id, String nombre,File fichero, String comentarios) {
	
	FicheroGrafico auxFich= new FicheroGrafico();
	
	auxFich.setId("FICH");
	auxFich.setId_n(Id);
	auxFich.setIdent(auxFich.getId()+String.valueOf(Id));
	auxFich.setNombre(nombre);
	auxFich.setFichero(fichero);
	
	auxFich.setComentarios(comentarios);
	
	getFicheroGrafico().add(auxFich);
	return auxFich;
	
}
/**
 * Three independent booleans with no check between them, so seccionNormal and seccionApendice may
 * both be true or both false. The prefix is "SECC".
 */
public Seccion nuevaSeccion(int Id,String nombre, boolean seccionNormal, boolean seccionApendice,boolean orden,String comentarios ) {
	
	Seccion auxSec = new Seccion();
	auxSec.setId("SECC");
	auxSec.setId_n(Id);
	auxSec.setIdent(auxSec.getId()+String.valueOf(Id));
	auxSec.setNombre(nombre);
	auxSec.setOrden(orden);
	auxSec.setSeccionNormal(seccionNormal);
	auxSec.setSeccionApendice(seccionApendice);
	
	
	auxSec.setComentarios(comentarios);
	
	getSeccion().add(auxSec);
	
	return auxSec;
}
/**
 * fila and columna select the matrix layout in toXML and are compared by equals with exactly
 * "Objetivo", "RequisitoInformación", "RequisitoRestricción", "RequisitoFuncional" or
 * "RequisitoNoFuncional", accents included. Any other text, or a row kind equal to the column
 * kind, leaves the exported matrix with no rows. The prefix is "MAT".
 */
public MatrizRastreabilidad nuevaMatriz(int Id, String nombre,String fila, String columna, String comentarios) {
	
	MatrizRastreabilidad auxMa= new MatrizRastreabilidad();
	auxMa.setId("MAT");
	auxMa.setId_n(Id);
	auxMa.setIdent(auxMa.getId()+String.valueOf(Id));
	auxMa.setNombre(nombre);
	auxMa.setFila(fila);
	auxMa.setColumna(columna);
	auxMa.setComentarios(comentarios);
	
	getMatrizRastreabilidad().add(auxMa);
	
	return auxMa;
}
/**
 * Prefix "ORG", so Id 2 gives "ORG2". Membership is not recorded here; toXML resolves it from each
 * participant's organisation text.
 */
public Organizacion nuevaOrga(int Id, String nombre, String direccion,String tlfn, String fax, ArrayList<String> participante, String comentario) {
	
	Organizacion auxOrg = new Organizacion();
	auxOrg.setId("ORG");
	auxOrg.setId_n(Id);
	auxOrg.setIdent(auxOrg.getId()+String.valueOf(Id));
	auxOrg.setNombre(nombre);
	auxOrg.setDireccion(direccion);
	auxOrg.setTelefono(tlfn);
	auxOrg.setFax(fax);
	
	auxOrg.setComentario(comentario);
	
	getOrganizacion().add(auxOrg);
	
	return auxOrg;
}   
/**
 * Builds a DOM tree of the whole document and writes it twice. Children of Documento come in this
 * order: header, use cases, sections, paragraphs, files, organisations, participants, meetings,
 * then restriction, information, functional and non-functional requirements, actors, objectives
 * and matrices. List order is kept within each kind. Nothing is returned, and exceptions are
 * caught inside.
 */
public void toXML() {
	DocumentBuilderFactory factory= DocumentBuilderFactory.newInstance();
	try {
		// The builder is used only for its DOMImplementation; no input is parsed.
		DocumentBuilder builder= factory.newDocumentBuilder();
		
		DOMImplementation implementation= builder.getDOMImplementation();
		
		// Creates a document whose root element is named "xml". Everything hangs under the
		// Documento element appended to that root, so the output nests as xml, then Documento,
		// then the items.
		Document document= implementation.createDocument(null, "xml", null);
		
		Element raiz = document.createElement("Documento");
		document.setXmlVersion("1.0");
		document.getDocumentElement().appendChild(raiz);
		
		if (getNombre()!=null) {
			Element eldoc = document.createElement("DocumentoR");
			Element elementoNombreDoc=document.createElement("nombre");
			Text textNombreDoc= document.createTextNode(getNombre());
			elementoNombreDoc.appendChild(textNombreDoc);
			eldoc.appendChild(elementoNombreDoc);
			
			Element elementoCreado=document.createElement("creado");
			Text textCreado=document.createTextNode("Creado para: "+getCreador());
			elementoCreado.appendChild(textCreado);
			eldoc.appendChild(elementoCreado);
			
			
			Element elementoFecha=document.createElement("fecha");
			Text textFecha=document.createTextNode(getFecha());
			elementoFecha.appendChild(textFecha);
			eldoc.appendChild(elementoFecha);
			
			Element elementoPreparado=document.createElement("preparado");
			Text textPreparado=document.createTextNode("Preparado por: "+getPreparado());
			elementoPreparado.appendChild(textPreparado);
			eldoc.appendChild(elementoPreparado);
			
			raiz.appendChild(eldoc);
			
			
			
		}
		
		// Each use case becomes a CasodeUso element keyed by an identificacion tag, not the ident
		// tag most other kinds use.
		ArrayList<CasodeUso> casodeUso = getCasodeUso();
		for(int i=0; i<casodeUso.size();i++) {
			Element elementoCU=document.createElement("CasodeUso");
			
			Element elementoIdent=document.createElement("identificacion");
			Text textIdent = document.createTextNode(casodeUso.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoCU.appendChild(elementoIdent);
			
			Element elementoNombre=document.createElement("nombre");
			Text textNombre = document.createTextNode(casodeUso.get(i).getNombre());
			elementoNombre.appendChild(textNombre);
			elementoCU.appendChild(elementoNombre);
			
			Element elementoUniFrecu=document.createElement("unidadFrecuencia");
			Text textUniFrecu = document.createTextNode(casodeUso.get(i).getUnidadFrecuencia());
			elementoUniFrecu.appendChild(textUniFrecu);
			elementoCU.appendChild(elementoUniFrecu);
			
			Element elementoFrecu=document.createElement("frecuencia");
			// frecuencia is an int converted with String.valueOf, so a use case built with
			// frequency 0 exports the text "0".
			Text textFrecu = document.createTextNode(String.valueOf(casodeUso.get(i).getFrecuencia()));
			elementoFrecu.appendChild(textFrecu);
			elementoCU.appendChild(elementoFrecu);
			
			
			Element elementoEveAct=document.createElement("eventoActivacion");
			Text textEveAct = document.createTextNode(casodeUso.get(i).getEventoActivacion());
			elementoEveAct.appendChild(textEveAct);
			elementoCU.appendChild(elementoEveAct);
			
			Element elementoPre=document.createElement("precondicion");
			Text textPre = document.createTextNode(casodeUso.get(i).getPrecondicion());
			elementoPre.appendChild(textPre);
			elementoCU.appendChild(elementoPre);
			
			Element elementoPost=document.createElement("postcondicion");
			Text textPost = document.createTextNode(casodeUso.get(i).getPostcondicion());
			elementoPost.appendChild(textPost);
			elementoCU.appendChild(elementoPost);
			
			Element elementoImportancia=document.createElement("importancia");
			Text textImportancia = document.createTextNode(casodeUso.get(i).getImportancia());
			elementoImportancia.appendChild(textImportancia);
			elementoCU.appendChild(elementoImportancia);
			
			Element elementoUrgencia=document.createElement("urgencia");
			Text textUrgencia = document.createTextNode(casodeUso.get(i).getUrgencia());
			elementoUrgencia.appendChild(textUrgencia);
			elementoCU.appendChild(elementoUrgencia);
			
			Element elementoEstabilidad=document.createElement("estabilidad");
			Text textEstabilidad = document.createTextNode(casodeUso.get(i).getEstabilidad());
			elementoEstabilidad.appendChild(textEstabilidad);
			elementoCU.appendChild(elementoEstabilidad);
			Element elementoEstado=document.createElement("estadodeDesarrollo");
			Text textEstado = document.createTextNode(casodeUso.get(i).getEstadodeDesarrollo());
			elementoEstado.appendChild(textEstado);
			elementoCU.appendChild(elementoEstado);
			
			// Steps are read from the use case itself. Each step produces a PasoCU element with
			// identP and accionP children.
			ArrayList<PasoCU> pasos = casodeUso.get(i).getPasoCU();
		for (int j=0; j<pasos.size();j++) {
			Element elemPasos= document.createElement("PasoCU");
			
			Element elemIdentificacionPaso= document.createElement("identP");
			Text textIdentificaPaso= document.createTextNode(pasos.get(j).getIdent());
			elemIdentificacionPaso.appendChild(textIdentificaPaso);
			elemPasos.appendChild(elemIdentificacionPaso);
			
			Element elemAccionPaso= document.createElement("accionP");
			Text textAccionPaso= document.createTextNode(pasos.get(j).getAccion());
			elemAccionPaso.appendChild(textAccionPaso);
			elemPasos.appendChild(elemAccionPaso);
				
			// A step's exceptions are written only when the step ident ends with the digits of the
			// use case number. This is a plain text suffix test: for use case number 3, a step
			// ident ending in "3" passes and one ending in "4" does not. Otherwise the PasoCU has
			// no ExcepcionCU children.
			if(casodeUso.get(i).getPasoCU().get(j).getIdent().endsWith(String.valueOf(casodeUso.get(i).getId_n()))) {
			ArrayList<ExcepcionCU> excepciones = casodeUso.get(i).getPasoCU().get(j).getExcepcionCU();
			for (int k=0;k<excepciones.size();k++) {
			Element elemExcepcion= document.createElement("ExcepcionCU");
			
			Element elemIdentificacionEx= document.createElement("identE");
			Text textIdentificacionEx= document.createTextNode(excepciones.get(k).getIdent());
			elemIdentificacionEx.appendChild(textIdentificacionEx);
			elemExcepcion.appendChild(elemIdentificacionEx);
			
			Element elemAccionEx= document.createElement("accionE");
			Text textAccionEx= document.createTextNode(excepciones.get(k).getAccion());
			elemAccionEx.appendChild(textAccionEx);
			elemExcepcion.appendChild(elemAccionEx);
			
			elemPasos.appendChild(elemExcepcion);
			
			
			
			}
			
		}
		// Appended inside the step loop, so a use case with three steps carries three PasoCU
		// siblings after its scalar fields. A use case with no steps gets none.
		elementoCU.appendChild(elemPasos);
		}
		
		raiz.appendChild(elementoCU);

		}
		
		
		
		
		// Sections are written flat. Their three boolean fields are written as "true" or "false"
		// through Boolean.toString.
		ArrayList<Seccion> seccion = getSeccion();
		for(int i=0; i<seccion.size();i++) {
			Element elementoSeccion= document.createElement("Seccion");
			
			Element elementoIdent= document.createElement("ident");
			Text textIdent= document.createTextNode(seccion.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoSeccion.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(seccion.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoSeccion.appendChild(elementoNom);
			
			Element elementoSecNor= document.createElement("seccionNormal");
			Text textSecNor=document.createTextNode(Boolean.toString(seccion.get(i).getSeccionNormal()));
			elementoSecNor.appendChild(textSecNor);
			elementoSeccion.appendChild(elementoSecNor);
			Element elementoSecAp= document.createElement("seccionApendice");
			Text textSecAp=document.createTextNode(Boolean.toString(seccion.get(i).getSeccionApendice()));
			elementoSecAp.appendChild(textSecAp);
			elementoSeccion.appendChild(elementoSecAp);
			Element elementoOrden = document.createElement("orden");
			Text textOrden= document.createTextNode(Boolean.toString(seccion.get(i).getOrden()));
			elementoOrden.appendChild(textOrden);
			elementoSeccion.appendChild(elementoOrden);
			Element elementoCom= document.createElement("comentarios");
			Text textCom= document.createTextNode(seccion.get(i).getComentarios());
			elementoCom.appendChild(textCom);
			elementoSeccion.appendChild(elementoCom);
			
			
			
			
			
			raiz.appendChild(elementoSeccion);
			
			
		}
		// Paragraphs follow the sections as siblings under Documento, and the tipo flag is written
		// under the tag tipoparrafo.
		ArrayList<Parrafo> parrafo = getParrafo();
		for(int i=0; i<parrafo.size();i++) {
			Element elementoParrafo= document.createElement("Parrafo");
			
			Element elementoIdent= document.createElement("ident");
			Text textIdent= document.createTextNode(parrafo.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoParrafo.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(parrafo.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoParrafo.appendChild(elementoNom);
			
			Element elementoText= document.createElement("texto");
			Text textText=document.createTextNode(parrafo.get(i).getTexto());
			elementoText.appendChild(textText);
			elementoParrafo.appendChild(elementoText);
			Element elementoTipo= document.createElement("tipoparrafo");
			Text textTipo=document.createTextNode(Boolean.toString(parrafo.get(i).getTipo()));
			elementoTipo.appendChild(textTipo);
			elementoParrafo.appendChild(elementoTipo);
			
			Element elementoComentario = document.createElement("comentarios");
			Text textComentario= document.createTextNode(parrafo.get(i).getComentarios());
			elementoComentario.appendChild(textComentario);
			elementoParrafo.appendChild(elementoComentario);
			
			
			raiz.appendChild(elementoParrafo);
			
			
		}
		ArrayList<FicheroGrafico> fichero = getFicheroGrafico();
		for(int i=0; i<fichero.size();i++) {
			Element elementoFichero= document.createElement("FicheroGrafico");
			
			Element elementoIdent= document.createElement("ident");
			Text textIdent= document.createTextNode(fichero.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoFichero.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(fichero.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoFichero.appendChild(elementoNom);
			
			Element elementoFich= document.createElement("fich");
			// String.valueOf gives the File's path text, or "null" when no file was stored. The
			// file's content is not embedded.
			Text textFich=document.createTextNode(String.valueOf(fichero.get(i).getFichero()));
			elementoFich.appendChild(textFich);
			elementoFichero.appendChild(elementoFich);
			Element elementoComentario = document.createElement("comentarios");
			Text textComentario= document.createTextNode(fichero.get(i).getComentarios());
			elementoComentario.appendChild(textComentario);
			elementoFichero.appendChild(elementoComentario);
			
			
			raiz.appendChild(elementoFichero);
			
			
		}
		ArrayList<Organizacion> organizacion= getOrganizacion();
		// Fetched before the organisation loop because it serves both the nested PartiO entries
		// here and the full Participante loop further down.
		ArrayList<Participante> participante = getParticipante();
		for(int i=0; i<organizacion.size();i++) {
			Element elementoOrga= document.createElement("Organizacion");
			
			Element elementoIdent= document.createElement("ident");
			Text textIdent= document.createTextNode(organizacion.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoOrga.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(organizacion.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoOrga.appendChild(elementoNom);
			
			Element elementoDir= document.createElement("direccion");
			Text textDir= document.createTextNode(organizacion.get(i).getDireccion());
			elementoDir.appendChild(textDir);
			elementoOrga.appendChild(elementoDir);
			
			Element elementoTlfn= document.createElement("tlfn");
			Text textTlfn= document.createTextNode(organizacion.get(i).getTelefono());
			elementoTlfn.appendChild(textTlfn);
			elementoOrga.appendChild(elementoTlfn);
			
			Element elementoFax= document.createElement("fax");
			Text textFax= document.createTextNode(organizacion.get(i).getFax());
			elementoFax.appendChild(textFax);
			elementoOrga.appendChild(elementoFax);
			
			// Scans every participant for each organisation, so the work grows with organisations
			// times participants. A participant whose organisation text matches no ident appears
			// only in the later Participante list.
			for(int j=0;j<participante.size();j++) {
				// Exact, case-sensitive comparison: a participant holding "ORG2" is nested under
				// organisation ORG2, while "org2" or "ORG 2" matches nothing.
				if (participante.get(j).getOrga().equals(organizacion.get(i).getIdent())) {
					Element elemPar=document.createElement("PartiO");

					Element elementoIdentP= document.createElement("identP");
					Text textIdentP= document.createTextNode(participante.get(j).getIdent());
					elementoIdentP.appendChild(textIdentP);
					elemPar.appendChild(elementoIdentP);

					Element elementoNomP= document.createElement("nombreP");
					Text textNomP= document.createTextNode(participante.get(j).getNombre());
					elementoNomP.appendChild(textNomP);
					elemPar.appendChild(elementoNomP);
					elementoOrga.appendChild(elemPar);

				}
			}
	
			// Added after the PartiO entries, so an organisation's comentario comes last among its
			// children.
			Element elementoComent= document.createElement("comentario");
			Text textComent= document.createTextNode(organizacion.get(i).getComentario());
			elementoComent.appendChild(textComent);
			elementoOrga.appendChild(elementoComent);
			
			
			raiz.appendChild(elementoOrga);
			
			
		}
	
	
		
		// Every participant is written here with all its fields, including the raw organisation
		// text, whether or not it was nested above.
		for(int i=0;i<participante.size();i++) {
			Element elementoParticip=document.createElement("Participante");
			
			Element elementoIdent=document.createElement("ident");
			Text textIdent = document.createTextNode(participante.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoParticip.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(participante.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoParticip.appendChild(elementoNom);
			
			Element elementoRol= document.createElement("rol");
			Text textRol= document.createTextNode(participante.get(i).getRol());
			elementoRol.appendChild(textRol);
			elementoParticip.appendChild(elementoRol);
			
			Element elementoOrg= document.createElement("organizacion");
			Text textOrg=document.createTextNode(participante.get(i).getOrga());
			elementoOrg.appendChild(textOrg);
			elementoParticip.appendChild(elementoOrg);
			
			Element elementoEsCliente= document.createElement("esCliente");
			Text textEscl= document.createTextNode(Boolean.toString(participante.get(i).getEsCliente()));
			elementoEsCliente.appendChild(textEscl);
			elementoParticip.appendChild(elementoEsCliente);
	
			Element elementoEsDesarr= document.createElement("esDesarrollador");
			Text textEsDes= document.createTextNode(Boolean.toString(participante.get(i).getEsDesarrollador()));
			elementoEsDesarr.appendChild(textEsDes);
			elementoParticip.appendChild(elementoEsDesarr);

			Element elementoEsUsu= document.createElement("esUsuario");
			Text textEsUsu= document.createTextNode(Boolean.toString(participante.get(i).getEsUsuario()));
			elementoEsUsu.appendChild(textEsUsu);
			elementoParticip.appendChild(elementoEsUsu);
			
			raiz.appendChild(elementoParticip);
		}

		
		
		ArrayList<Reunion> reunion = getReunion();
		for(int i=0;i<reunion.size();i++) {
			Element elementoRe=document.createElement("Reunion");
			
			Element elementoIdent=document.createElement("ident");
			Text textIdent = document.createTextNode(reunion.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoRe.appendChild(elementoIdent);
			
			Element elementonombre=document.createElement("nombre");
			Text textnom = document.createTextNode(reunion.get(i).getNombre());
			elementonombre.appendChild(textnom);
			elementoRe.appendChild(elementonombre);
			
			// The place element is named LUGAR in capitals, and XML tag names are case-sensitive,
			// so readers must use that exact spelling.
			Element elementolugar=document.createElement("LUGAR");
			Text textlugar = document.createTextNode(reunion.get(i).getLugar());
			elementolugar.appendChild(textlugar);
			elementoRe.appendChild(elementolugar);
			
			Element elementofecha=document.createElement("fecha");
			Text textfec = document.createTextNode(reunion.get(i).getFecha());
			elementofecha.appendChild(textfec);
			elementoRe.appendChild(elementofecha);
			
			Element elementoasist=document.createElement("asistentes");
			Text textasis = document.createTextNode(reunion.get(i).getAsistentes());
			elementoasist.appendChild(textasis);
			elementoRe.appendChild(elementoasist);
			
			Element elementoresult=document.createElement("resultados");
			Text textres = document.createTextNode(reunion.get(i).getResultados());
			elementoresult.appendChild(textres);
			elementoRe.appendChild(elementoresult);
			
			raiz.appendChild(elementoRe);
		}
		// Only scalar fields are exported for restriction requirements. Their origin lists appear
		// solely through matrix cells.
		ArrayList<RequisitoRestriccion> reqRestriccion = getRequisitoRestriccion();
		for(int i=0;i<reqRestriccion.size();i++) {
			Element elementoReqRes=document.createElement("RequisitoRestriccion");
			
			Element elementoIdent=document.createElement("ident");
			Text textIdent = document.createTextNode(reqRestriccion.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoReqRes.appendChild(elementoIdent);
			
			Element elementonombre=document.createElement("nombre");
			Text textnombre = document.createTextNode(reqRestriccion.get(i).getNombre());
			elementonombre.appendChild(textnombre);
			elementoReqRes.appendChild(elementonombre);
			
			Element elementodes=document.createElement("descripcion");
			Text textdes = document.createTextNode(reqRestriccion.get(i).getDescripcion());
			elementodes.appendChild(textdes);
			elementoReqRes.appendChild(elementodes);
			
			Element elementoimport=document.createElement("importancia");
			Text textimport = document.createTextNode(reqRestriccion.get(i).getImportancia());
			elementoimport.appendChild(textimport);
			elementoReqRes.appendChild(elementoimport);
			
			Element elementourgencia=document.createElement("urgencia");
			Text texturgencia = document.createTextNode(reqRestriccion.get(i).getUrgencia());
			elementourgencia.appendChild(texturgencia);
			elementoReqRes.appendChild(elementourgencia);
			
			Element elementoestado=document.createElement("estado");
			Text textestado = document.createTextNode(reqRestriccion.get(i).getEstado());
			elementoestado.appendChild(textestado);
			elementoReqRes.appendChild(elementoestado);
			
			Element elementoestabilidad=document.createElement("estabilidad");
			Text textestabilidad = document.createTextNode(reqRestriccion.get(i).getEstabilidad());
			elementoestabilidad.appendChild(textestabilidad);
			elementoReqRes.appendChild(elementoestabilidad);
			
			raiz.appendChild(elementoReqRes);
		}
		
		ArrayList<RequisitoInformacion> reqInformacion = getRequisitoInformacion();
		for(int i=0; i<reqInformacion.size();i++) {
			Element elementoReqInformacion=document.createElement("RequisitoInformacion");
			
			Element elementoIdent=document.createElement("ident");
			Text textIdent = document.createTextNode(reqInformacion.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoReqInformacion.appendChild(elementoIdent);
			
			// This kind uses the capitalised tag Nombre, unlike the nombre used by the other
			// kinds.
			Element elementoNombre=document.createElement("Nombre");
			Text textNombre =document.createTextNode(reqInformacion.get(i).getNombre());
			elementoNombre.appendChild(textNombre);
			elementoReqInformacion.appendChild(elementoNombre);
			
			Element elementoConcepto=document.createElement("concepto");
			Text textConcepto=document.createTextNode(reqInformacion.get(i).getConcepto());
			elementoConcepto.appendChild(textConcepto);
			elementoReqInformacion.appendChild(elementoConcepto);
			
			Element elementoValorMax=document.createElement("valorMax");
			Text textValorMax = document.createTextNode(Integer.toString(reqInformacion.get(i).getValorMax()));
			elementoValorMax.appendChild(textValorMax);
			elementoReqInformacion.appendChild(elementoValorMax);
			
			Element elementoUnidadTMax=document.createElement("unidadTMax");
			Text textUnidadTMax=document.createTextNode(reqInformacion.get(i).getUnidadTMax());
			elementoUnidadTMax.appendChild(textUnidadTMax);
			elementoReqInformacion.appendChild(elementoUnidadTMax);
			
			// valorMe is written under the tag valorMed, and numeroMe further down under
			// numeroMed.
			Element elementoValorMe=document.createElement("valorMed");
			Text textValorMe=document.createTextNode(Integer.toString(reqInformacion.get(i).getValorMe()));
			elementoValorMe.appendChild(textValorMe);
			elementoReqInformacion.appendChild(elementoValorMe);
			
			Element elementoUnidadTMe=document.createElement("unidadTMe");
			Text textUnidadTMe=document.createTextNode(reqInformacion.get(i).getUnidadTMe());
			elementoUnidadTMe.appendChild(textUnidadTMe);
			elementoReqInformacion.appendChild(elementoUnidadTMe);
			
			Element elementoNumMax=document.createElement("numeroMax");
			Text textNumMax=document.createTextNode(Integer.toString(reqInformacion.get(i).getNumeroMax()));
			elementoNumMax.appendChild(textNumMax);
			elementoReqInformacion.appendChild(elementoNumMax);
			
			Element elementoNumeroMed=document.createElement("numeroMed");
			Text textNumeroMed=document.createTextNode(Integer.toString(reqInformacion.get(i).getNumeroMe()));
			elementoNumeroMed.appendChild(textNumeroMed);
			elementoReqInformacion.appendChild(elementoNumeroMed);
			
			Element elementoImportancia=document.createElement("importancia");
			Text textImportancia=document.createTextNode(reqInformacion.get(i).getImportancia());
			elementoImportancia.appendChild(textImportancia);
			elementoReqInformacion.appendChild(elementoImportancia);
			
			Element elementoUrgencia=document.createElement("urgencia");
			Text textUrgencia=document.createTextNode(reqInformacion.get(i).getUrgencia());
			elementoUrgencia.appendChild(textUrgencia);
			elementoReqInformacion.appendChild(elementoUrgencia);
			
			Element elementoEstado=document.createElement("estado");
			Text textEstado=document.createTextNode(reqInformacion.get(i).getEstado());
			elementoEstado.appendChild(textEstado);
			elementoReqInformacion.appendChild(elementoEstado);
			
			Element elementoEstabilidad=document.createElement("estabilidad");
			Text textEstabilidad=document.createTextNode(reqInformacion.get(i).getEstabilidad());
			elementoEstabilidad.appendChild(textEstabilidad);
			elementoReqInformacion.appendChild(elementoEstabilidad);
			
			// Specific data items are read from the requirement and nested as DatoEsp elements
			// after its scalar fields.
			ArrayList<DatoEspecifico> dato= reqInformacion.get(i).getDatoEspecifico();
			
			for( int j=0; j<dato.size();j++) {
				Element elemDatoE=document.createElement("DatoEsp");
				
				Element elemIdentificacionDE= document.createElement("ident");
				Text textIdentificaDE= document.createTextNode(dato.get(j).getIdent());
				elemIdentificacionDE.appendChild(textIdentificaDE);
				elemDatoE.appendChild(elemIdentificacionDE);
				
				Element elemDescripcionDE= document.createElement("descripcion");
				Text textDescrDE=document.createTextNode(dato.get(j).getDescripcion());
				elemDescripcionDE.appendChild(textDescrDE);
				elemDatoE.appendChild(elemDescripcionDE);
				
				elementoReqInformacion.appendChild(elemDatoE);
			}
			
			raiz.appendChild(elementoReqInformacion);
		}
		
		// Functional and non-functional requirements export the same seven fields in the same
		// order; only the wrapping tag differs.
		ArrayList<RequisitoFuncional> reqFuncional=getRequisitoFuncional();
		for(int i=0;i<reqFuncional.size();i++) {
			Element elementoReqFun=document.createElement("RequisitoFuncional");
			
			Element elementoIdent=document.createElement("ident");
			Text textIdent = document.createTextNode(reqFuncional.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoReqFun.appendChild(elementoIdent);
			
			Element elementonombre=document.createElement("nombre");
			Text textnombre =document.createTextNode(reqFuncional.get(i).getNombre());
			elementonombre.appendChild(textnombre);
			elementoReqFun.appendChild(elementonombre);
			
			Element elementodes=document.createElement("descripcion");
			Text textdes =document.createTextNode(reqFuncional.get(i).getDescripcion());
			elementodes.appendChild(textdes);
			elementoReqFun.appendChild(elementodes);
			
			Element elementoimport=document.createElement("importancia");
			Text textimport =document.createTextNode(reqFuncional.get(i).getImportancia());
			elementoimport.appendChild(textimport);
			elementoReqFun.appendChild(elementoimport);
			
			Element elementourgencia=document.createElement("urgencia");
			Text texturgenc =document.createTextNode(reqFuncional.get(i).getUrgencia());
			elementourgencia.appendChild(texturgenc);
			elementoReqFun.appendChild(elementourgencia);
			
			Element elementoestado=document.createElement("estado");
			Text textestado =document.createTextNode(reqFuncional.get(i).getEstado());
			elementoestado.appendChild(textestado);
			elementoReqFun.appendChild(elementoestado);
			
			Element elementoestabilidad=document.createElement("estabilidad");
			Text textestab =document.createTextNode(reqFuncional.get(i).getEstabilidad());
			elementoestabilidad.appendChild(textestab);
			elementoReqFun.appendChild(elementoestabilidad);
			
			raiz.appendChild(elementoReqFun);
		}
		
		ArrayList<RequisitoNoFuncional> reqNoFuncional=getRequisitoNoFuncional();
		for(int i=0;i<reqNoFuncional.size();i++) {
			Element elementoReqNoFun=document.createElement("RequisitoNoFuncional");
			
			Element elementoIdent=document.createElement("ident");
			Text textIdent = document.createTextNode(reqNoFuncional.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoReqNoFun.appendChild(elementoIdent);
			
			Element elementonombre=document.createElement("nombre");
			Text textnombre =document.createTextNode(reqNoFuncional.get(i).getNombre());
			elementonombre.appendChild(textnombre);
			elementoReqNoFun.appendChild(elementonombre);
			
			Element elementodes=document.createElement("descripcion");	
			Text textdes =document.createTextNode(reqNoFuncional.get(i).getDescripcion());
			elementodes.appendChild(textdes);
			elementoReqNoFun.appendChild(elementodes);
			
			Element elementoimport=document.createElement("importancia");
			Text textimport =document.createTextNode(reqNoFuncional.get(i).getImportancia());
			elementoimport.appendChild(textimport);
			elementoReqNoFun.appendChild(elementoimport);
			
			Element elementourgencia=document.createElement("urgencia");
			Text texturg =document.createTextNode(reqNoFuncional.get(i).getUrgencia());
			elementourgencia.appendChild(texturg);
			elementoReqNoFun.appendChild(elementourgencia);	
			
			Element elementoestado=document.createElement("estado");
			Text textest =document.createTextNode(reqNoFuncional.get(i).getEstado());
			elementoestado.appendChild(textest);
			elementoReqNoFun.appendChild(elementoestado);	
			
			Element elementoestabilidad=document.createElement("estabilidad");
			Text textesta =document.createTextNode(reqNoFuncional.get(i).getEstabilidad());
			elementoestabilidad.appendChild(textesta);
			elementoReqNoFun.appendChild(elementoestabilidad);
			
			raiz.appendChild(elementoReqNoFun);
		}
		
		ArrayList<Actor> actor = getActor();
		for(int i=0; i<actor.size();i++) {
			Element elementoActor= document.createElement("Actor");
			
			// Actors are keyed by an identificacion tag, like use cases.
			Element elementoIdent= document.createElement("identificacion");
			Text textIdent= document.createTextNode(actor.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoActor.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(actor.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoActor.appendChild(elementoNom);
			
			Element elementoDescrip= document.createElement("descripcion");
			Text textDes=document.createTextNode(actor.get(i).getDescripcion());
			elementoDescrip.appendChild(textDes);
			elementoActor.appendChild(elementoDescrip);
	
			
			
			raiz.appendChild(elementoActor);
			
			
		}

		ArrayList<Objetivo> objetivo = getObjetivo();
		
		for(int i=0; i<objetivo.size();i++) {
			Element elementoObjetivo= document.createElement("Objetivo");
			
			Element elementoIdent= document.createElement("ident");
			Text textIdent= document.createTextNode(objetivo.get(i).getIdent());
			elementoIdent.appendChild(textIdent);
			elementoObjetivo.appendChild(elementoIdent);
			
			Element elementoNom= document.createElement("nombre");
			Text textNom= document.createTextNode(objetivo.get(i).getNombre());
			elementoNom.appendChild(textNom);
			elementoObjetivo.appendChild(elementoNom);
			
			Element elementoDescrip= document.createElement("descripcion");
			Text textDes=document.createTextNode(objetivo.get(i).getDescripcion());
			elementoDescrip.appendChild(textDes);
			elementoObjetivo.appendChild(elementoDescrip);
			
			Element elementoImpor= document.createElement("importancia");
			Text textImp=document.createTextNode(objetivo.get(i).getImportancia());
			elementoImpor.appendChild(textImp);
			elementoObjetivo.appendChild(elementoImpor);
			
			Element elementoUrgen= document.createElement("urgencia");
			Text textUr=document.createTextNode(objetivo.get(i).getUrgencia());
			elementoUrgen.appendChild(textUr);
			elementoObjetivo.appendChild(elementoUrgen);
	
			Element elementoEstado= document.createElement("estado");
			Text textEst=document.createTextNode(objetivo.get(i).getEstado());
			elementoEstado.appendChild(textEst);
			elementoObjetivo.appendChild(elementoEstado);
			
			Element elementoEstabilidad= document.createElement("estabilidad");
			Text textEstb=document.createTextNode(objetivo.get(i).getEstabilidad());
			elementoEstabilidad.appendChild(textEstb);
			elementoObjetivo.appendChild(elementoEstabilidad);
			
			// Subobjectives are nested inside their objective, each with identSO and
			// descripcionSO. An objective without any gets none.
			ArrayList<Subobjetivo> subo=objetivo.get(i).getSubobjetivo();
			for (int j=0; j<subo.size();j++) {
				Element elemSUBO= document.createElement("Subobjetivo");

				Element elemIdentificacionSUBO= document.createElement("identSO");
				Text textIdentificaSUBO= document.createTextNode(subo.get(j).getIdent());
				elemIdentificacionSUBO.appendChild(textIdentificaSUBO);
				elemSUBO.appendChild(elemIdentificacionSUBO);

				Element elemDescripcionSUBO= document.createElement("descripcionSO");
				Text textDescrSUBO=document.createTextNode(subo.get(j).getDescripcion());
				elemDescripcionSUBO.appendChild(textDescrSUBO);
				elemSUBO.appendChild(elemDescripcionSUBO);
				elementoObjetivo.appendChild(elemSUBO);
			}

			raiz.appendChild(elementoObjetivo);
		}

        // Each matrix becomes a MatrizRastreabilidad element. After its ident, name and comments,
        // one of the five column blocks below adds content, chosen by columna. Each element of the
        // column kind gets an mColumna with its ident. Then, chosen by fila, each element of the
        // row kind gets an mFila with an fm ident and an aux/traza holding the cell marks. Two
        // objective columns and three functional rows give two mColumna entries, each followed by
        // three mFila, six in all.
        ArrayList<MatrizRastreabilidad>matriz=getMatrizRastreabilidad();
        
        // Relies on the reqInformacion, reqRestriccion, reqFuncional, reqNoFuncional and objetivo
        // locals fetched earlier in this method, so moving this loop above their declarations will
        // not compile.
        for(int i=0; i<matriz.size();i++) {
        	Element elementoMatriz=document.createElement("MatrizRastreabilidad");
        	Element elementoIdent=document.createElement("ident");
        	Text textIdent=document.createTextNode(matriz.get(i).getIdent());
        	elementoIdent.appendChild(textIdent);
        	elementoMatriz.appendChild(elementoIdent);
        	
        	Element elementoNom=document.createElement("nombre");
        	Text textNom=document.createTextNode(matriz.get(i).getNombre());
        	elementoNom.appendChild(textNom);
        	elementoMatriz.appendChild(elementoNom);
        	
        	Element elementoCom=document.createElement("comentarios");
        	Text textCom=document.createTextNode(matriz.get(i).getComentarios());
        	elementoCom.appendChild(textCom);
        	elementoMatriz.appendChild(elementoCom);
        	
        	// Column kind "Objetivo". The columna test sits inside the loop, so an empty objective
        	// list writes nothing for this matrix even when the kind matches.
        	for(int ob=0; ob<objetivo.size();ob++) {
        		
        		if(matriz.get(i).getColumna().equals("Objetivo")) {
        			Element elementocolumna=document.createElement("mColumna");
        			Element elementoObj=document.createElement("cm");
        			Text textObj=document.createTextNode(objetivo.get(ob).getIdent());
        			elementoObj.appendChild(textObj);
        			elementocolumna.appendChild(elementoObj);
        			elementoMatriz.appendChild(elementocolumna);
        			
//        			OBJETIVO RI

        			if(matriz.get(i).getFila().equals("RequisitoInformación")){
        				
        				// One mFila per information requirement, repeated under every objective
        				// column, so each row ident recurs once per column.
        				for(int m=0; m<reqInformacion.size(); m++) {
            				Element elementofila= document.createElement("mFila");
            				Element elementoRI= document.createElement("fm");
            				Text textRI=document.createTextNode(reqInformacion.get(m).getIdent());
            				elementoRI.appendChild(textRI);
            				elementofila.appendChild(elementoRI);
            				
        					// aux and traza are created once per row, and every mark for this cell
        					// goes into the same traza.
        					Element elementoaux=document.createElement("aux");
        					Element elementotraza= document.createElement("traza");
        					
            			// An objective with an empty origin list fills the row with tr1 tokens,
            			// one per information requirement: with three, the traza text is
            			// tr1tr1tr1. Re-appending traza and aux on each pass only moves the same
            			// nodes, so the row still holds one aux with one traza.
            			if(objetivo.get(ob).getMOrigen().size()==0) {
        					for(int ri=0; ri<reqInformacion.size();ri++) {
        					Text texttr= document.createTextNode("tr1");
        					elementotraza.appendChild(texttr);
        					elementoaux.appendChild(elementotraza);
        					elementofila.appendChild(elementoaux);
        					}
        					
        					elementoMatriz.appendChild(elementofila);
        				}else {
        					// Otherwise the row gets one token per origin entry: tr2 where the
        					// entry equals this row's ident, tr1 elsewhere. For an objective with
        					// origins ["RI2", "RF1"], row RI2 reads tr2tr1 and row RI1 reads
        					// tr1tr1. Adjacent text nodes are serialised back to back with no
        					// separator.
        					for(int n=0; n<objetivo.get(ob).getMOrigen().size();n++) {
        						if(reqInformacion.get(m).getIdent().equals(objetivo.get(ob).getMOrigen().get(n))) {
        							Text texttr= document.createTextNode("tr2");
        							elementotraza.appendChild(texttr);
        						}
        						else {
        							Text texttr= document.createTextNode("tr1");
        							elementotraza.appendChild(texttr);
        						}
        						elementoaux.appendChild(elementotraza);
        						elementofila.appendChild(elementoaux);
        						
        					}
        				
        					elementoMatriz.appendChild(elementofila);
        				}
            			}
        			}

//            	OBJETIVO-RESTRICCION
        			
        			if(matriz.get(i).getFila().equals("RequisitoRestricción")){
        				
        				// Same cell rule with restriction requirements as rows. With an empty
        				// origin list, each row gets one tr1 per restriction requirement.
        				for(int m=0; m<reqRestriccion.size(); m++) {
            				Element elementofila= document.createElement("mFila");
            				Element elementoRR= document.createElement("fm");
            				Text textRR=document.createTextNode(reqRestriccion.get(m).getIdent());
            				elementoRR.appendChild(textRR);
            				elementofila.appendChild(elementoRR);
            				
        					Element elementoaux=document.createElement("aux");
        					Element elementotraza= document.createElement("traza");
        					
        					
        					if(objetivo.get(ob).getMOrigen().size()==0) {
			        		for(int rr=0; rr<reqRestriccion.size();rr++) {
							Text texttr= document.createTextNode("tr1");
							elementotraza.appendChild(texttr);
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);
			        		}
							
							elementoMatriz.appendChild(elementofila);
        					}
						else {
        					for(int n=0; n<objetivo.get(ob).getMOrigen().size();n++) {
        						if(reqRestriccion.get(m).getIdent().equals(objetivo.get(ob).getMOrigen().get(n))) {
        							Text texttr= document.createTextNode("tr2");
        							elementotraza.appendChild(texttr);
        						}
        						else {
        							Text texttr= document.createTextNode("tr1");
        							elementotraza.appendChild(texttr);
        						}
	        						elementoaux.appendChild(elementotraza);
	        						elementofila.appendChild(elementoaux);
						}
							
							elementoMatriz.appendChild(elementofila);
						}
        		}
        	}
//        	OBJETIVO-FUNCIONAL
        				
        			if(matriz.get(i).getFila().equals("RequisitoFuncional")){
        				
        				
        				// Functional requirements as rows of an objective column. A tr2 appears
        				// where the objective's origin list names the row's ident, such as "RF1".
        				for(int m=0; m<reqFuncional.size(); m++) {
                				Element elementofila= document.createElement("mFila");
                				Element elementoRF= document.createElement("fm");
                				Text textRF=document.createTextNode(reqFuncional.get(m).getIdent());
                				elementoRF.appendChild(textRF);
                				elementofila.appendChild(elementoRF);
                				
	        					Element elementoaux=document.createElement("aux");
	        					Element elementotraza= document.createElement("traza");
	        					
	        					
	        					if(objetivo.get(ob).getMOrigen().size()==0) {
	        					for(int rf=0; rf<reqFuncional.size();rf++) {
	        					Text texttr= document.createTextNode("tr1");	
	        						elementotraza.appendChild(texttr);
	        						elementoaux.appendChild(elementotraza);
	        						elementofila.appendChild(elementoaux);
								
	        					}
	        					elementoMatriz.appendChild(elementofila);
	        					}else {
        					
        							for(int n=0; n<objetivo.get(ob).getMOrigen().size();n++) {
        					
        								if(reqFuncional.get(m).getIdent().equals(objetivo.get(ob).getMOrigen().get(n))) {
        									Text texttr= document.createTextNode("tr2");
        									elementotraza.appendChild(texttr);
        								}
        								else {
        									Text texttr= document.createTextNode("tr1");
        									elementotraza.appendChild(texttr);
        								}
	        							elementoaux.appendChild(elementotraza);
	        							elementofila.appendChild(elementoaux);
        							}
							
        							elementoMatriz.appendChild(elementofila);
	        					}
        				}
        			}
        				
        		if(matriz.get(i).getFila().equals("RequisitoNoFuncional")){
        					
        			// Non-functional rows close this column block. A row kind of "Objetivo" has no
        			// branch here, so such a matrix gets only its mColumna entries.
        			for(int m=0; m<reqNoFuncional.size(); m++) {
            			Element elementofila= document.createElement("mFila");
            			Element elementoRNF= document.createElement("fm");
            			Text textRNF=document.createTextNode(reqNoFuncional.get(m).getIdent());
                		elementoRNF.appendChild(textRNF);
                		elementofila.appendChild(elementoRNF);
                		
						Element elementoaux=document.createElement("aux");
						Element elementotraza= document.createElement("traza");
						
						
						if(objetivo.get(ob).getMOrigen().size()==0) {
						for(int rnf=0; rnf<reqNoFuncional.size();rnf++) {
						Text texttr= document.createTextNode("tr1");	
							elementotraza.appendChild(texttr);
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);
						
						}
						elementoMatriz.appendChild(elementofila);
						}else {
					
							for(int n=0; n<objetivo.get(ob).getMOrigen().size();n++) {
					
								if(reqNoFuncional.get(m).getIdent().equals(objetivo.get(ob).getMOrigen().get(n))) {
									Text texttr= document.createTextNode("tr2");
									elementotraza.appendChild(texttr);
								}
								else {
									Text texttr= document.createTextNode("tr1");
									elementotraza.appendChild(texttr);
								}
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);
							}
						
							elementoMatriz.appendChild(elementofila);
						}
					}
				}
        	}
        			}
        	// Column kind "RequisitoInformación", accent included. Each information requirement
        	// becomes a column, and its own origin list decides the cells of the four other row
        	// kinds.
        	for(int ri2=0; ri2<reqInformacion.size();ri2++) {
        		
        		if(matriz.get(i).getColumna().equals("RequisitoInformación")) {
        			Element elementocolumna=document.createElement("mColumna");
        			Element elementoRI=document.createElement("cm");
        			Text textRI=document.createTextNode(reqInformacion.get(ri2).getIdent());
        			elementoRI.appendChild(textRI);
        			elementocolumna.appendChild(elementoRI);
        			elementoMatriz.appendChild(elementocolumna);
        			

    			// Objective rows under an information column get tr2 where the requirement's
    			// origin list holds the objective's ident. With origins ["OB2"], row OB1 reads tr1
    			// and row OB2 reads tr2.
    			if(matriz.get(i).getFila().equals("Objetivo")){
    				
    				for(int m=0; m<objetivo.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoOb= document.createElement("fm");
        				Text textOb=document.createTextNode(objetivo.get(m).getIdent());
        				elementoOb.appendChild(textOb);
        				elementofila.appendChild(elementoOb);
        				
    					Element elementoaux=document.createElement("aux");
    					Element elementotraza= document.createElement("traza");
    					
    			// An empty origin list yields as many tr1 tokens as there are objectives.
    			if(reqInformacion.get(ri2).getMOrigen().size()==0) {
        				
        				
    					for(int ob=0; ob<objetivo.size();ob++) {
    						Text texttr= document.createTextNode("tr1");
    						elementotraza.appendChild(texttr);
    						elementoaux.appendChild(elementotraza);
    						elementofila.appendChild(elementoaux);
    					}
    					
    					elementoMatriz.appendChild(elementofila);
        			}
    					else {
    						for(int n=0; n<reqInformacion.get(ri2).getMOrigen().size();n++) {
        					
    							if(objetivo.get(m).getIdent().equals(reqInformacion.get(ri2).getMOrigen().get(n))) {
    								Text texttr= document.createTextNode("tr2");
    								elementotraza.appendChild(texttr);
    							}
    							else {
    								Text texttr= document.createTextNode("tr1");
    								elementotraza.appendChild(texttr);
    							}
    							elementoaux.appendChild(elementotraza);
    							elementofila.appendChild(elementoaux);
    						}
							
    						elementoMatriz.appendChild(elementofila);
						}
    				}
    			}
        		

//        	RESTRICCION-INFORMACION
        		
    			if(matriz.get(i).getFila().equals("RequisitoRestricción")){
    				
    				
    				// Restriction requirement rows for an information column. Matching uses the
    				// full ident, including the "RRE" prefix.
    				for(int m=0; m<reqRestriccion.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoRR= document.createElement("fm");
        				Text textRR=document.createTextNode(reqRestriccion.get(m).getIdent());
        				elementoRR.appendChild(textRR);
        				elementofila.appendChild(elementoRR);
        				
    					Element elementoaux=document.createElement("aux");
    					Element elementotraza= document.createElement("traza");
    					
    					if(reqInformacion.get(ri2).getMOrigen().size()==0) {
					for(int rr=0; rr<reqRestriccion.size();rr++) {
						Text texttr= document.createTextNode("tr1");
						elementotraza.appendChild(texttr);
						elementoaux.appendChild(elementotraza);
						elementofila.appendChild(elementoaux);
					}
					
					elementoMatriz.appendChild(elementofila);
					}
					else {
						for(int n=0; n<reqInformacion.get(ri2).getMOrigen().size();n++) {
						
							if(reqRestriccion.get(m).getIdent().equals(reqInformacion.get(ri2).getMOrigen().get(n))) {
								Text texttr= document.createTextNode("tr2");
								elementotraza.appendChild(texttr);	
							}
							else {
								Text texttr= document.createTextNode("tr1");
								elementotraza.appendChild(texttr);	
							}					
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);		
						}
						
						elementoMatriz.appendChild(elementofila);
					}
    			}
    		}


//        REQUISITOFUNCIONAL
        		
    			if(matriz.get(i).getFila().equals("RequisitoFuncional")){
  
    				// Functional requirement rows, marked by the information requirement's origins
    				// in the same way as the rows above.
    				for(int m=0; m<reqFuncional.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoRF= document.createElement("fm");
        				Text textRF=document.createTextNode(reqFuncional.get(m).getIdent());
        				elementoRF.appendChild(textRF);
        				elementofila.appendChild(elementoRF);
        				
        				Element elementoaux=document.createElement("aux");
        				Element elementotraza= document.createElement("traza");

        				if(reqInformacion.get(ri2).getMOrigen().size()==0) {
        					for(int rf=0; rf<reqFuncional.size();rf++) {
        						Text texttr= document.createTextNode("tr1");
        						elementotraza.appendChild(texttr);
        						elementoaux.appendChild(elementotraza);
        						elementofila.appendChild(elementoaux);
        					}

        					elementoMatriz.appendChild(elementofila);
        				}else {
        					for(int n=0; n<reqInformacion.get(ri2).getMOrigen().size();n++) {
        						if(reqFuncional.get(m).getIdent().equals(reqInformacion.get(ri2).getMOrigen().get(n))) {
        							Text texttr= document.createTextNode("tr2");
        							elementotraza.appendChild(texttr);
        						}
        						else {
        							Text texttr= document.createTextNode("tr1");
        							elementotraza.appendChild(texttr);
        						}
        						elementoaux.appendChild(elementotraza);
        						elementofila.appendChild(elementoaux);		
        					}
        					
        					elementoMatriz.appendChild(elementofila);
						}	
    				}
    			}
    			
//            RequisitoInformacion-RequisitoNoFuncional	
    					
    			if(matriz.get(i).getFila().equals("RequisitoNoFuncional")){
    				
    				// Non-functional rows end the information column. A row kind of
    				// "RequisitoInformación" has no branch, so such a matrix gets columns only.
    				for(int m=0; m<reqNoFuncional.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoRNF= document.createElement("fm");
        				Text textRNF=document.createTextNode(reqNoFuncional.get(m).getIdent());
        				elementoRNF.appendChild(textRNF);
        				elementofila.appendChild(elementoRNF);
        				
    					Element elementoaux=document.createElement("aux");
    					Element elementotraza= document.createElement("traza");
    					
    					if(reqInformacion.get(ri2).getMOrigen().size()==0) {
					for(int rnf=0; rnf<reqNoFuncional.size();rnf++) {
						Text texttr= document.createTextNode("tr1");
						elementotraza.appendChild(texttr);
						elementoaux.appendChild(elementotraza);
						elementofila.appendChild(elementoaux);
					}
					
					elementoMatriz.appendChild(elementofila);
    					}else {
						for(int n=0; n<reqInformacion.get(ri2).getMOrigen().size();n++) {
							if(reqNoFuncional.get(m).getIdent().equals(reqInformacion.get(ri2).getMOrigen().get(n))) {
								Text texttr= document.createTextNode("tr2");
								elementotraza.appendChild(texttr);
							}
							else {
								Text texttr= document.createTextNode("tr1");
								elementotraza.appendChild(texttr);
							}
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);						
						}
						
						elementoMatriz.appendChild(elementofila);
					}
    				}
    			}	
        		}	
        	}
        	// Column kind "RequisitoRestricción", accent included, driven by each restriction
        	// requirement's origin list.
        	for(int rr1=0;rr1<reqRestriccion.size();rr1++) {

        		if(matriz.get(i).getColumna().equals("RequisitoRestricción")) {
        			Element elementocolumna=document.createElement("mColumna");
        			Element elementoRR=document.createElement("cm");
        			Text textRR=document.createTextNode(reqRestriccion.get(rr1).getIdent());
        			elementoRR.appendChild(textRR);
        			elementocolumna.appendChild(elementoRR);
        			elementoMatriz.appendChild(elementocolumna);
        			

    			// Information requirement rows. A restriction with origins ["RI1"] marks row RI1
    			// with tr2 and every other row with tr1.
    			if(matriz.get(i).getFila().equals("RequisitoInformación")){
    				for(int m=0; m<reqInformacion.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoRI= document.createElement("fm");
        				Text textRI=document.createTextNode(reqInformacion.get(m).getIdent());
        				elementoRI.appendChild(textRI);
        				elementofila.appendChild(elementoRI);
        				
    					Element elementoaux=document.createElement("aux");
    					Element elementotraza= document.createElement("traza");
    					
    					
    					if(reqRestriccion.get(rr1).getMOrigen().size()==0) {
    					for(int ri=0; ri<reqInformacion.size();ri++) {
    					Text texttr= document.createTextNode("tr1");
    					elementotraza.appendChild(texttr);
    					elementoaux.appendChild(elementotraza);
    					elementofila.appendChild(elementoaux);
    				}
    					
    					elementoMatriz.appendChild(elementofila);
    					}else {
    						for(int n=0; n<reqRestriccion.get(rr1).getMOrigen().size();n++) {
    							if(reqInformacion.get(m).getIdent().equals(reqRestriccion.get(rr1).getMOrigen().get(n))) {
    								Text texttr= document.createTextNode("tr2");
    								elementotraza.appendChild(texttr);
    								}
								else {
									Text texttr= document.createTextNode("tr1");
									elementotraza.appendChild(texttr);
								}
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);
    				}
						
    				elementoMatriz.appendChild(elementofila);
					}
    		}
    			}

//        	RESTRICCION-OBJETIVO
        		
    			if(matriz.get(i).getFila().equals("Objetivo")){
    				
    				// Objective rows. When the restriction has no origins, each row gets one tr1
    				// per objective.
    				for(int m=0; m<objetivo.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoObj= document.createElement("fm");
        				Text textObj=document.createTextNode(objetivo.get(m).getIdent());
        				elementoObj.appendChild(textObj);
        				elementofila.appendChild(elementoObj);
        				
    					Element elementoaux=document.createElement("aux");
    					Element elementotraza= document.createElement("traza");
    					
    					if(reqRestriccion.get(rr1).getMOrigen().size()==0) {
					for(int obj=0; obj<objetivo.size();obj++) {
						Text texttr= document.createTextNode("tr1");
						elementotraza.appendChild(texttr);
						elementoaux.appendChild(elementotraza);
						elementofila.appendChild(elementoaux);
				}
					
					elementoMatriz.appendChild(elementofila);
				}else {
					for(int n=0; n<reqRestriccion.get(rr1).getMOrigen().size();n++) {
        					
							if(objetivo.get(m).getIdent().equals(reqRestriccion.get(rr1).getMOrigen().get(n))) {
								Text texttr= document.createTextNode("tr2");
								elementotraza.appendChild(texttr);
							}
							else {
							Text texttr= document.createTextNode("tr1");
							elementotraza.appendChild(texttr);
							}
						elementoaux.appendChild(elementotraza);
						elementofila.appendChild(elementoaux);
				}
				
					elementoMatriz.appendChild(elementofila);
        					
				}
        		}
        	}
        				
//        RESTRICCION-FUNCIONAL

        		if(matriz.get(i).getFila().equals("RequisitoFuncional")){
        				 
        			// Functional rows. With an empty origin list and four functional requirements,
        			// each row reads tr1 four times.
        			for(int m=0; m<reqFuncional.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoRF= document.createElement("fm");
        				Text textRF=document.createTextNode(reqFuncional.get(m).getIdent());
        				elementoRF.appendChild(textRF);
        				elementofila.appendChild(elementoRF);
  
        				Element elementoaux=document.createElement("aux");
        				Element elementotraza= document.createElement("traza");
        						
        				if(reqRestriccion.get(rr1).getMOrigen().size()==0) {
        				for(int rf=0; rf<reqFuncional.size();rf++) {
        					Text texttr= document.createTextNode("tr1");
        					elementotraza.appendChild(texttr);
        					elementoaux.appendChild(elementotraza);
        					elementofila.appendChild(elementoaux);
				
        				}
        								
        				elementoMatriz.appendChild(elementofila);
        				}else {
        					for(int n=0; n<reqRestriccion.get(rr1).getMOrigen().size();n++) {
        						if(reqFuncional.get(m).getIdent().equals(reqRestriccion.get(rr1).getMOrigen().get(n))) {
        							Text texttr= document.createTextNode("tr2");
        							elementotraza.appendChild(texttr);
        						}
        						else {
        							Text texttr= document.createTextNode("tr1");
        							elementotraza.appendChild(texttr);
        						}
        						elementoaux.appendChild(elementotraza);
        						elementofila.appendChild(elementoaux);
        					}
								
        					elementoMatriz.appendChild(elementofila);
				
        				}
        						
        			}
        		}
//        	RESTRICCION-NOFUNCIONAL	

        	if(matriz.get(i).getFila().equals("RequisitoNoFuncional")){
        				 
        				// Non-functional rows end the restriction column. A row kind of
        				// "RequisitoRestricción" has no branch here.
        				for(int m=0; m<reqNoFuncional.size(); m++) {
                			Element elementofila= document.createElement("mFila");
                			Element elementoRNF= document.createElement("fm");
                			Text textRNF=document.createTextNode(reqNoFuncional.get(m).getIdent());
                    		elementoRNF.appendChild(textRNF);
                    		elementofila.appendChild(elementoRNF);
                    		
    						Element elementoaux=document.createElement("aux");
    						Element elementotraza= document.createElement("traza");
    						
    							if(reqRestriccion.get(rr1).getMOrigen().size()==0) {
    							for(int rnf=0; rnf<reqNoFuncional.size();rnf++) {
    							Text texttr= document.createTextNode("tr1");
    							elementotraza.appendChild(texttr);
    							elementoaux.appendChild(elementotraza);
    							elementofila.appendChild(elementoaux);
						
    							}
    						
    							elementoMatriz.appendChild(elementofila);
    							}else {
    						
    								for(int n=0; n<reqRestriccion.get(rr1).getMOrigen().size();n++) {
    						
    									if(reqNoFuncional.get(m).getIdent().equals(reqRestriccion.get(rr1).getMOrigen().get(n))) {
    										Text texttr= document.createTextNode("tr2");
    										elementotraza.appendChild(texttr);
    									}
    									else {
    										Text texttr= document.createTextNode("tr1");
    										elementotraza.appendChild(texttr);
    									}
    								elementoaux.appendChild(elementotraza);
    								elementofila.appendChild(elementoaux);
    							}
    						
    								elementoMatriz.appendChild(elementofila);
    							}
        			}
    			}
        		}
        	}
        	// Column kind "RequisitoFuncional", driven by each functional requirement's origin
        	// list. Row kinds follow in the order information, restriction, objective,
        	// non-functional.
        	for(int rf1=0; rf1<reqFuncional.size();rf1++) {

        		if(matriz.get(i).getColumna().equals("RequisitoFuncional")) {
    				Element elementocolumna=document.createElement("mColumna");
    				Element elementoRF=document.createElement("cm");
    				Text textRF=document.createTextNode(reqFuncional.get(rf1).getIdent());
    				elementoRF.appendChild(textRF);
    				elementocolumna.appendChild(elementoRF);
    				elementoMatriz.appendChild(elementocolumna);
    		

    					if(matriz.get(i).getFila().equals("RequisitoInformación")){
    		
    						// Information rows under a functional column. The cell depends on the
    						// functional requirement's origins, not on the information
    						// requirement's.
    						for(int m=0; m<reqInformacion.size(); m++) {
				Element elementofila= document.createElement("mFila");
				Element elementoRI= document.createElement("fm");
				Text textRI=document.createTextNode(reqInformacion.get(m).getIdent());
				elementoRI.appendChild(textRI);
				elementofila.appendChild(elementoRI);
				
				Element elementoaux=document.createElement("aux");
				Element elementotraza= document.createElement("traza");
				
				if(reqFuncional.get(rf1).getMOrigen().size()==0) {
				for(int ri=0; ri<reqInformacion.size();ri++) {
					Text texttr= document.createTextNode("tr1");
					elementotraza.appendChild(texttr);
					elementoaux.appendChild(elementotraza);
					elementofila.appendChild(elementoaux);
				}
				
				elementoMatriz.appendChild(elementofila);
				}else {
					for(int n=0; n<reqFuncional.get(rf1).getMOrigen().size();n++) {
						
						if(reqInformacion.get(m).getIdent().equals(reqFuncional.get(rf1).getMOrigen().get(n))) {
							Text texttr= document.createTextNode("tr2");
							elementotraza.appendChild(texttr);
						}
						else {
							Text texttr= document.createTextNode("tr1");
							elementotraza.appendChild(texttr);
						}
					elementoaux.appendChild(elementotraza);
					elementofila.appendChild(elementoaux);
					}
				
					elementoMatriz.appendChild(elementofila);
				}
			}
					}

//        	Matriz RESTRICCION rf1
        		
		if(matriz.get(i).getFila().equals("RequisitoRestricción")){
			
        			// Restriction rows of a functional column. An RF with origins ["RRE1"] marks
        			// row RRE1 with tr2.
        			for(int m=0; m<reqRestriccion.size(); m++) {
        				Element elementofila= document.createElement("mFila");
        				Element elementoRR= document.createElement("fm");
        				Text textRR=document.createTextNode(reqRestriccion.get(m).getIdent());
            			elementoRR.appendChild(textRR);
            			elementofila.appendChild(elementoRR);
				
						Element elementoaux=document.createElement("aux");
						Element elementotraza= document.createElement("traza");
						
						if(reqFuncional.get(rf1).getMOrigen().size()==0) {
        					for(int rr=0; rr<reqRestriccion.size();rr++) {
        						Text texttr= document.createTextNode("tr1");
        						elementotraza.appendChild(texttr);
        						elementoaux.appendChild(elementotraza);
        						elementofila.appendChild(elementoaux);
	
        						}
								
        				elementoMatriz.appendChild(elementofila);
						}else {
							for(int n=0; n<reqFuncional.get(rf1).getMOrigen().size();n++) {
						
								if(reqRestriccion.get(m).getIdent().equals(reqFuncional.get(rf1).getMOrigen().get(n))) {
									Text texttr= document.createTextNode("tr2");
									elementotraza.appendChild(texttr);
									}
									else {
										Text texttr= document.createTextNode("tr1");
										elementotraza.appendChild(texttr);
									}
									elementoaux.appendChild(elementotraza);
									elementofila.appendChild(elementoaux);
						}
								
						elementoMatriz.appendChild(elementofila);
		
        		}
			}
		}
            			
//		request REQUISITO FUNCIONAL-OBJETIVO
    	if(matriz.get(i).getFila().equals("Objetivo")){
    				 
    				// Objective rows. When the functional requirement has two origins, every row's
    				// traza carries exactly two tokens, however many objectives there are.
    				for(int m=0; m<objetivo.size(); m++) {
            			Element elementofila= document.createElement("mFila");
        				Element elementoObj= document.createElement("fm");
        				Text textObj=document.createTextNode(objetivo.get(m).getIdent());
            			elementoObj.appendChild(textObj);
            			elementofila.appendChild(elementoObj);
				
						Element elementoaux=document.createElement("aux");
						Element elementotraza= document.createElement("traza");
						
						if(reqFuncional.get(rf1).getMOrigen().size()==0) {
						for(int obj=0; obj<objetivo.size();obj++) {
						Text texttr= document.createTextNode("tr1");
						elementotraza.appendChild(texttr);
						elementoaux.appendChild(elementotraza);
						elementofila.appendChild(elementoaux);
						}
								
						elementoMatriz.appendChild(elementofila);
						}else {
							for(int n=0; n<reqFuncional.get(rf1).getMOrigen().size();n++) {
						
								if(objetivo.get(m).getIdent().equals(reqFuncional.get(rf1).getMOrigen().get(n))) {
				
								Text texttr= document.createTextNode("tr2");
								elementotraza.appendChild(texttr);
								}
								else {
									Text texttr= document.createTextNode("tr1");
									elementotraza.appendChild(texttr);
								}
							elementoaux.appendChild(elementotraza);
							elementofila.appendChild(elementoaux);
							}
								
							elementoMatriz.appendChild(elementofila);
				}
			}
		}
//		request REQUISITO FUNCIONAL-REQUISITO NO FUNCIONAL
    					
    					if(matriz.get(i).getFila().equals("RequisitoNoFuncional")){
	
    						// Non-functional rows end the functional column. A row kind of
    						// "RequisitoFuncional" has no branch, so it yields columns only.
    						for(int m=0; m<reqNoFuncional.size(); m++) {
    							Element elementofila= document.createElement("mFila");
    							Element elementoRNF= document.createElement("fm");
        						Text textRNF=document.createTextNode(reqNoFuncional.get(m).getIdent());
        						elementoRNF.appendChild(textRNF);
        						elementofila.appendChild(elementoRNF);
						
        						Element elementoaux=document.createElement("aux");
        						Element elementotraza= document.createElement("traza");
						
        						if(reqFuncional.get(rf1).getMOrigen().size()==0) {
        							for(int rnf=0; rnf<reqNoFuncional.size();rnf++) {
    						
        								Text texttr= document.createTextNode("tr1");
        								elementotraza.appendChild(texttr);
        								elementoaux.appendChild(elementotraza);
        								elementofila.appendChild(elementoaux);
    						
        								}
								
        								elementoMatriz.appendChild(elementofila);
        						}else {	
        							for(int n=0; n<reqFuncional.get(rf1).getMOrigen().size();n++) {
        	
        								if(reqNoFuncional.get(m).getIdent().equals(reqFuncional.get(rf1).getMOrigen().get(n))) {
    								Text texttr= document.createTextNode("tr2");
    								elementotraza.appendChild(texttr);
        								}
        								else {
        									Text texttr= document.createTextNode("tr1");
        									elementotraza.appendChild(texttr);
        								}
        							elementoaux.appendChild(elementotraza);
        							elementofila.appendChild(elementoaux);
    						}
						
        								elementoMatriz.appendChild(elementofila);
					}
				}
			}
        	}
        	}
        	
        	// Column kind "RequisitoNoFuncional". Rows follow in the order information,
        	// restriction, functional, objective, each decided by the non-functional requirement's
        	// origin list.
        	for(int rnf1=0; rnf1<reqNoFuncional.size();rnf1++) {
        		
        		if(matriz.get(i).getColumna().equals("RequisitoNoFuncional")) {
    					Element elementocolumna=document.createElement("mColumna");
    					Element elementoRNF=document.createElement("cm");
    					Text textRNF=document.createTextNode(reqNoFuncional.get(rnf1).getIdent());
    					elementoRNF.appendChild(textRNF);
    					elementocolumna.appendChild(elementoRNF);
    					elementoMatriz.appendChild(elementocolumna);
    					
//    					matriz rnf1 - requisito información
    					
    					if(matriz.get(i).getFila().equals("RequisitoInformación")){
    						for(int m=0; m<reqInformacion.size(); m++) {
    						Element elementofila= document.createElement("mFila");
    						Element elementoRI= document.createElement("fm");
    						Text textRI=document.createTextNode(reqInformacion.get(m).getIdent());
    						elementoRI.appendChild(textRI);
    						elementofila.appendChild(elementoRI);
    						
    						Element elementoaux=document.createElement("aux");
    						Element elementotraza= document.createElement("traza");
    						
    						// When the non-functional requirement has no origins, the row gets one
    						// tr1 per information requirement, so two of them give tr1tr1.
    						if(reqNoFuncional.get(rnf1).getMOrigen().size()==0) {
    							for(int ri=0; ri<reqInformacion.size();ri++) {
    								Text texttr= document.createTextNode("tr1");
    								elementotraza.appendChild(texttr);
    								elementoaux.appendChild(elementotraza);
    								elementofila.appendChild(elementoaux);
    								}
						
    								elementoMatriz.appendChild(elementofila);
    							}else {
    								for(int n=0; n<reqNoFuncional.get(rnf1).getMOrigen().size();n++) {
    								
    									if(reqInformacion.get(m).getIdent().equals(reqNoFuncional.get(rnf1).getMOrigen().get(n))) {
    										Text texttr= document.createTextNode("tr2");
    										elementotraza.appendChild(texttr);
    									}
    									else {
    										Text texttr= document.createTextNode("tr1");
    										elementotraza.appendChild(texttr);
    									}
    								elementoaux.appendChild(elementotraza);
    								elementofila.appendChild(elementoaux);
    			}
    							elementoMatriz.appendChild(elementofila);
						}
					}
		}
//Matriz rnf1- requisito restricción
		if(matriz.get(i).getFila().equals("RequisitoRestricción")){
					
					// Restriction rows for a non-functional column. The compared idents include
					// the "RRE" prefix.
					for(int m=0; m<reqRestriccion.size(); m++) {
					Element elementofila= document.createElement("mFila");
					Element elementoRR= document.createElement("fm");
					Text textRR=document.createTextNode(reqRestriccion.get(m).getIdent());
					elementoRR.appendChild(textRR);
					elementofila.appendChild(elementoRR);
					
					Element elementoaux=document.createElement("aux");
					Element elementotraza= document.createElement("traza");
					
					if(reqNoFuncional.get(rnf1).getMOrigen().size()==0) {
					for(int rr=0; rr<reqRestriccion.size();rr++) {
					Text texttr= document.createTextNode("tr1");
					elementotraza.appendChild(texttr);
					elementoaux.appendChild(elementotraza);
					elementofila.appendChild(elementoaux);
				}
					elementoMatriz.appendChild(elementofila);
			}else {
					for(int n=0; n<reqNoFuncional.get(rnf1).getMOrigen().size();n++) {
						
						if(reqRestriccion.get(m).getIdent().equals(reqNoFuncional.get(rnf1).getMOrigen().get(n))) {
							Text texttr= document.createTextNode("tr2");
							elementotraza.appendChild(texttr);
						}
						else {
							Text texttr= document.createTextNode("tr1");
							elementotraza.appendChild(texttr);
						}
					elementoaux.appendChild(elementotraza);
					elementofila.appendChild(elementoaux);
				}
					elementoMatriz.appendChild(elementofila);
				}
			}
		}
	
//matriz rnf1- requisito funcional
		if(matriz.get(i).getFila().equals("RequisitoFuncional")){
		
			for(int m=0; m<reqFuncional.size(); m++) {
			Element elementofila= document.createElement("mFila");
			Element elementoRF= document.createElement("fm");
			Text textRF=document.createTextNode(reqFuncional.get(m).getIdent());
			elementoRF.appendChild(textRF);
			elementofila.appendChild(elementoRF);
			
			Element elementoaux=document.createElement("aux");
			Element elementotraza= document.createElement("traza");
			
			if(reqNoFuncional.get(rnf1).getMOrigen().size()==0) {
			for(int rf=0; rf<reqFuncional.size();rf++) {
			Text texttr= document.createTextNode("tr1");
			elementotraza.appendChild(texttr);
			elementoaux.appendChild(elementotraza);
			elementofila.appendChild(elementoaux);
		}
			elementoMatriz.appendChild(elementofila);
	}else {
			for(int n=0; n<reqNoFuncional.get(rnf1).getMOrigen().size();n++) {
				
				// A non-functional requirement with origins ["RF1"] gives row RF1 the text tr2 and
				// row RF2 the text tr1.
				if(reqFuncional.get(m).getIdent().equals(reqNoFuncional.get(rnf1).getMOrigen().get(n))) {
					Text texttr= document.createTextNode("tr2");
					elementotraza.appendChild(texttr);
				}
				else {
					Text texttr= document.createTextNode("tr1");
					elementotraza.appendChild(texttr);
				}
			elementoaux.appendChild(elementotraza);
			elementofila.appendChild(elementoaux);
		}
			elementoMatriz.appendChild(elementofila);
	}
}
}
		
		if(matriz.get(i).getFila().equals("Objetivo")){
		
			for(int m=0; m<objetivo.size(); m++) {
			Element elementofila= document.createElement("mFila");
			Element elementoObj= document.createElement("fm");
			Text textObj=document.createTextNode(objetivo.get(m).getIdent());
			elementoObj.appendChild(textObj);
			elementofila.appendChild(elementoObj);
			
			Element elementoaux=document.createElement("aux");
			Element elementotraza= document.createElement("traza");
			
			if(reqNoFuncional.get(rnf1).getMOrigen().size()==0) {
			for(int obj=0; obj<objetivo.size();obj++) {
			Text texttr= document.createTextNode("tr1");
			elementotraza.appendChild(texttr);
			elementoaux.appendChild(elementotraza);
			elementofila.appendChild(elementoaux);
		}
			elementoMatriz.appendChild(elementofila);
	}else {
			for(int n=0; n<reqNoFuncional.get(rnf1).getMOrigen().size();n++) {
				
				// Objective rows close the last column kind. With origins ["OB1", "OB2"], row OB1
				// reads tr2tr1 and row OB2 reads tr1tr2.
				if(objetivo.get(m).getIdent().equals(reqNoFuncional.get(rnf1).getMOrigen().get(n))) {
					Text texttr= document.createTextNode("tr2");
					elementotraza.appendChild(texttr);
				}
				else {
					Text texttr= document.createTextNode("tr1");
					elementotraza.appendChild(texttr);
				}
			elementoaux.appendChild(elementotraza);
			elementofila.appendChild(elementoaux);
		}
			elementoMatriz.appendChild(elementofila);	
				}
						}
					}
				}
        	}
        	
        	// Appended to Documento only after all its columns and rows are built. A matrix with
        	// unknown kinds still appears with its ident, name and comments.
        	raiz.appendChild(elementoMatriz);
        }
		
		

		// Serialisation uses an identity Transformer with default settings, so the tree built
		// above is written as it stands.
		Source source= new DOMSource(document);
		// A relative path, so the file lands in the process's working directory and replaces any
		// earlier export there.
		Result result= new StreamResult(new File("resultado.xml"));
		Result console= new StreamResult(System.out);
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.transform(source, result);
		// The same transformer writes a second copy to standard output; the two transforms run one
		// after the other on the same source.
		transformer.transform(source, console);
	
	} catch (Exception e) {
		// Any exception from building or writing lands here, including a NullPointerException from
		// equals on a null fila, columna or organisation text. It is only printed to standard
		// error, and the method returns normally. Because the file is written only after the tree
		// is built, a failure while building produces no new resultado.xml.
		System.err.println("Error: "+ e);
	}
	
}
	/**
	 * Plain accessors for the prefix and the number. They do not notify observers, unlike setIdent
	 * below.
	 */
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
	
	/**
	 * Stores the key and notifies observers. Nothing checks it against id or id_n.
	 */
	public void setIdent(String ident) {
		this.ident = ident;
		setChanged(); notifyObservers();
	}
	
	
	public String getNombre() {
		return nombre;
	}
	
	/**
	 * Notifies observers. Because toXML keys its header block on this value, setting it to null
	 * removes the header from the next export.
	 */
	public void setNombre(String nombre) {
		this.nombre = nombre;
		setChanged(); notifyObservers();
	}
	
	public String getCreador() {
		return creador;
	}
	
	public void setCreador(String creador) {
		this.creador = creador;
		setChanged(); notifyObservers();
	}
	
	public String getFecha() { 
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
		setChanged(); notifyObservers();
	}
	
	public String getComentario() {
		return comentario;
	}
	
	public void setComentario(String comentario) {
		this.comentario = comentario;
		setChanged(); notifyObservers();
	}

	public String getPreparado() {
		return preparado;
	}

	public void setPreparado(String preparado) {
		this.preparado = preparado;
		setChanged();notifyObservers();
	}
	/**
	 * Returns the live Integer list. The setters in this group only replace the reference and send
	 * no notification.
	 */
	public ArrayList<Integer> getLIdentCU() {
		return lIdentCU;
	}

	public void setLIdentCU(ArrayList<Integer> lIdentCU) {
		this.lIdentCU = lIdentCU;
	}

	public ArrayList<Integer> getLIdentSE() {
		return lIdentSE;
	}

	public void setLIdentSE(ArrayList<Integer> lIdentSE) {
		this.lIdentSE = lIdentSE;
	}

	public ArrayList<Integer> getLIdentPRR() {
		return lIdentPRR;
	}

	public void setLIdentPRR(ArrayList<Integer> lIdentPRR) {
		this.lIdentPRR = lIdentPRR;
	}

	public ArrayList<Integer> getLIdentFI() {
		return lIdentFI;
	}

	public void setLIdentFI(ArrayList<Integer> lIdentFI) {
		this.lIdentFI = lIdentFI;
	}

	public ArrayList<Integer> getLIdentOR() {
		return lIdentOR;
	}

	public void setLIdentOR(ArrayList<Integer> lIdentOR) {
		this.lIdentOR = lIdentOR;
	}

	public ArrayList<Integer> getLIdentPA() {
		return lIdentPA;
	}

	public void setLIdentPA(ArrayList<Integer> lIdentPA) {
		this.lIdentPA = lIdentPA;
	}

	public ArrayList<Integer> getLIdentRE() {
		return lIdentRE;
	}

	public void setLIdentRE(ArrayList<Integer> lIdentRE) {
		this.lIdentRE = lIdentRE;
	}

	public ArrayList<Integer> getLIdentRR() {
		return lIdentRR;
	}

	public void setLIdentRR(ArrayList<Integer> lIdentRR) {
		this.lIdentRR = lIdentRR;
	}

	public ArrayList<Integer> getLIdentRI() {
		return lIdentRI;
	}

	public void setLIdentRI(ArrayList<Integer> lIdentRI) {
		this.lIdentRI = lIdentRI;
	}

	public ArrayList<Integer> getLIdentRF() {
		return lIdentRF;
	}

	public void setLIdentRF(ArrayList<Integer> lIdentRF) {
		this.lIdentRF = lIdentRF;
	}

	public ArrayList<Integer> getLIdentRNF() {
		return lIdentRNF;
	}

	public void setLIdentRNF(ArrayList<Integer> lIdentRNF) {
		this.lIdentRNF = lIdentRNF;
	}

	public ArrayList<Integer> getLIdentAC() {
		return lIdentAC;
	}

	public void setLIdentAC(ArrayList<Integer> lIdentAC) {
		this.lIdentAC = lIdentAC;
	}

	public ArrayList<Integer> getLIdentOB() {
		return lIdentOB;
	}

	public void setLIdentOB(ArrayList<Integer> lIdentOB) {
		this.lIdentOB = lIdentOB;
	}

	public ArrayList<Integer> getLIdentMR() {
		return lIdentMR;
	}

	public void setLIdentMR(ArrayList<Integer> lIdentMR) {
		this.lIdentMR = lIdentMR;
	}

	
	
	/**
	 * Persists one object in its own transaction and entity manager. A new EntityManagerFactory is
	 * built on every call and closed at its end.
	 */
	public void persist(Object object) {
        // The unit name "ArquitecturaPU" must match a persistence unit defined in the
        // application's persistence.xml. Otherwise createEntityManagerFactory throws before
        // anything is stored, and that exception is not caught here.
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        // The transaction begins before the try, so only failures from persist and commit reach
        // the rollback below.
        em.getTransaction().begin();
        try {
            // Accepts any object, not only this document. The @OneToMany fields above declare no
            // cascade, so JPA does not persist a document's children along with it.
            em.persist(object);
            em.getTransaction().commit();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the stack trace is printed, the transaction rolled back if still active
            // and the exception rethrown, so the caller sees that the object was not stored.
            if (em.getTransaction().isActive()) em.getTransaction().rollback();
            // Compiles without a throws clause because the try block throws only unchecked
            // exceptions, so Java's precise rethrow treats e as unchecked.
            throw e;
        } finally {
            // The entity manager and the factory are closed whether the commit succeeded or not.
            em.close();    
            emf.close();
		}
    }
}
