/*
 * Collects an organization's name, address, phone, fax and comments in a two-tab form and writes
 * them into the shared DocumentoReq. The constructor proposes the next ORG identifier from the
 * document's LIdentOR flags and shows it in a read-only field. Aceptar then takes one of two
 * paths. For a new organization it claims that number, builds the organization with nuevaOrga and
 * inserts a tree node holding its ident under the given parent and index. In edit mode, set by
 * editarPropiedades, it rebuilds the matching organization with its own number and participants.
 * Every exit disposes the frame, and its windowClosed handler re-enables the main window and stops
 * observing the document.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import modelo.Organizacion;

/**
 * Form that creates an organization or, after editarPropiedades, edits one. Every way out
 * (Aceptar, Cancelar or closing the window) re-enables the main window.
 */
public class jfrmOrganizacion extends JFrame implements Observer {

    /**
     * Document being edited: the constructor reads its identifier flags and organization list, and
     * Aceptar writes to both.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window: this form calls its LeeArbol, inserts into its document tree and re-enables it.
     */
    jfrmPrincipal jfaux;
    /**
     * Set only by Aceptar; update and the confirmation message read its fields.
     */
    Organizacion newOrga;
    MutableTreeNode auxinsertNode; //nodo padre donde se insertará
    int auxinsertIndex;            //posición donde se insertará el nodo
    /**
     * False for a new organization; editarPropiedades sets it, and Aceptar branches on it.
     */
    private boolean editar = false;

    /**
     * The fields are assigned before initComponents and the id computation, which read auxDocPpal;
     * the insert node and index are used only when a new organization is added.
     */
    public jfrmOrganizacion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        // getResource looks the icon up on the classpath under /imagenes.
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/organizacion.jpg")).getImage());
        // Must run before jtxtId.setText below, because it creates the text field.
        initComponents();

        //Identificador
        int l = 0, i = 0, cont = auxDocPpal.getLIdentOR().size();
        // i starts as the number of organizations in the document, cont as the number of
        // identifier flags.
        i = auxDocPpal.getOrganizacion().size();

