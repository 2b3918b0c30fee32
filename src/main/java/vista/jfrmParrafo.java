/*
 * Builds a Swing window that creates a new paragraph in a DocumentoReq, or edits an existing one,
 * and keeps the main window's document tree in step with it. The constructor proposes an
 * identifier "PARR" plus a number taken from the slot list getLIdentPRR(), and initComponents lays
 * out a General tab and a Comentarios tab. Aceptar then runs one of two paths: it either claims a
 * slot, builds the paragraph with nuevoParrafo and inserts a tree node under the given parent, or,
 * once editarPropiedades has been called, it replaces the paragraph whose identifier matches.
 * Every exit path re-enables the main window and disposes this one.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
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
import modelo.Parrafo;

public class jfrmParrafo extends JFrame implements Observer {

    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;
    Parrafo newParrafo;
    /**
     * Parent tree node and child position where Aceptar inserts the new paragraph's node, fixed
     * when the window is built.
     */
    MutableTreeNode auxinsertNode; //Auxiliar
    int auxinsertIndex; //Auxiliar
    /**
     * Chooses the Aceptar path: false builds a new paragraph, and true (set only by
     * editarPropiedades) replaces an existing one.
     */
    private boolean editar = false;
    MutableTreeNode parent;
    int insertIndex2;

    /**
     * The caller passes the main window, the document, and the tree parent and index for the new
     * node; the identifier shown here is only a preview, and Aceptar recomputes it.
     */
    public jfrmParrafo(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        // A classpath resource, so it is found wherever the program runs from.
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/parrafo.jpg")).getImage());
        initComponents();

        //Identificador
        int l = 0, i = 0,cont=auxDocPpal.getLIdentPRR().size();
        i = auxDocPpal.getParrafo().size();

        // LIdentPRR holds one entry per number ever handed out, with 0 marking a freed slot; when
        // its size equals the paragraph count the next number is count+1, e.g. 3 paragraphs with
        // [1,1,1] give PARR4.
        if (i == cont) {
            i++; //Si nunca han eliminado nada el tamaño del array LIdentPRR y el tamaño de la lista de párrafos son iguales la mayoria de tiempo.
        } else {
            // Otherwise the first 0 is reused, e.g. 2 paragraphs with [1,0,1] stop at l=1 and give
            // PARR2; if no 0 is found, i stays at the paragraph count.
            for (l = 0; l < cont; l++) {
                if (auxDocPpal.getLIdentPRR().get(l) == 0) {
                    i = l + 1;
                    break;
                }
            }
        }

        String ident = "PARR" + String.valueOf(i);
        jtxtId.setText(ident);

    }

    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jLabel1 = new JLabel();
        jchbParrafo = new JCheckBox();
        jLabel2 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jtxaText = new JTextArea();
        jLabel12 = new JLabel();
        jtxtId = new JTextField();
        jPanel2 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jtxaComentarios = new JTextArea();
        jlbComentarios = new JLabel();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // DISPOSE_ON_CLOSE makes the title-bar close fire windowClosed, so formWindowClosed is
        // what re-enables the main window on that path.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Párrafo");
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbNombre.setText("Nombre");

        jLabel1.setText("Texto");

        jchbParrafo.setText("El párrafo es un elemento de glosario");

        jLabel2.setText("Tipo de párrafo");

        jtxaText.setColumns(20);
        jtxaText.setRows(5);
        jScrollPane2.setViewportView(jtxaText);

        jLabel12.setText("Identificador:");

        // The identifier is computed, never typed, because the edit path looks the paragraph up by
        // this exact text.
        jtxtId.setEditable(false);

        // Stacks the identifier row, name, text, type label and checkbox top to bottom; the fixed
        // 201 gap after the identifier field keeps that row narrow.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jlbNombre)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(jchbParrafo))
                            .addComponent(jLabel1)
                            .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 339, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel2))
                        .addContainerGap(29, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(201, 201, 201))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(14, 14, 14)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jlbNombre)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                .addGap(19, 19, 19)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jchbParrafo)
                .addContainerGap())
        );

        jTabbedPane1.addTab("General", jPanel1);

        jtxaComentarios.setColumns(20);
        jtxaComentarios.setRows(5);
        // A new paragraph is saved with "Ninguno" as its comment unless the user changes it;
        // editarPropiedades overwrites it.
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

        // Places the tab pane on the left and the two buttons in a column on the right, held near
        // the top by the 33 gap above and the 215 gap below them.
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
                .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(215, 215, 215))
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 267, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(27, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Reloads the tree before handing control back, so the main window shows the document as it
     * stands; nothing is added to the document here.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Must be called before the window is used for editing: it fills every field from Parr and
     * switches Aceptar to the replace path, and Parr's identifier is the key that path searches
     * for.
     */
    void editarPropiedades(Parrafo Parr) {
        editar = true;
        jtxtId.setText(Parr.getIdent());
        jtxtNombre.setText(Parr.getNombre());
        jtxaText.setText(Parr.getTexto());
        jchbParrafo.setSelected(Parr.getTipo());
        jtxaComentarios.setText(Parr.getComentarios());
    }

    /**
     * Both branches end the same way: refresh the tree with LeeArbol, show a dialog, re-enable the
     * main window and dispose this one.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        //CREANDO NODO
        int i, j = 0, l = 0;
        String ident = jtxtId.getText();

        if (!editar) { //Se crea un parrafo
            // Repeats the constructor's slot choice, but here it also marks the slot: it appends 1
            // when the sizes match and sets the found 0 to 1 otherwise, so that number is not
            // handed out again.
            int cont = auxDocPpal.getLIdentPRR().size();
            i = auxDocPpal.getParrafo().size();

            if (i == cont) {
                i++; //Si nunca han eliminado nada el tamaño del array LIdentPRR y el tamaño de la lista de párrafos son iguales la mayoria de tiempo.
                auxDocPpal.getLIdentPRR().add(1);
            } else {
                for (l = 0; l < cont; l++) {
                    if (auxDocPpal.getLIdentPRR().get(l) == 0) {
                        i = l + 1;
                        auxDocPpal.getLIdentPRR().set(l, 1);
                        break;
                    }
                }
            }

            // The slot number i is passed on as the paragraph's number, and the name, text,
            // glossary flag and comments come straight from the form.
            newParrafo = auxDocPpal.nuevoParrafo(i, jtxtNombre.getText(), jtxaText.getText(), jchbParrafo.isSelected(), jtxaComentarios.getText());
            // The node holds only the identifier string, so the tree shows it and later lookups
            // can match on it.
            MutableTreeNode node = new DefaultMutableTreeNode(newParrafo.getIdent());

            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the model's listeners so the JTree redraws; auxinsertIndex
            // must lie between 0 and the parent's current child count.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            mostrarmensaje("Insertado el parrafo/glosario " + newParrafo.getNombre());
            jfaux.setEnabled(true);
            this.dispose();

        } else { //Se editan propiedades de un párrafo
            boolean encontrado = false;
            // The !encontrado condition stops the scan after the first match, so the removal at
            // index i does not make the loop skip or revisit an element.
            for (i = 0; i < auxDocPpal.getParrafo().size() && !encontrado; i++) {
                if (auxDocPpal.getParrafo().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    // Keeps the old number so the rebuilt paragraph reuses the same slot and
                    // identifier, and its tree node still matches.
                    j = auxDocPpal.getParrafo().get(i).getId_n();

                    // The old paragraph is removed and a new one is built with its own number. No tree
                    // node is added and LIdentPRR is untouched, so the slot stays marked.
                    auxDocPpal.getParrafo().remove(i);
                    //Construyendo el nuevo parrafo con las nuevas caracteristicas
                    newParrafo = auxDocPpal.nuevoParrafo(j, jtxtNombre.getText(), jtxaText.getText(), jchbParrafo.isSelected(), jtxaComentarios.getText());
                }
            }
            // Only the document's list changed on this path, so LeeArbol is what brings the tree's
            // view up to date.
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el parrafo/glosario " + newParrafo.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    /**
     * Runs after any dispose of this window, including the ones done by the buttons, so
     * re-enabling the main window here covers every way of closing.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        // Detaches this window from the document so a disposed window receives no further update
        // calls.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    /**
     * The dialog is modal, so the main window is re-enabled only after the user dismisses it.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public void update(Observable o, Object arg) {
        jtxtNombre.setText(String.valueOf(newParrafo.getNombre()));
        jtxaText.setText(String.valueOf(newParrafo.getTexto()));
        jchbParrafo.setSelected(newParrafo.getTipo());
        jtxaComentarios.setText(String.valueOf(newParrafo.getComentarios()));
    }

    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JCheckBox jchbParrafo;
    private JLabel jlbComentarios;
    private JLabel jlbNombre;
    private JTextArea jtxaComentarios;
    private JTextArea jtxaText;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
}
