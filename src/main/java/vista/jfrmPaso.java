/*
 * Shows a window for one paso of a caso de uso and writes its fields into that caso de uso when
 * Aceptar is pressed. The constructor stores the main window, the document, the tree node and
 * index for insertion, and the caso de uso. It then builds the components and proposes an
 * identifier from the caso de uso's flag list. In insert mode, Aceptar claims a number in that
 * list, calls nuevoPaso and adds a tree node. After editarPropiedades, Aceptar instead rebuilds
 * the matching paso in its old place. Every exit re-enables the main window, and both buttons
 * reread its tree first.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.CasodeUso;
import modelo.DocumentoReq;
import modelo.PasoCU;

/**
 * Form for creating or editing one paso of a caso de uso. The new node goes under the caso de
 * uso's node.
 */
public class jfrmPaso extends JFrame implements Observer {

    //modelo
    DocumentoReq auxDocPpal;
    //padre
    jfrmPrincipal jfaux;
    //objetosecundario
    PasoCU newPS;
    //identificador del nodo donde se insertara
    MutableTreeNode auxinsertNode;
    //posicion en el que se insertara
    int auxinsertIndex;
    //caso de uso al que pertenece
    CasodeUso auxCU;
    //identificador para comprobar si se va a editar
    private boolean editar = false;

    /** constructor parametrizado */
    public jfrmPaso(jfrmPrincipal jf,
            DocumentoReq docPpal,
            MutableTreeNode insertNode,
            int insertIndex,
            CasodeUso CU) {

        // The arguments are stored before initComponents runs, because initComponents reads
        // auxDocPpal to fill the actor and caso de uso combos. Calling it earlier would find that
        // field still null.
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxCU = CU;
        auxDocPpal = docPpal;

        // The window icon is loaded from a resource on the classpath, next to the other form
        // images.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/paso.jpg")).getImage());
        initComponents();

        //se cambia el ID
        int l = 0;
        // Preview only: Aceptar repeats the same search in LIdentPS and marks the slot.
        int i = 0;
        // cont is the length of the caso de uso's flag list and i is its number of pasos. When the
        // two are equal there is no free slot, so the proposal is one past the end. For example,
        // flags [1,1] with 2 pasos give i = 3.
        int cont = auxCU.getLIdentPS().size();
        i = auxCU.getPasoCU().size();
        if (i == cont) {
            i++;
        } else {
            // When the counts differ, the first flag equal to 0 is reused. For example, flags
            // [1,0,1] with 2 pasos give l = 1 and i = 2. If no flag is 0, i keeps the number of
            // pasos.
            for (l = 0; l < cont; l++) {
                if (auxCU.getLIdentPS().get(l) == 0) {
                    i = l + 1;
                    break;
                }
            }
        }
        // The number is joined to the caso de uso's identifier, so i = 2 gives "PCU2. " followed
        // by getIdent(). The edit branch of Aceptar later compares against this exact text.
        String ident = "PCU" + String.valueOf(i) + ". " + auxCU.getIdent();
        jtxtId.setText(ident);
    }

