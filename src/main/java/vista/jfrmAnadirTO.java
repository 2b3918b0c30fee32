package vista;

import javax.swing.JFrame;
import javax.swing.JList;

import modelo.DocumentoReq;

/**
 * Picker that adds origin traces to the list of the form that opened it; it works as jfrmAnadirTD.
 */
public class jfrmAnadirTO extends jfrmAnadirTD {

    public jfrmAnadirTO(JFrame parent, DocumentoReq docPpal, JList list, String ident) {
        super(parent, docPpal, list, ident, "Origen");
    }
}
