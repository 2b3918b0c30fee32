/*
 * Collects a participant's name, role, organization and three role flags (client, developer, user)
 * and writes them into the shared DocumentoReq. The constructor proposes the next PART identifier
 * from the LIdentPA flags, and initComponents fills the organization list from the document's
 * current organizations. Aceptar then takes one of two paths. For a new participant it claims the
 * number, builds the participant with nuevoPart and adds a tree node holding its ident at the
 * given parent and index. In edit mode, after editarPropiedades, it rebuilds the matching
 * participant with its own number. Every exit disposes the frame, and its windowClosed handler
 * re-enables the main window and stops observing the document.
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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Organizacion;
import modelo.Participante;

/**
 * Form that creates a participant or, after editarPropiedades, edits one. Every way out
 * (Aceptar, Cancelar or closing the window) re-enables the main window.
 */
public class jfrmParticipante extends JFrame implements Observer {

    /**
     * Document being edited; initComponents reads its organizations, so it must be set before that
     * call.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window: this form calls its LeeArbol, inserts into its document tree and re-enables it.
     */
    jfrmPrincipal jfaux;
    /**
     * Set only by Aceptar; update and the confirmation message read it.
     */
    Participante newPart;
    MutableTreeNode auxinsertNode; //nodo padre donde se insertará
    int auxinsertIndex;            //posición donde se insertará el nodo
    /**
     * False for a new participant; editarPropiedades sets it, and Aceptar branches on it.
     */
    private boolean editar = false;

    /**
     * auxDocPpal is assigned before initComponents, which lists its organizations in the combo
     * box.
     */
    public jfrmParticipante(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        // getResource looks the icon up on the classpath under /imagenes.
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/participante.jpg")).getImage());
        initComponents();

        //Identificador
        int l = 0, i = 0, cont = auxDocPpal.getLIdentPA().size();
        // i starts as the participant count, cont as the flag count.
        i = auxDocPpal.getParticipante().size();

        // LIdentPA holds one flag per identifier number (slot l is PART(l+1)) and 0 marks a freed
        // number: with equal sizes the next number is count+1, otherwise the first 0 is reused.
        // Aceptar repeats this computation and claims the slot.
        if (i == cont) {
            // Example: flags [1, 1, 1] with three participants give i = 4, so PART4 is proposed.
            i++;
        } else {
            // Example: flags [0, 1] with one participant: slot 0 is free, so i = 1 and PART1 is
            // proposed again.
            for (l = 0; l < cont; l++) {
                if (auxDocPpal.getLIdentPA().get(l) == 0) {
                    i = l + 1;
                    break;
                }
            }
        }
        // Only shown; editarPropiedades overwrites it with the edited participant's ident.
        String ident = "PART" + String.valueOf(i);
        jtxtId.setText(ident);
    }

    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jLabel12 = new JLabel();
        jtxtId = new JTextField();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jlbRol = new JLabel();
        jtxtRol = new JTextField();
        jlbOrganizacion = new JLabel();
        jcbOrganizacion = new JComboBox<String>();
        jchbEsCliente = new JCheckBox();
        jchbEsDesarrollador = new JCheckBox();
        jchbEsUsuario = new JCheckBox();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Closing from the title bar disposes the frame, which fires windowClosed and so runs
        // formWindowClosed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Participante");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jLabel12.setText("Identificador:");

        // The id is only generated or copied from the edited participant, never typed.
        jtxtId.setEditable(false);

        jlbNombre.setText("Nombre");

        jlbRol.setText("Rol");

        jlbOrganizacion.setText("Organización");

        // The participant is nested in the XML under the organization whose ident it stores;
        // "" is no organization.
        jcbOrganizacion.addItem("");
        // The list is built once, so organizations added later appear only in a newly opened form.
        for (Organizacion org : auxDocPpal.getOrganizacion()) {
            jcbOrganizacion.addItem(org.getIdent());
        }

        jchbEsCliente.setText("Es cliente");

        jchbEsDesarrollador.setText("Es desarrollador");

        jchbEsUsuario.setText("Es usuario");