    /** crea y coloca los componentes de la ventana */
    private void initComponents() {
        // Every component is created before any of them is configured or placed in a layout, and
        // the fields keep them so the event handlers can read them.
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jLabel14 = new JLabel();
        jtxtId = new JTextField();
        jchbCondicional = new JCheckBox();
        jlbCondicion = new JLabel();
        jtxtCondicion = new JTextField();
        jlbRealiza = new JLabel();
        jrbtnSistema = new JRadioButton();
        jrbtnActor = new JRadioButton();
        jcbActor = new JComboBox();
        jrbtnIE = new JRadioButton();
        jcbIE = new JComboBox();
        jlbAccion = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaAccion = new JTextArea();
        jPanel3 = new JPanel();
        jlbValor = new JLabel();
        jspValor = new JSpinner();
        jlbUnidad = new JLabel();
        jtxtUnidad = new JTextField();
        jPanel4 = new JPanel();
        jScrollPane2 = new JScrollPane();
        jtxaComentarios = new JTextArea();
        bgrpAccion = new ButtonGroup();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        //se configura el cierre de la ventana y se le añade un listener
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Paso");
        // windowClosed fires after dispose, whether the close box or one of the buttons caused it,
        // so formWindowClosed is the single place that cleans up.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jLabel14.setText("Identificador:");
        // Read-only because the edit branch of Aceptar finds the paso by this text.
        jtxtId.setEditable(false);

        // The checkbox and the condition field do not depend on each other, so the condition text
        // is stored whether or not the box is ticked.
        jchbCondicional.setText("El paso es condicional");
        jlbCondicion.setText("Condición");

        jlbRealiza.setText("La acción la realiza:");
        jrbtnSistema.setText("El sistema");
        jrbtnActor.setText("El actor");
        jrbtnIE.setText("Se realiza el caso de uso");
        // Putting the three radio buttons in one group makes them exclusive. Selecting El sistema
        // by default means a new paso always carries exactly one true flag out of the three.
        bgrpAccion.add(jrbtnSistema);
        bgrpAccion.add(jrbtnActor);
        bgrpAccion.add(jrbtnIE);
        jrbtnSistema.setSelected(true);

        // The combos list the document's actors and casos de uso after a "PD" entry, so there is
        // always a selection to store.
        DefaultComboBoxModel actores = new DefaultComboBoxModel(new String[]{"PD"});
        // Each actor's identifier becomes one entry after "PD", in the order the document keeps
        // them. The caso de uso combo below is built the same way.
        for (int k = 0; k < auxDocPpal.getActor().size(); k++) {
            actores.addElement(auxDocPpal.getActor().get(k).getIdent());
        }
        jcbActor.setModel(actores);
        DefaultComboBoxModel casos = new DefaultComboBoxModel(new String[]{"PD"});
        for (int k = 0; k < auxDocPpal.getCasodeUso().size(); k++) {
            casos.addElement(auxDocPpal.getCasodeUso().get(k).getIdent());
        }
        jcbIE.setModel(casos);

        jlbAccion.setText("Acción");
        jtxaAccion.setColumns(20);
        jtxaAccion.setRows(4);
        jScrollPane1.setViewportView(jtxaAccion);

        // The General tab stacks several rows: the identifier row, the checkbox, the condition
        // row, the three radio buttons with the actor and caso de uso combos beside the last two,
        // and finally the action text area, which grows with the window.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jLabel14).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)).addComponent(jchbCondicional).addGroup(jPanel2Layout.createSequentialGroup().addComponent(jlbCondicion).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jtxtCondicion, GroupLayout.DEFAULT_SIZE, 320, Short.MAX_VALUE)).addComponent(jlbRealiza).addComponent(jrbtnSistema).addGroup(jPanel2Layout.createSequentialGroup().addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jrbtnActor).addComponent(jrbtnIE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jcbActor, 0, 150, Short.MAX_VALUE).addComponent(jcbIE, 0, 150, Short.MAX_VALUE))).addComponent(jlbAccion).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE)).addContainerGap()));
        // The vertical order matches the horizontal rows. The baseline groups keep each label
        // level with its field.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel2Layout.createSequentialGroup().addGap(11, 11, 11).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel14).addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jchbCondicional).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jlbCondicion).addComponent(jtxtCondicion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jlbRealiza).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jrbtnSistema).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jrbtnActor).addComponent(jcbActor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jrbtnIE).addComponent(jcbIE, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jlbAccion).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE).addContainerGap()));
        jTabbedPane1.addTab("General", jPanel2);

        jlbValor.setText("Valor");
        // Valor takes whole numbers from 0 up to Integer.MAX_VALUE in steps of 1 and starts at 0.
        // Aceptar reads it back through Number.intValue.
        jspValor.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        jlbUnidad.setText("Unidad");

        // The Rendimiento tab is a single row: Valor, its spinner at a fixed width of 80, Unidad,
        // and a unit field that stretches.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addGap(20, 20, 20).addComponent(jlbValor).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jspValor, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jlbUnidad).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jtxtUnidad, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE).addContainerGap()));
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel3Layout.createSequentialGroup().addContainerGap().addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jlbValor).addComponent(jspValor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(jlbUnidad).addComponent(jtxtUnidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        jTabbedPane1.addTab("Rendimiento", jPanel3);

        jtxaComentarios.setColumns(20);
        jtxaComentarios.setRows(5);
        jScrollPane2.setViewportView(jtxaComentarios);

        // The Comentarios tab holds only the comment area, which fills the panel in both
        // directions.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 395, Short.MAX_VALUE).addContainerGap()));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE).addContainerGap()));
        jTabbedPane1.addTab("Comentarios", jPanel4);

        jbtnAceptar.setText("Aceptar");
        // Aceptar does all the writing to the model. Cancelar writes nothing.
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

        // The tab pane keeps a fixed width of 438. Both buttons sit in a non-resizable column to
        // its right and stretch to the same width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1).addGroup(layout.createSequentialGroup().addComponent(jbtnAceptar).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jbtnCancelar))).addContainerGap()));
        // pack sizes the window to the preferred sizes set by the layouts above.
        pack();
    }

    /** evento del boton CancelarActionPerformed */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        // Cancelar changes nothing in the caso de uso. It only rereads the main tree and returns
        // control to the main window.
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        dispose();
    }

