/*
 * Swing form for one section of a DocumentoReq, used both to create a section and to edit one. The
 * constructor proposes a SECC identifier from the document's LIdentSE flag list. editarPropiedades
 * loads an existing section and turns on edit mode. In create mode, Aceptar claims an identifier
 * slot, builds the section through nuevaSeccion and inserts its node into the main window's tree
 * model. In edit mode, Aceptar replaces the matching section with a rebuilt one that keeps its
 * number. The form also acts as an Observer of the document and copies newSeccion back into its
 * fields, and the window-closed handler removes it from the document's observers.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Seccion;

/**
 * Form that creates a section or appendix or, after editarPropiedades, edits one. The main window
 * is re-enabled on every exit path: Aceptar, Cancelar and closing the window.
 */
public class jfrmSeccion extends JFrame implements Observer {

    /**
     * Shared document: the constructor reads its section list and LIdentSE, and Aceptar changes
     * both.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window: it is disabled while this form is open, is asked to re-read its tree with
     * LeeArbol, and supplies the JTree whose model gets the new node.
     */
    jfrmPrincipal jfaux;
    /**
     * Stays null until Aceptar builds a section, and update reads it.
     */
    Seccion newSeccion;
    MutableTreeNode auxinsertNode; //Auxiliar
    int auxinsertIndex; //Auxiliar
    /**
     * False means create mode; editarPropiedades is the only place that sets it to true.
     */
    private boolean editar = false;

    /**
     * insertNode and insertIndex are only used when Aceptar runs in create mode, to place the new
     * section's tree node.
     */
    public jfrmSeccion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/seccion.jpg")).getImage());
        initComponents();

        //Identificador
        int l = 0, i = 0, cont = auxDocPpal.getLIdentSE().size();
        i = auxDocPpal.getSeccion().size();

        // LIdentSE holds one flag per identifier number and 0 marks a freed slot. If the sizes
        // match the next number is count+1, otherwise the first free slot is reused.
        if (i == cont) {
            i++;
        } else {
            for (l = 0; l < cont; l++) {
                if (auxDocPpal.getLIdentSE().get(l) == 0) {
                    i = l + 1;
                    break;
                }
            }
        }

