/*
 * Keeps the list of requirement documents and builds new or edited DocumentoReq entries, each with
 * an ident of DOCR followed by its number. Neither NuevoDocu nor editarDocu calls setChanged, so
 * GestorDocus observers are not notified by them. The no-argument constructor starts with an empty
 * list; the JFrame one seeds the list with one blank document.
 */
package modelo;

import java.util.ArrayList;
import java.util.Observable;

import javax.swing.JFrame;

public class GestorDocus extends Observable{
    
    //CARDINALIDAD
    private ArrayList<DocumentoReq> mDocReq = new ArrayList<DocumentoReq>();
    private JFrame auxJF;

    public GestorDocus() {
    }

    public GestorDocus(JFrame jf) {
        DocumentoReq doc = new DocumentoReq();
        mDocReq.add(doc);
        this.setDocReq(mDocReq);
        auxJF = jf;
    }

    public ArrayList<DocumentoReq> getDocReq() {
        return mDocReq;
    }

    public void setDocReq(ArrayList<DocumentoReq> mDocReq) {
        this.mDocReq = mDocReq;
    }

    /**
     * The document numbered Id is removed and the edited copy is appended. With [DOCR1, DOCR2,
     * DOCR3], editing Id 1 gives [DOCR2, DOCR3, DOCR1].
     */
    public DocumentoReq editarDocu(int Id, String Nombre, String fecha, String creador,
                          String preparado, String comentario){
        DocumentoReq auxDoc = new DocumentoReq();
        
        auxDoc.setId("DOCR");
        auxDoc.setId_n(Id);
        auxDoc.setIdent(auxDoc.getId()+String.valueOf(Id));
        auxDoc.setNombre(Nombre);
        auxDoc.setFecha(fecha);
        auxDoc.setCreador(creador);
        auxDoc.setPreparado(preparado);
        auxDoc.setComentario(comentario);
        
        // Se quita el documento anterior y el editado se añade al final
        this.getDocReq().removeIf(d -> d.getId_n() == Id);
        this.getDocReq().add(auxDoc);
        
        return auxDoc;
    }
    
    /**
     * Appends without looking for an existing number: Id 4 gives DOCR4 even if DOCR4 is already
     * listed, and a later editarDocu with Id 4 removes both.
     */
    public DocumentoReq NuevoDocu(int Id, String Nombre, String fecha, String creador,
                          String preparado, String comentario){
        DocumentoReq auxDoc = new DocumentoReq();
        
        auxDoc.setId("DOCR");
        auxDoc.setId_n(Id);
        auxDoc.setIdent(auxDoc.getId()+String.valueOf(Id));
        auxDoc.setNombre(Nombre);
        auxDoc.setFecha(fecha);
        auxDoc.setCreador(creador);
        auxDoc.setPreparado(preparado);
        auxDoc.setComentario(comentario);
        
        this.getDocReq().add(auxDoc);
        
        return auxDoc;
    }
}
