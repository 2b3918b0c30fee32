/*
 * A Swing form that creates or edits one Subobjetivo belonging to a given Objetivo. The
 * constructor previews the next identifier from the objective's LIdentSO flag list, and
 * editarPropiedades switches the form into edit mode and loads an existing subobjective's values.
 * Aceptar has two paths. When creating, it claims a number, builds the subobjective through
 * nuevoSubObj and inserts a tree node at the stored parent and index. When editing, it removes the
 * matching subobjective and rebuilds it with the same number. Every path ends in dispose, which
 * fires windowClosed and so reaches formWindowClosed, where the form leaves the document's
 * observer list.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Objetivo;
import modelo.Subobjetivo;

/**
 * Implements Observer so that update can refill the fields from newSubob when the observed
 * document notifies it.
 */
public class jfrmSubobjetivo extends JFrame implements Observer {

    //modelo
    DocumentoReq auxDocPpal;
    //padre
    jfrmPrincipal jfaux;
    //objetosecundario
    Subobjetivo newSubob;
    //identificador del nodo donde se insertara
    MutableTreeNode auxinsertNode;
    //posicion en el que se insertara
    int auxinsertIndex;
    //identificador del objetivo al que pertenece
    Objetivo auxOb;
    //identificador para comprobar si se va a editar
    private boolean editar = false;
    MutableTreeNode parent;
    int insertIndex2;

    /** constructor parametrizado */
    public jfrmSubobjetivo(jfrmPrincipal jf,
            DocumentoReq docPpal,
            MutableTreeNode insertNode,
            int insertIndex,
            Objetivo Ob) {

        // Only references are stored here; neither the objective nor the tree is changed until
        // Aceptar is pressed.
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxOb = Ob;
        auxDocPpal = docPpal;

        // This path is resolved against the classpath.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/subobjetivo.jpg")).getImage());
        // Must run before the identifier is written below, because jtxtId is null until
        // initComponents creates it.
        initComponents();

        //se cambia el ID
        int l = 0;
        int i = 0;
        // cont is the number of slot flags and i starts as the number of existing subobjetivos;
        // equal sizes mean no earlier slot has been freed.
        int cont = auxOb.getLIdentSO().size();
        i = auxOb.getSubobjetivo().size();
        // With three subobjetivos and LIdentSO [1, 1, 1], i becomes 4 and the preview is SUBO4. If
        // the else branch finds no zero flag, i keeps the subobjective count.
        if (i == cont) {
            i++;
        } else {
            // The first free slot is taken. With LIdentSO [1, 0, 1, 0] and two subobjetivos the
            // preview is SUBO2.
            for (l = 0; l < cont; l++) {
                if (auxOb.getLIdentSO().get(l) == 0) {
                    i = l + 1;
                    break;
                }
            }
        }
        // This is only a preview: nothing is marked in LIdentSO here, and Aceptar repeats the same
        // computation when it claims the slot.
        String ident = "SUBO" + String.valueOf(i);
        jtxtId.setText(ident);
    }

    /** crea y coloca los componentes de la ventana */
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaSistema = new JTextArea();
        jtxtId = new JTextField();
        jLabel14 = new JLabel();
        jPanel4 = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jcbImportancia = new JComboBox();
        jcbUrgencia = new JComboBox();
        jcbEstado = new JComboBox();
        jcbEstabilidad = new JComboBox();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        //se configura el cierre de la ventana y se le añade un listener
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Subobjetivo");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbNombre.setText("Nombre");
        jLabel1.setText("El sistema deberá...");
        jtxaSistema.setColumns(20);
        jtxaSistema.setRows(5);
        // The description starts as "PD", matching the first entry of each combo box, so an
        // untouched form stores "PD" everywhere.
        jtxaSistema.setText("PD");
        jScrollPane1.setViewportView(jtxaSistema);