        // Labels and fields form two columns; the three check boxes sit below, aligned with the
        // labels.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel12)
                            .addComponent(jlbNombre)
                            .addComponent(jlbRol)
                            .addComponent(jlbOrganizacion))
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jtxtNombre, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                            .addComponent(jtxtRol, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                            .addComponent(jcbOrganizacion, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jchbEsCliente)
                    .addComponent(jchbEsDesarrollador)
                    .addComponent(jchbEsUsuario))
                .addContainerGap())
        );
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
                    .addComponent(jlbRol)
                    .addComponent(jtxtRol, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jlbOrganizacion)
                    .addComponent(jcbOrganizacion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jchbEsCliente)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jchbEsDesarrollador)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jchbEsUsuario)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("General", jPanel1);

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

        // The tabs on the left grow with the frame; the buttons are stacked on the right.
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
     * Switches to edit mode: the participant's own id replaces the proposed one, and Aceptar uses
     * it to find the participant to replace.
     */
    void editarPropiedades(Participante part) {
        // Must be called before Aceptar, so that Aceptar updates the participant instead of
        // claiming a new number.
        editar = true;
        jtxtId.setText(part.getIdent());
        jtxtNombre.setText(part.getNombre());
        jtxtRol.setText(part.getRol());
        // If the ident is not among the combo items, the selection stays unchanged; an empty value
        // selects the blank entry.
        jcbOrganizacion.setSelectedItem(part.getOrga());
        jchbEsCliente.setSelected(part.getEsCliente());
        jchbEsDesarrollador.setSelected(part.getEsDesarrollador());
        jchbEsUsuario.setSelected(part.getEsUsuario());
    }

    /**
     * Makes no change to the document; disposing also fires windowClosed, which deregisters this
     * form.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Both branches refresh the main window, show a modal message, re-enable the main window and
     * dispose the form.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        int i, j = 0, l = 0;
        String ident = jtxtId.getText();
        // toXML fails on a null organization, so with no organization in the document the
        // participant gets an empty one.
        String organizacion = "";
        if (jcbOrganizacion.getSelectedItem() != null) {
            // The selected text is stored as it is, so the blank entry gives an empty
            // organization.
            organizacion = jcbOrganizacion.getSelectedItem().toString();
        }

        if (!editar) { //Se crea un participante
            // Same rule as the constructor, but now the number is claimed: with flags [0, 1], slot
            // 0 becomes 1 and the participant gets number 1.
            int cont = auxDocPpal.getLIdentPA().size();
            i = auxDocPpal.getParticipante().size();

            if (i == cont) {
                i++;
                // The appended flag sits at slot i minus one, keeping one flag per number.
                auxDocPpal.getLIdentPA().add(1);
            } else {
                for (l = 0; l < cont; l++) {
                    if (auxDocPpal.getLIdentPA().get(l) == 0) {
                        i = l + 1;
                        auxDocPpal.getLIdentPA().set(l, 1);
                        break;
                    }
                }
            }

            // The three check boxes become the participant's client, developer and user flags, in
            // that order.
            newPart = auxDocPpal.nuevoPart(i, jtxtNombre.getText(), jtxtRol.getText(), organizacion,
                    jchbEsCliente.isSelected(), jchbEsDesarrollador.isSelected(), jchbEsUsuario.isSelected());

            // The tree node holds only the participant's identifier.
            MutableTreeNode node = new DefaultMutableTreeNode(newPart.getIdent());
            // The cast holds only if the main window's tree uses a DefaultTreeModel.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the tree's listeners; the index must lie within the parent's
            // child count.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            // The modal dialog holds the rest of the handler until it is dismissed.
            mostrarmensaje("Insertado el Participante " + newPart.getNombre());
            jfaux.setEnabled(true);
            this.dispose();

        } else { //Se editan las propiedades de un participante
            boolean encontrado = false;
            // The participant is removed and rebuilt with its own number, so its ident stays.
            for (i = 0; i < auxDocPpal.getParticipante().size() && !encontrado; i++) {
                // Matched on the ident shown in the read-only field.
                if (auxDocPpal.getParticipante().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    // The stored number is reused, so the ident, and the tree node showing it,
                    // stay the same.
                    j = auxDocPpal.getParticipante().get(i).getId_n();
                    // Removal skips no entries, because encontrado ends the loop after this pass.
                    auxDocPpal.getParticipante().remove(i);
                    // Every field of the rebuilt participant comes from the form; nothing is
                    // copied from the removed one.
                    newPart = auxDocPpal.nuevoPart(j, jtxtNombre.getText(), jtxtRol.getText(), organizacion,
                            jchbEsCliente.isSelected(), jchbEsDesarrollador.isSelected(), jchbEsUsuario.isSelected());
                }
            }
            // No tree node is added here, because the ident is unchanged.
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Participante " + newPart.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    /**
     * Runs on every dispose of this frame, so each exit path re-enables the main window and
     * deregisters.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        // Removes this form from the document's observers, so update is no longer called on it.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    /**
     * Every message, success included, uses a warning icon and the title Advertencia.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Refills the form from newPart; String.valueOf turns a null name or role into the text
        // null.
        jtxtNombre.setText(String.valueOf(newPart.getNombre()));
        jtxtRol.setText(String.valueOf(newPart.getRol()));
        // As in editarPropiedades, an organization not in the list leaves the selection unchanged.
        jcbOrganizacion.setSelectedItem(newPart.getOrga());
        jchbEsCliente.setSelected(newPart.getEsCliente());
        jchbEsDesarrollador.setSelected(newPart.getEsDesarrollador());
        jchbEsUsuario.setSelected(newPart.getEsUsuario());
    }

    /**
     * Swing components created in initComponents; the handlers read the fields, the combo box and
     * the check boxes.
     */
    private JLabel jLabel12;
    private JPanel jPanel1;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JComboBox<String> jcbOrganizacion;
    private JCheckBox jchbEsCliente;
    private JCheckBox jchbEsDesarrollador;
    private JCheckBox jchbEsUsuario;
    private JLabel jlbNombre;
    private JLabel jlbOrganizacion;
    private JLabel jlbRol;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    private JTextField jtxtRol;
}