    /** evento del cierre de la ventana */
    private void formWindowClosed(WindowEvent evt) {
        // dispose() from either button also fires windowClosed, so this runs after every exit.
        jfaux.setEnabled(true);
        // Removing this form from the document's observers stops update from being called on a
        // closed window.
        auxDocPpal.deleteObserver(this);
        dispose();
    }

    /** carga en la ventana los datos del paso que se va a editar */
    void editarPropiedades(PasoCU PS) {
        // Setting editar makes Aceptar look up the paso by its identifier instead of claiming a
        // new number. The identifier set here replaces the one the constructor proposed.
        editar = true;
        jtxtId.setText(PS.getIdent());
        jchbCondicional.setSelected(PS.getEsCondicional());
        jtxtCondicion.setText(PS.getCondicion());
        // Within the button group only a true value changes the selection, so the button whose
        // getter returns true ends up selected.
        jrbtnSistema.setSelected(PS.getAccionSistema());
        jrbtnActor.setSelected(PS.getAccionActor());
        jrbtnIE.setSelected(PS.getInclusionExtension());
        // On these non-editable combos, a value not in the list leaves the current selection
        // unchanged. An actor or caso de uso no longer in the document therefore shows as "PD".
        jcbActor.setSelectedItem(PS.getActor());
        jcbIE.setSelectedItem(PS.getIE());
        jtxaAccion.setText(PS.getAccion());
        jspValor.setValue(PS.getValor());
        jtxtUnidad.setText(PS.getUnidad());
        jtxaComentarios.setText(PS.getComentarios());
    }