        // Read-only because the identifier is always computed, either from the free-slot search or
        // from the subobjective being edited.
        jtxtId.setEditable(false);
        jLabel14.setText("Identificador:");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGap(20, 20, 20).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jLabel1)).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jlbNombre).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE))).addContainerGap(18, Short.MAX_VALUE)).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE).addGap(256, 256, 256)));
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGap(11, 11, 11).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jtxtId).addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jlbNombre).addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 165, Short.MAX_VALUE).addContainerGap()));
        jTabbedPane1.addTab("General", jPanel2);

        jLabel2.setText("Importancia");
        jLabel3.setText("Urgencia");
        jLabel4.setText("Estado de desarrollo");
        jLabel5.setText("Estabilidad");

        // Aceptar stores these exact strings through toString. Selecting them again by equality
        // works only when the stored text matches an entry character for character, including
        // trailing spaces, because a non-editable combo box ignores values it does not contain.
        jcbImportancia.setModel(new DefaultComboBoxModel(new String[]{"PD", "vital", "importante"
                }));
        jcbUrgencia.setModel(new DefaultComboBoxModel(new String[]{"PD ", "inmediata", "hay presión"
                }));
        jcbEstado.setModel(new DefaultComboBoxModel(new String[]{"PD", "en construcción", "pendiente de verificación"
                }));
        jcbEstabilidad.setModel(new DefaultComboBoxModel(new String[]{"PD", "baja ", "media"
                }));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addGap(20, 20, 20).addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addComponent(jLabel5).addContainerGap()).addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup().addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jcbEstabilidad, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE).addComponent(jcbImportancia, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE).addComponent(jLabel2, GroupLayout.Alignment.LEADING).addComponent(jLabel3, GroupLayout.Alignment.LEADING).addComponent(jcbUrgencia, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE).addComponent(jLabel4, GroupLayout.Alignment.LEADING).addComponent(jcbEstado, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE)).addContainerGap(27, GroupLayout.PREFERRED_SIZE)))));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(jLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jcbImportancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jLabel3).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jcbUrgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jLabel4).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jcbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(jLabel5).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jcbEstabilidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(27, Short.MAX_VALUE)));
        jTabbedPane1.addTab("Prioridad", jPanel4);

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
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jbtnAceptar).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jbtnCancelar).addGap(248, 248, 248)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(41, Short.MAX_VALUE).addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 285, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Sizes the frame to the preferred sizes set by the layouts above.
        pack();
    }
    /** evento del boton CancelarActionPerformed */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed
        // The explicit dispose also triggers formWindowClosed, so the observer removal happens on
        // cancel as well.
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed
    /** evento del cierre de la ventana */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        jfaux.setEnabled(true);
        // Removes this form from the document's observers so later notifications no longer reach
        // update after the window is gone.
        auxDocPpal.deleteObserver(this);
        dispose();
    }//GEN-LAST:event_formWindowClosed

    /** carga en la ventana los datos del subobjetivo que se va a editar */
    void editarPropiedades(Subobjetivo SO) {
        // Makes Aceptar take the replace branch instead of claiming a new slot.
        editar = true;
        jtxtId.setText(SO.getIdent());
        jtxtNombre.setText(SO.getNombre());
        jtxaSistema.setText(SO.getDescripcion());
        jcbImportancia.setSelectedItem(SO.getImportancia());
        jcbUrgencia.setSelectedItem(SO.getUrgencia());
        jcbEstado.setSelectedItem(SO.getEstado());
        jcbEstabilidad.setSelectedItem(SO.getEstabilidad());

    }

    /** evento del boton jbtnAceptar */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed      

        int j = 0;
        int l = 0;
        // Used only by the edit branch to find the subobjective. The create branch computes its
        // number again.
        String ident = jtxtId.getText();
        if (!editar) {
            //se averigua el ID
            int cont = auxOb.getLIdentSO().size();
            int i = auxOb.getSubobjetivo().size();
            if (i == cont) {
                i++;
                // Appending grows the flag list in step with the new subobjective, so the next
                // search again sees equal sizes.
                auxOb.getLIdentSO().add(1);
            } else {
                for (l = 0; l < cont; l++) {
                    if (auxOb.getLIdentSO().get(l) == 0) {
                        i = l + 1;
                        auxOb.getLIdentSO().set(l, 1);
                        break;
                    }
                }
            }
            // Passes the number i, not the identifier string. The combo values go in as their
            // toString text.
            newSubob = auxOb.nuevoSubObj(i,
                    jtxtNombre.getText(),
                    jtxaSistema.getText(),
                    jcbImportancia.getSelectedItem().toString(),
                    jcbUrgencia.getSelectedItem().toString(),
                    jcbEstado.getSelectedItem().toString(),
                    jcbEstabilidad.getSelectedItem().toString());

            // The node's user object is the identifier string built by the Subobjetivo, not the
            // object itself.
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(newSubob.getIdent());
            // The cast requires the main window's tree to use a DefaultTreeModel.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the model's listeners so the visible tree updates.
            // auxinsertIndex must lie between 0 and the child count of auxinsertNode, or
            // DefaultMutableTreeNode throws ArrayIndexOutOfBoundsException.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            //se actualiza el arbol
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Subobjetivo " + newSubob.getNombre());
            jfaux.setEnabled(true);
            dispose();
        } else {
            //se busca hasta encontrar el ID que se va a editar
            boolean encontrado = false;
            // Stops at the first subobjective whose identifier equals the one shown. If none
            // matches, nothing is removed or created.
            for (int i = 0; i < auxOb.getSubobjetivo().size() && !encontrado; i++) {
                if (auxOb.getSubobjetivo().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    // The numeric part of the old subobjective is kept, so the rebuilt one gets
                    // the same identifier and LIdentSO needs no change.
                    j = auxOb.getSubobjetivo().get(i).getId_n();
                    // Removing inside the loop is fine because encontrado ends it at once. The
                    // replacement keeps its own number.
                    auxOb.getSubobjetivo().remove(i);
                    newSubob = auxOb.nuevoSubObj(j,
                            jtxtNombre.getText(),
                            jtxaSistema.getText(),
                            jcbImportancia.getSelectedItem().toString(),
                            jcbUrgencia.getSelectedItem().toString(),
                            jcbEstado.getSelectedItem().toString(),
                            jcbEstabilidad.getSelectedItem().toString());
                }
            }
            //se actualiza el arbol
            jfaux.LeeArbol();
            // Both branches show the same text and then re-enable and close in the same order.
            mostrarmensaje("Insertado el Subobjetivo " + newSubob.getNombre());
            jfaux.setEnabled(true);
            dispose();
        }
    }//GEN-LAST:event_jbtnAceptarActionPerformed
    /** muestra un mensaje de advertencia */
    private void mostrarmensaje(String mensaje) {
        // The dialog is modal, so the caller's following steps wait until the user dismisses it.
        JOptionPane.showMessageDialog(this,
                mensaje,
                "Advertencia",
                JOptionPane.WARNING_MESSAGE);
    }

    /** actualiza los campos de la ventana
     * @param o Observable
     * @param arg Object
     **/
    public void update(Observable o, Object arg) {
        // Reads from newSubob, which Aceptar assigns. String.valueOf turns a null property into
        // the text "null" instead of throwing.
        jtxtNombre.setText(String.valueOf(newSubob.getNombre()));
        jtxaSistema.setText(String.valueOf(newSubob.getDescripcion()));
        jcbImportancia.setSelectedItem(String.valueOf(newSubob.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newSubob.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newSubob.getEstado()));
        jcbEstabilidad.setSelectedItem(String.valueOf(newSubob.getEstabilidad()));
    }

//GEN-BEGIN:variables
    // Variables declaration - do not modify                     
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JLabel jlbNombre;
    private JTextArea jtxaSistema;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    // End of variables declaration//GEN-END:variables
}