        // LIdentOR holds one flag per identifier number (slot l is ORG(l+1)) and 0 marks a freed
        // number: with equal sizes the next number is count+1, otherwise the first 0 is reused.
        // Aceptar repeats this computation and claims the slot.
        if (i == cont) {
            // Example: flags [1, 1] with two organizations give i = 3, so ORG3 is proposed.
            i++;
        } else {
            // Example: flags [1, 0, 1] with two organizations: slot l = 1 holds 0, so i = 2 and
            // the freed number ORG2 is proposed.
            for (l = 0; l < cont; l++) {
                if (auxDocPpal.getLIdentOR().get(l) == 0) {
                    i = l + 1;
                    break;
                }
            }
        }
        // The proposal is only shown; editarPropiedades overwrites it with the edited
        // organization's ident.
        String ident = "ORG" + String.valueOf(i);
        jtxtId.setText(ident);
    }

    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jLabel12 = new JLabel();
        jtxtId = new JTextField();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jlbDireccion = new JLabel();
        jtxtDireccion = new JTextField();
        jlbTelefono = new JLabel();
        jtxtTelefono = new JTextField();
        jlbFax = new JLabel();
        jtxtFax = new JTextField();
        jPanel2 = new JPanel();
        jlbComentarios = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaComentarios = new JTextArea();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Closing from the title bar disposes the frame, which fires windowClosed and so runs
        // formWindowClosed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Organización");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jLabel12.setText("Identificador:");

        // The id is only generated or copied from the edited organization, never typed.
        jtxtId.setEditable(false);

        jlbNombre.setText("Nombre");

        jlbDireccion.setText("Dirección");

        jlbTelefono.setText("Teléfono");

        jlbFax.setText("Fax");

        // Labels sit in one column and fields in a second; name and address stretch, while id,
        // phone and fax keep fixed widths.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel12)
                    .addComponent(jlbNombre)
                    .addComponent(jlbDireccion)
                    .addComponent(jlbTelefono)
                    .addComponent(jlbFax))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtxtNombre, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jtxtDireccion, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jtxtTelefono, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jtxtFax, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Each label shares a baseline row with its field.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jlbNombre)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jlbDireccion)
                    .addComponent(jtxtDireccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jlbTelefono)
                    .addComponent(jtxtTelefono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jlbFax)
                    .addComponent(jtxtFax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("General", jPanel1);

        jlbComentarios.setText("Comentarios");

        jtxaComentarios.setColumns(20);
        jtxaComentarios.setRows(5);
        // Stored as the comment if the user leaves it unchanged.
        jtxaComentarios.setText("Ninguno");
        // The scroll pane keeps comments longer than five rows readable.
        jScrollPane1.setViewportView(jtxaComentarios);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                    .addComponent(jlbComentarios))
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbComentarios)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 176, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("Comentarios", jPanel2);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        // The tabs on the left grow with the frame; the two buttons are stacked on the right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE))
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
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack sizes the frame to the preferred sizes set above.
        pack();
    }

    /**
     * Switches to edit mode: the organization's own id replaces the proposed one, and Aceptar uses
     * it to find the organization to replace.
     */
    void editarPropiedades(Organizacion org) {
        // Must come before Aceptar; with the flag set, Aceptar takes the edit branch and claims no
        // identifier flag.
        editar = true;
        // Aceptar matches this text against getIdent of each organization, so it has to stay as
        // the stored ident.
        jtxtId.setText(org.getIdent());
        jtxtNombre.setText(org.getNombre());
        jtxtDireccion.setText(org.getDireccion());
        jtxtTelefono.setText(org.getTelefono());
        jtxtFax.setText(org.getFax());
        jtxaComentarios.setText(org.getComentario());
    }

    /**
     * Makes no change to the document; disposing fires windowClosed, which also re-enables the
     * main window and removes this form as an observer.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Both branches end the same way: they refresh the main window, show a modal message,
     * re-enable the main window and dispose this form.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        int i, j = 0, l = 0;
        // Read before branching; only the edit branch uses it, to locate the organization.
        String ident = jtxtId.getText();

        if (!editar) { //Se crea una organización
            // Repeats the constructor's rule but now claims the number: flags [1, 1] with two
            // organizations append a 1 and give 3, while flags [1, 0, 1] set slot 1 to 1 and give
            // 2.
            int cont = auxDocPpal.getLIdentOR().size();
            i = auxDocPpal.getOrganizacion().size();

            if (i == cont) {
                i++;
                // The new flag lands at slot cont, which is number i minus one, so the list keeps
                // one flag per number.
                auxDocPpal.getLIdentOR().add(1);
            } else {
                for (l = 0; l < cont; l++) {
                    if (auxDocPpal.getLIdentOR().get(l) == 0) {
                        i = l + 1;
                        auxDocPpal.getLIdentOR().set(l, 1);
                        break;
                    }
                }
            }

            // A new organization starts with an empty participant list; the result is kept in
            // newOrga for the tree node and the message.
            newOrga = auxDocPpal.nuevaOrga(i, jtxtNombre.getText(), jtxtDireccion.getText(), jtxtTelefono.getText(),
                    jtxtFax.getText(), new ArrayList<String>(), jtxaComentarios.getText());

            // The tree node holds only the organization's identifier.
            MutableTreeNode node = new DefaultMutableTreeNode(newOrga.getIdent());
            // The cast holds only if the main window's tree uses a DefaultTreeModel.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the tree's listeners, so the node appears without reloading
            // the model; the index must lie within the parent's child count.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            // The dialog is modal, so the main window is re-enabled only after the user dismisses
            // it.
            mostrarmensaje("Insertada la Organización " + newOrga.getNombre());
            jfaux.setEnabled(true);
            this.dispose();

        } else { //Se editan las propiedades de una organización
            boolean encontrado = false;
            // The organization is removed and rebuilt with its own number, so its ident stays.
            for (i = 0; i < auxDocPpal.getOrganizacion().size() && !encontrado; i++) {
                // Organizations are matched by ident string, the value shown in the read-only
                // field.
                if (auxDocPpal.getOrganizacion().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    // The numeric id is reused, so the rebuilt organization gets the same
                    // identifier and no flag changes.
                    j = auxDocPpal.getOrganizacion().get(i).getId_n();
                    // Participants are carried over from the old organization, because the form
                    // does not edit them.
                    ArrayList<String> participantes = auxDocPpal.getOrganizacion().get(i).getMParticipantes();
                    // Removing at i skips no elements, because encontrado ends the loop after this
                    // pass.
                    auxDocPpal.getOrganizacion().remove(i);
                    newOrga = auxDocPpal.nuevaOrga(j, jtxtNombre.getText(), jtxtDireccion.getText(), jtxtTelefono.getText(),
                            jtxtFax.getText(), participantes, jtxaComentarios.getText());
                }
            }
            // No tree node is inserted here: the ident the tree shows is unchanged.
            jfaux.LeeArbol();
            mostrarmensaje("Insertada la Organización " + newOrga.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    /**
     * Runs on every dispose of this frame, including those from Aceptar and Cancelar, so
     * deregistration happens on every exit.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        // Removes this form from the document's observers, so update is no longer called on it.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    /**
     * All messages, success notices included, use a warning icon and the title Advertencia.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Refills the fields from newOrga; String.valueOf turns a null property into the text
        // null.
        jtxtNombre.setText(String.valueOf(newOrga.getNombre()));
        jtxtDireccion.setText(String.valueOf(newOrga.getDireccion()));
        jtxtTelefono.setText(String.valueOf(newOrga.getTelefono()));
        jtxtFax.setText(String.valueOf(newOrga.getFax()));
        jtxaComentarios.setText(String.valueOf(newOrga.getComentario()));
    }

    /**
     * Swing components created in initComponents; the handlers read the text fields and the area.
     */
    private JLabel jLabel12;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JLabel jlbComentarios;
    private JLabel jlbDireccion;
    private JLabel jlbFax;
    private JLabel jlbNombre;
    private JLabel jlbTelefono;
    private JTextArea jtxaComentarios;
    private JTextField jtxtDireccion;
    private JTextField jtxtFax;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    private JTextField jtxtTelefono;
}
