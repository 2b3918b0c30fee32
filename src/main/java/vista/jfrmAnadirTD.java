/*
 * Lets the user pick one or more element identifiers of the shared requirements document and
 * appends them to a trace list owned by another form. The constructor fills the choices from five
 * element kinds and skips the element under edit. Aceptar copies the target list's entries plus
 * the selection into a fresh model and installs it on that list. Whether the window closes through
 * Aceptar, Cancelar or the close box, the parent window is enabled again.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;

import modelo.DocumentoReq;
import modelo.Objetivo;
import modelo.RequisitoFuncional;
import modelo.RequisitoInformacion;
import modelo.RequisitoNoFuncional;
import modelo.RequisitoRestriccion;

/**
 * Picker that adds destination traces (or, through jfrmAnadirTO, origin traces) to the list of
 * the form that opened it.
 */
public class jfrmAnadirTD extends JFrame {

    /**
     * Window enabled again when the picker closes.
     */
    JFrame jfaux;
    DocumentoReq auxDocPpal;
    /**
     * Trace list of the calling form; on Aceptar its model is replaced, not edited.
     */
    JList auxJL;
    /**
     * "Destino" or "Origen"; shown in the title and, lower-cased, in the messages.
     */
    String tipo;

    /**
     * list is the form's destination trace list; ident is the element being edited, which is left
     * out of the choices.
     */
    public jfrmAnadirTD(JFrame parent, DocumentoReq docPpal, JList list, String ident) {
        this(parent, docPpal, list, ident, "Destino");
    }

    jfrmAnadirTD(JFrame parent, DocumentoReq docPpal, JList list, String ident, String tipoTraza) {
        // tipo must be set before initComponents, because the title is built from it there.
        tipo = tipoTraza;
        initComponents();
        jfaux = parent;
        auxDocPpal = docPpal;
        auxJL = list;
        // Several identifiers can be chosen at once, in separate ranges.
        jlstTrazas.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // The kinds a traceability matrix traces, in the order of jfrmAnadirF.
        ArrayList<String> idents = new ArrayList<String>();
        // The order here fixes the order of choices: objetivos, then information, restriction,
        // functional and non-functional requirements.
        for (Objetivo x : auxDocPpal.getObjetivo()) idents.add(x.getIdent());
        for (RequisitoInformacion x : auxDocPpal.getRequisitoInformacion()) idents.add(x.getIdent());
        for (RequisitoRestriccion x : auxDocPpal.getRequisitoRestriccion()) idents.add(x.getIdent());
        for (RequisitoFuncional x : auxDocPpal.getRequisitoFuncional()) idents.add(x.getIdent());
        for (RequisitoNoFuncional x : auxDocPpal.getRequisitoNoFuncional()) idents.add(x.getIdent());
        DefaultListModel listModel = new DefaultListModel();
        for (String s : idents) {
            // Compared with equals, so a null ident excludes nothing and every identifier is
            // offered; two elements sharing an identifier both appear.
            if (!s.equals(ident)) {
                listModel.addElement(s);
            }
        }
        jlstTrazas.setModel(listModel);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jlstTrazas = new JList();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // DISPOSE_ON_CLOSE makes the close box fire windowClosed, the same route that dispose()
        // takes.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Añadir Traza " + tipo);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jScrollPane1.setViewportView(jlstTrazas);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, 114, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap(31, Short.MAX_VALUE))
        );

        // pack sizes the window to the layout's preferred sizes: a 150 by 191 list beside the two
        // buttons.
        pack();
    }

    /**
     * dispose also fires windowClosed, so the parent is re-enabled after Aceptar too.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        dispose();
    }

    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        // formWindowClosed enables the parent again once dispose fires windowClosed.
        jfaux.setEnabled(true);
        dispose();
    }

    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        // getSelectedIndex is -1 only when nothing is selected.
        if (jlstTrazas.getSelectedIndex() == -1) {
            mostrarmensaje("No ha insertado ninguna traza " + tipo.toLowerCase());
        } else {
            // The list keeps its entries: before editarPropiedades it still has the JList's own
            // empty model, which cannot be added to, so a new model takes the old entries first.
            DefaultListModel listModel = new DefaultListModel();
            // Example: a target list holding RF1 and a selection of OBJ2 and RI1 gives RF1, OBJ2,
            // RI1. Entries already present are not checked, so picking RF1 again lists it twice.
            for (int p = 0; p < auxJL.getModel().getSize(); p++) {
                listModel.addElement(auxJL.getModel().getElementAt(p));
            }
            // getSelectedValuesList returns the picks in list order, so they follow the document
            // order built by the constructor.
            for (Object o : jlstTrazas.getSelectedValuesList()) {
                listModel.addElement(o);
            }
            auxJL.setModel(listModel);
            mostrarmensaje("Insertada la traza " + tipo.toLowerCase());
        }
        // Reached on both branches, so the picker closes even when nothing was chosen and the user
        // must open it again.
        dispose();
    }

    /**
     * Both the empty-selection notice and the success notice use this warning dialog.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje,
                "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    private JScrollPane jScrollPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JList jlstTrazas;

}
