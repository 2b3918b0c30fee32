/*
 * Lets the user pick one of five fixed requirement types and puts it into the row list of the
 * traceability matrix window. On Aceptar the chosen name becomes the only entry of a new model
 * given to that list, so what it showed before is dropped. Any dispose of this frame fires
 * windowClosed, so every way out re-enables the matrix window through formWindowClosed.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractListModel;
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

public class jfrmAnadirF extends JFrame {

    /**
     * Matrix window that Aceptar makes visible and formWindowClosed re-enables.
     */
    jfrmMatrizRastreabilidad jfauxMR;
    DocumentoReq auxDocPpal;
    /**
     * Recreated on each Aceptar, so no earlier choice carries over.
     */
    DefaultListModel listModel;
    /**
     * Row list in the matrix window whose model Aceptar replaces.
     */
    JList auxJLF;

    /**
     * jlstFila is created in initComponents, so that call must come before the selection mode is
     * set. Single selection lets getSelectedValue return the one chosen row type.
     */
    public jfrmAnadirF(jfrmMatrizRastreabilidad jf, DocumentoReq docPpal, JList jlF) {
        initComponents();
        jfauxMR = jf;
        auxDocPpal = docPpal;
        auxJLF = jlF;
        jlstFila.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jlstFila = new JList<>();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Añadir Fila");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // Fixed model of five names at indices 0 to 4, the same choices offered for columns.
        jlstFila.setModel(new AbstractListModel() {
            String[] strings = { "Objetivo", "RequisitoInformación", "RequisitoRestricción", "RequisitoFuncional", "RequisitoNoFuncional" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(jlstFila);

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
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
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

        pack();
    }

    private void formWindowClosed(WindowEvent evt) {
        jfauxMR.setEnabled(true);
        dispose();
    }

    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfauxMR.setEnabled(true);
        dispose();
    }

    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        // A fresh one-element model means the row list shows exactly the chosen entry afterwards.
        listModel = new DefaultListModel();
        if (jlstFila.getSelectedIndex() == -1) {
            // With nothing selected the target list keeps what it had.
            mostrarmensaje("No ha insertado ninguna fila");
        } else {
            listModel.addElement(jlstFila.getSelectedValue().toString());
            auxJLF.setModel(listModel);
            mostrarmensaje("Insertada la Fila");
        }
        // Only visibility is set here; enabling happens in formWindowClosed, which the following
        // dispose fires.
        jfauxMR.setVisible(true);
        dispose();
    }

    /**
     * The dialog is modal, so dispose in the caller waits until the user dismisses it.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje,
                "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    private JScrollPane jScrollPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JList jlstFila;

}