    /** evento del boton jbtnAceptar */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {

        // j receives the number of the paso being edited. ident is the read-only identifier text
        // used to find that paso.
        int j = 0;
        int l = 0;
        String ident = jtxtId.getText();
        if (!editar) {
            //se averigua el ID
            int cont = auxCU.getLIdentPS().size();
            // This is the same choice the constructor made, so the number stored matches the
            // identifier the user saw.
            int i = auxCU.getPasoCU().size();
            if (i == cont) {
                i++;
                // The new last slot is marked as used. For example, flags [1,1] become [1,1,1] and
                // the paso gets number 3.
                auxCU.getLIdentPS().add(1);
            } else {
                for (l = 0; l < cont; l++) {
                    if (auxCU.getLIdentPS().get(l) == 0) {
                        i = l + 1;
                        // The reused slot is flagged as taken, so a later form does not offer the
                        // same number again.
                        auxCU.getLIdentPS().set(l, 1);
                        break;
                    }
                }
            }
            // nuevoPaso receives the number, the caso de uso's identifier and every field. Each
            // combo passes its selected text, which is "PD" when the user left the first entry.
            newPS = auxCU.nuevoPaso(i, auxCU.getIdent(),
                    jchbCondicional.isSelected(),
                    jtxtCondicion.getText(),
                    jrbtnSistema.isSelected(),
                    jrbtnActor.isSelected(),
                    jrbtnIE.isSelected(),
                    jcbActor.getSelectedItem().toString(),
                    jcbIE.getSelectedItem().toString(),
                    jtxaAccion.getText(),
                    ((Number) jspValor.getValue()).intValue(),
                    jtxtUnidad.getText(),
                    jtxaComentarios.getText());

            // The tree node's user object is the new paso's identifier. It goes under the node and
            // at the index given to the constructor, and insertNodeInto notifies the tree of the
            // change.
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(newPS.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            //se actualiza el arbol
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Paso " + newPS.getIdent());
            jfaux.setEnabled(true);
            dispose();
        } else {
            //se busca hasta encontrar el ID que se va a editar
            boolean encontrado = false;
            // The search stops at the first paso whose identifier equals the shown text.
            for (int i = 0; i < auxCU.getPasoCU().size() && !encontrado; i++) {
                if (auxCU.getPasoCU().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    PasoCU viejo = auxCU.getPasoCU().get(i);
                    // The old number is reused, so the rebuilt paso keeps the same identifier and
                    // its flag stays claimed.
                    j = viejo.getId_n();
                    // The old paso is removed before nuevoPaso runs, so the list never holds both
                    // the old and the new version.
                    auxCU.getPasoCU().remove(i);
                    newPS = auxCU.nuevoPaso(j, auxCU.getIdent(),
                            jchbCondicional.isSelected(),
                            jtxtCondicion.getText(),
                            jrbtnSistema.isSelected(),
                            jrbtnActor.isSelected(),
                            jrbtnIE.isSelected(),
                            jcbActor.getSelectedItem().toString(),
                            jcbIE.getSelectedItem().toString(),
                            jtxaAccion.getText(),
                            ((Number) jspValor.getValue()).intValue(),
                            jtxtUnidad.getText(),
                            jtxaComentarios.getText());
                    // nuevoPaso builds a fresh object, so the exceptions and their flags are
                    // carried over from the old one.
                    newPS.setExcepcionCU(viejo.getExcepcionCU());
                    newPS.setLIdentEX(viejo.getLIdentEX());
                    // nuevoPaso appends; the edited step goes back to its place.
                    auxCU.getPasoCU().add(i, auxCU.getPasoCU().remove(auxCU.getPasoCU().size() - 1));
                }
            }
            //se actualiza el arbol
            jfaux.LeeArbol();
            // Both branches show the same message, built from the new paso's identifier.
            mostrarmensaje("Insertado el Paso " + newPS.getIdent());
            jfaux.setEnabled(true);
            dispose();
        }
    }

    /** muestra un mensaje de advertencia */
    private void mostrarmensaje(String mensaje) {
        // The dialog is modal, so the caller's next steps, including dispose, run only after the
        // user closes it.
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
        // newPS is only assigned by Aceptar.
        jchbCondicional.setSelected(newPS.getEsCondicional());
        // String.valueOf turns a null field into the text "null" instead of throwing.
        jtxtCondicion.setText(String.valueOf(newPS.getCondicion()));
        jrbtnSistema.setSelected(newPS.getAccionSistema());
        jrbtnActor.setSelected(newPS.getAccionActor());
        jrbtnIE.setSelected(newPS.getInclusionExtension());
        // The combos are selected by text, so only values that still appear in their lists change
        // the selection.
        jcbActor.setSelectedItem(String.valueOf(newPS.getActor()));
        jcbIE.setSelectedItem(String.valueOf(newPS.getIE()));
        jtxaAccion.setText(String.valueOf(newPS.getAccion()));
        jspValor.setValue(newPS.getValor());
        jtxtUnidad.setText(String.valueOf(newPS.getUnidad()));
        jtxaComentarios.setText(String.valueOf(newPS.getComentarios()));
    }

    // Variables declaration - do not modify
    private ButtonGroup bgrpAccion;
    /**
     * These components are created in initComponents and read by the handlers above.
     */
    private JLabel jLabel14;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JComboBox jcbActor;
    private JComboBox jcbIE;
    private JCheckBox jchbCondicional;
    private JLabel jlbAccion;
    private JLabel jlbCondicion;
    private JLabel jlbRealiza;
    private JLabel jlbUnidad;
    private JLabel jlbValor;
    private JRadioButton jrbtnActor;
    private JRadioButton jrbtnIE;
    private JRadioButton jrbtnSistema;
    private JSpinner jspValor;
    private JTextArea jtxaAccion;
    private JTextArea jtxaComentarios;
    private JTextField jtxtCondicion;
    private JTextField jtxtId;
    private JTextField jtxtUnidad;
    // End of variables declaration
}