        // Only a preview: Aceptar repeats the computation and claims the slot.
        String ident = "SECC" + String.valueOf(i);
        jtxtId.setText(ident);
    }

    /**
     * Builds every widget and both tab panels. The constructor calls it once, before any field
     * below is touched.
     */
    private void initComponents() {

        bgrpTipo = new ButtonGroup();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jLabel12 = new JLabel();
        jtxtId = new JTextField();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jLabel1 = new JLabel();
        jrbtnNormal = new JRadioButton();
        jrbtnApendice = new JRadioButton();
        jchbOrden = new JCheckBox();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jtxaComentarios = new JTextArea();
        jlbComentarios = new JLabel();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // DISPOSE_ON_CLOSE makes the close box fire windowClosed. Each dispose() in the button
        // handlers also fires windowClosed, so formWindowClosed runs on every exit.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sección/Apéndice");
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jLabel12.setText("Identificador:");

        // The id is only generated or loaded from an existing section, never typed in.
        jtxtId.setEditable(false);

        jlbNombre.setText("Nombre");

        jLabel1.setText("Tipo de sección");

        // The ButtonGroup keeps the two type buttons exclusive, and Normal starts selected so a
        // new section always has a type.
        bgrpTipo.add(jrbtnNormal);
        jrbtnNormal.setSelected(true);
        jrbtnNormal.setText("Sección normal");

        bgrpTipo.add(jrbtnApendice);
        jrbtnApendice.setText("Apéndice");

        // The checkbox value is passed to nuevaSeccion as the section's ordering flag.
        jchbOrden.setText("Sección ordenada");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Fixed gaps and preferred widths keep the id field, name field and type buttons
        // left-aligned in one column.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(201, 201, 201))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jlbNombre)
                            .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel1)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jrbtnNormal)
                                    .addComponent(jrbtnApendice)))
                            .addComponent(jchbOrden))
                        .addContainerGap(29, Short.MAX_VALUE))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel12))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jlbNombre)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jrbtnNormal)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jrbtnApendice)
                .addGap(19, 19, 19)
                .addComponent(jchbOrden)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Two tabs split the form: General holds id, name, type and order, and Comentarios holds
        // the free text.
        jTabbedPane1.addTab("General", jPanel1);

        jtxaComentarios.setColumns(20);
        jtxaComentarios.setRows(5);
        // This default text is stored as the comment if the user leaves it unchanged.
        jtxaComentarios.setText("Ninguno");
        jScrollPane1.setViewportView(jtxaComentarios);

        jlbComentarios.setText("Comentarios");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 349, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbComentarios))
                .addContainerGap(19, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jlbComentarios)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33))
        );

        jTabbedPane1.addTab("Comentarios", jPanel2);

        jbtnAceptar.setText("Aceptar");
        // Button listeners only forward to the private handlers below, so all the logic lives in
        // those methods.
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
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 383, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(jbtnAceptar)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jbtnCancelar)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(27, Short.MAX_VALUE))
        );

        // Sizes the window to the preferred sizes given by the layouts above.
        pack();
    }

    /**
     * Changes nothing in the document. It only refreshes the main tree and hands control back to
     * the main window.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Switches the form to edit mode. Call it after the constructor: it replaces the proposed id
     * with the section's own, which Aceptar then uses to find it.
     */
    void editarPropiedades(Seccion secc) {
        editar = true;
        jtxtId.setText(secc.getIdent());
        jtxtNombre.setText(secc.getNombre());
        jrbtnNormal.setSelected(secc.getSeccionNormal());
        jrbtnApendice.setSelected(secc.getSeccionApendice());
        jchbOrden.setSelected(secc.getOrden());
        jtxaComentarios.setText(secc.getComentarios());
    }

    /**
     * In create mode the number comes from LIdentSE, not from jtxtId. In edit mode jtxtId is the
     * lookup key.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        // The id is read before branching, but only the edit branch uses it.
        int i, j = 0, l = 0;
        String ident = jtxtId.getText();

        if (!editar) { //Se crea una sección
            int cont = auxDocPpal.getLIdentSE().size();
            i = auxDocPpal.getSeccion().size();

            // Equal sizes mean no free slot, so a new flag 1 is appended and the list grows with
            // the sections. Otherwise the first 0 slot is set to 1. Example: [1,0,1] with 2
            // sections becomes [1,1,1], and i is 2.
            if (i == cont) {
                i++;
                auxDocPpal.getLIdentSE().add(1);
            } else {
                for (l = 0; l < cont; l++) {
                    if (auxDocPpal.getLIdentSE().get(l) == 0) {
                        i = l + 1;
                        auxDocPpal.getLIdentSE().set(l, 1);
                        break;
                    }
                }
            }

            // The section is built from number i, and its ident, not the name, becomes the user
            // object of the tree node.
            newSeccion = auxDocPpal.nuevaSeccion(i, jtxtNombre.getText(), jrbtnNormal.isSelected(),
                    jrbtnApendice.isSelected(), jchbOrden.isSelected(), jtxaComentarios.getText());
            MutableTreeNode node = new DefaultMutableTreeNode(newSeccion.getIdent());

            // The cast requires the main tree to use a DefaultTreeModel. insertNodeInto notifies
            // the model's listeners so the node appears, and auxinsertIndex must be a valid child
            // position of auxinsertNode.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            // The modal dialog blocks here, so the main window is re-enabled only after the user
            // dismisses it.
            mostrarmensaje("Insertada la sección " + newSeccion.getNombre());
            jfaux.setEnabled(true);
            this.dispose();

        } else { //Se editan propiedades de una sección
            boolean encontrado = false;
            // The !encontrado test ends the loop right after the match, so remove(i) never shifts
            // an element that the loop would still visit. The match depends on jtxtId holding the
            // ident that editarPropiedades loaded.
            for (i = 0; i < auxDocPpal.getSeccion().size() && !encontrado; i++) {
                if (auxDocPpal.getSeccion().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    // The section is rebuilt with its own number, so the ident stays the same.
                    j = auxDocPpal.getSeccion().get(i).getId_n();
                    // LIdentSE is not touched here, because the old slot is reused through number
                    // j and stays claimed.
                    auxDocPpal.getSeccion().remove(i);
                    newSeccion = auxDocPpal.nuevaSeccion(j, jtxtNombre.getText(), jrbtnNormal.isSelected(),
                            jrbtnApendice.isSelected(), jchbOrden.isSelected(), jtxaComentarios.getText());
                }
            }
            // Refreshes the tree after the edit, so any change in name or flags shows in the main
            // window.
            jfaux.LeeArbol();
            mostrarmensaje("Insertada la sección " + newSeccion.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    /**
     * Removing the observer stops update from writing into a form that has already been disposed.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    /**
     * Every message from this form uses the same warning-style modal dialog with the title
     * Advertencia.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Reads newSeccion, which is only assigned by the Aceptar handler.
     */
    @Override
    public void update(Observable o, Object arg) {
        // String.valueOf turns a null name or comment into the text "null" instead of throwing.
        jtxtNombre.setText(String.valueOf(newSeccion.getNombre()));
        jrbtnNormal.setSelected(newSeccion.getSeccionNormal());
        jrbtnApendice.setSelected(newSeccion.getSeccionApendice());
        jchbOrden.setSelected(newSeccion.getOrden());
        jtxaComentarios.setText(String.valueOf(newSeccion.getComentarios()));
    }

    /**
     * Widget fields are assigned in initComponents and stay null until it runs.
     */
    private ButtonGroup bgrpTipo;
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JCheckBox jchbOrden;
    private JLabel jlbComentarios;
    private JLabel jlbNombre;
    private JRadioButton jrbtnApendice;
    private JRadioButton jrbtnNormal;
    private JTextArea jtxaComentarios;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
}
