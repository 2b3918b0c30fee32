/*
 * Shows a window that creates a new actor in the requirements document or edits an existing one.
 * The constructor proposes the next free "ACT" identifier from the identifier flag list. Aceptar
 * has two modes. In create mode it claims that number, builds the actor through nuevoA and inserts
 * a tree node under the parent and index given to the constructor. After editarPropiedades has
 * switched on edit mode, it instead rebuilds the actor whose ident matches the text field. Every
 * exit re-enables the main window, and the buttons also make it reread its tree.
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.Actor;
import modelo.DocumentoReq;

public class jfrmActor extends JFrame implements Observer{

    /**
     * Document shared with the main window; its actor list and identifier flag list are read here
     * and changed by Aceptar.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window that is re-enabled and asked to reread its tree when this window closes.
     */
    jfrmPrincipal jfaux;
    /**
     * Actor produced by nuevoA in either mode of Aceptar; update copies its name and description
     * back into the fields.
     */
    Actor newActor;
    MutableTreeNode auxinsertNode; //se crea un auxiliar del nodo que se insertará
    int auxinsertIndex;            //se crea un auxiliar de la posicion donde se insertará el nodo
    int insertIndex; 
    
    /**
     * False means Aceptar creates a new actor, true means it replaces the one named by jtxtId;
     * only editarPropiedades sets it.
     */
    private boolean editar = false;
    MutableTreeNode parent;
    int insertIndex2;
    
    /**
     * insertNode and insertIndex are only stored here; Aceptar uses them in create mode to place
     * the new actor's node in the main window's tree.
     */
    public jfrmActor(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        
        auxinsertNode= insertNode;
        auxinsertIndex = insertIndex;
        jfaux = jf;
        auxDocPpal = docPpal;
        // Establecemos el icono
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/actor.jpg")).getImage());
        // Must run before the identifier is written below, because jtxtId is created inside
        // initComponents.
        initComponents();
        
        int l = 0, i = 0;
        // LIdentAC holds one flag per identifier number, and 0 marks a free number. If every flag
        // has an actor, the next number is size + 1. Otherwise the first free slot is taken.
        // Example: flags [1,0,1,0] with 2 actors give i = 2 and "ACT2".
        int cont = auxDocPpal.getLIdentAC().size();
        
//        Si el número de identificadores es igual al número de actores, sumamos 1 y cogemos dicho número
            i = auxDocPpal.getActor().size();
            // The number shown is only a proposal; Aceptar repeats the same search and marks the
            // slot as used. If the else branch finds no 0 flag, i keeps the actor count, e.g.
            // flags [1,1,1] with 2 actors give "ACT2".
            if (i == cont) {
                i++;
            } else {
//        De lo contrario, buscamos la posición que es 0 y cogemos ese número
                for (l = 0; l < cont; l++) {
                    if (auxDocPpal.getLIdentAC().get(l) == 0) {
                        i = l + 1;
                        break;
                    }
                }
            }
        // In create mode this text is display only: the tree node is labelled with the ident of
        // the actor nuevoA returns.
        String ident = "ACT" + String.valueOf(i);
        jtxtId.setText(ident);
    }
    
    /**
     * Builds one "General" tab holding the identifier, name and description fields, with Aceptar
     * and Cancelar stacked to its right.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jLabel12 = new JLabel();
        jtxtId = new JTextField();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Any dispose of this frame, including the ones the buttons make, fires windowClosed, so
        // formWindowClosed runs on every exit path.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Actor");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbNombre.setText("Nombre");

        jLabel1.setText("Este actor representa...");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        // The description starts with the text "PD", and that text is saved as is if the user does
        // not replace it.
        jtxaDescripcion.setText("PD");
        jScrollPane1.setViewportView(jtxaDescripcion);

        jLabel12.setText("Identificador:");

        // Read-only because edit mode uses this text as the key to find the actor to replace.
        jtxtId.setEditable(false);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
                            .addComponent(jLabel1)))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(9, 9, 9)
                        .addComponent(jlbNombre)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                .addGap(256, 256, 256))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addGap(17, 17, 17)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbNombre))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 143, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("General", jPanel2);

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

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jbtnAceptar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbtnAceptar)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jbtnCancelar)
                .addGap(276, 276, 276))
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 288, Short.MAX_VALUE)
                .addGap(19, 19, 19))
        );

        pack();
    }
    
    /**
     * Call after construction: it overwrites the proposed identifier with the actor's own, and
     * from then on Aceptar replaces that actor instead of adding one.
     */
    public void editarPropiedades(Actor act) {
        editar = true;

        jtxtId.setText(act.getIdent());
        jtxtNombre.setText(act.getNombre());
        jtxaDescripcion.setText(act.getDescripcion());
    }

    /**
     * Leaves the document untouched; the main window only rereads its tree and becomes usable
     * again.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        dispose();
    }

    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        int j=0,l=0;
        String ident = jtxtId.getText();
        //si no esta en modo edicion
        if (!editar) {
            // Same search as in the constructor, but here the chosen slot is also recorded. With
            // flags [1,0,1] and 2 actors, l = 1 is free, so i = 2 and the list becomes [1,1,1].
            // With 3 flags and 3 actors, i = 4 and a new 1 is appended.
            int cont = auxDocPpal.getLIdentAC().size();
            
//        Si el número de identificadores es igual al número de actores, sumamos 1 y añadimos la posición i
            int i = auxDocPpal.getActor().size();
            if (i == cont) {
                i++;
                auxDocPpal.getLIdentAC().add(1);
            } else {
//        De lo contrario, buscamos la posición que es 0, cogemos ese número y modificamos su valor a 1
                for (l = 0; l < cont; l++) {
                    if (auxDocPpal.getLIdentAC().get(l) == 0) {
                        i = l + 1;
                        auxDocPpal.getLIdentAC().set(l, 1);
                        break;
                    }
                }
            }
            // nuevoA receives only the number, name and description; the returned actor supplies
            // the ident used for the tree node.
            newActor = auxDocPpal.nuevoA(i, jtxtNombre.getText(), jtxaDescripcion.getText());
            
            MutableTreeNode node = new DefaultMutableTreeNode(newActor.getIdent());
            //obtenemos el DefaultTreeModel del árbol
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            //llamamos a InsertNodeInto y le pasamos el nodo, el nodo padre y la posición donde lo introduciremos
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Actor " + newActor.getNombre());
            jfaux.setEnabled(true);
            dispose();
        } else {
            //si esta en modo edicion sustituye el actor por uno con los nuevos datos
            boolean encontrado = false;
            // Stops at the first actor whose id equals the text field. That actor is removed and
            // nuevoA is called with its own number, so the ident stays the same.
            for (int i = 0; i < auxDocPpal.getActor().size() && encontrado == false; i++) {
                if (auxDocPpal.getActor().get(i).getIdent().equals(ident)) {
                    encontrado = true;
                    j=auxDocPpal.getActor().get(i).getId_n();
                    auxDocPpal.getActor().remove(i);
                    newActor = auxDocPpal.nuevoA(j,
                            jtxtNombre.getText(),
                            jtxaDescripcion.getText());
                }
            }
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Actor " + newActor.getNombre());
            jfaux.setEnabled(true);
            dispose();
        }
    }

    /**
     * Runs after every dispose as well as after a title-bar close. Removing the observer stops
     * update from being called on a window that no longer exists.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        auxDocPpal.deleteObserver(this);
        dispose();
    }

    /**
     * The dialog is modal, so the dispose that follows in the callers waits until the user
     * dismisses the message.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje,
                "Advertencia", JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Called when the observed document notifies its observers; it refills the fields from
     * newActor. String.valueOf writes "null" for a null name or description.
     */
    @Override
    public void update(Observable o, Object arg) {
        jtxtNombre.setText(String.valueOf(newActor.getNombre()));
        jtxaDescripcion.setText(String.valueOf(newActor.getDescripcion()));
    }
    
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JLabel jlbNombre;
    private JTextArea jtxaDescripcion;
    private JTextField jtxtId;
    private JTextField jtxtNombre;

}
