/*
 * Collects one non-functional requirement in a three-tab window and writes it into the shared
 * DocumentoReq, either as a new requirement or as a replacement for an existing one. The
 * constructor proposes the next identifier from the document's number flags. A caller that edits
 * then calls editarPropiedades, which fills the form and switches Aceptar into replace mode.
 * Aceptar reads the form and both trace lists and builds the requirement through nuevoNRF. For a
 * new requirement it also adds a node to the main window's tree. Cancel, Aceptar and the
 * window-closed handler each re-enable the main window.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.RequisitoNoFuncional;

/**
 * Implements Observer so the document can push changes; update copies the last built requirement
 * back into the form fields.
 */
public class jfrmReqNoFuncional extends javax.swing.JFrame implements Observer{

    /**
     * Document shared with the main window; the number flags, the requirement list and nuevoNRF
     * are all reached through it.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window: its tree receives the new node and is reloaded with LeeArbol, and it is
     * re-enabled whenever this frame closes.
     */
    jfrmPrincipal jfaux;
    /**
     * Requirement last built by Aceptar; it stays null until then, and update reads it.
     */
    RequisitoNoFuncional newReqNF;
    /**
     * Tree node under which a new requirement's node is inserted, at position auxinsertIndex; edit
     * mode does not use it.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * Texts of the destination traces, filled by Aceptar from jlstTDestino and handed to nuevoNRF.
     */
    ArrayList<String> auxLD=new ArrayList<String>();
    /**
     * Texts of the origin traces, filled by Aceptar from jlstTOrigen and handed to nuevoNRF.
     */
    ArrayList<String> auxLO=new ArrayList<String>();
    /**
     * False for a new requirement; editarPropiedades sets it to true, so Aceptar replaces the
     * matching requirement instead of taking a new number.
     */
    private boolean editar=false;
    MutableTreeNode parent;
    int insertIndex2;


    /**
     * insertNode and insertIndex say where a new requirement's node goes in the main tree; they
     * are only stored here and used by Aceptar.
     */
    public jfrmReqNoFuncional(final jfrmPrincipal jf,final DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;
        // The icon is a classpath resource, as the button icons are.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/nofuncional.jpg")).getImage());

        // Must run before the identifier is written below, because it creates jtxtId.
        initComponents();
        int l=0;
        int i=0;
        // cont counts number flags, and Aceptar appends a 1 to them each time it hands out a fresh
        // number; i counts live requirements. Equal sizes mean no number is free, so the next is
        // the count plus one: 3 requirements with flags [1,1,1] give "RNF4". If the sizes differ
        // but no flag is 0, i stays at the requirement count.
        int cont=auxDocPpal.getLIdentRNF().size();
        i=auxDocPpal.getRequisitoNoFuncional().size();
        if (i==cont)
            i++;
        else{
            // When the sizes differ, a 0 flag marks a free number and the first one is taken.
            // Example: flags [1,0,1,0] with 2 requirements give i=2, "RNF2".
            for (l=0; l<cont; l++){
                if (auxDocPpal.getLIdentRNF().get(l)==0){
                    i=l+1;
                    break;
                }
            }

        }
        // The identifier is only proposed here. Aceptar works the number out again, and in new
        // mode it passes that number to nuevoNRF rather than this text.
        String ident="RNF"+String.valueOf(i);
        jtxtId.setText(ident);
    }

    /* This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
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
        jcbImportancia = new JComboBox<>();
        jcbUrgencia = new JComboBox<>();
        jcbEstado = new JComboBox<>();
        jcbEstabilidad = new JComboBox<>();
        jPanel1 = new JPanel();
        jbtnInsertarTDestino = new JButton();
        jbtnInsertarTOrigen = new JButton();
        jScrollPane5 = new JScrollPane();
        jlstTOrigen = new JList<>();
        jLabel13 = new JLabel();
        jScrollPane4 = new JScrollPane();
        jlstTDestino = new JList<>();
        jLabel12 = new JLabel();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // DISPOSE_ON_CLOSE together with the windowClosed listener means that closing with the
        // window's own button still runs formWindowClosed.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Requisito no Funcional");
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbNombre.setText("Nombre");

        jLabel1.setText("El sistema deberá...");

        jtxaSistema.setColumns(20);
        jtxaSistema.setRows(5);
        // "PD" is the preset description, matching the "PD" first entry of each combo box.
        jtxaSistema.setText("PD");
        jScrollPane1.setViewportView(jtxaSistema);

        // Not editable: the identifier comes from the number flags or from editarPropiedades, and
        // edit mode looks the requirement up by this text.
        jtxtId.setEditable(false);

        jLabel14.setText("Identificador:");

        // General tab: identifier row, name row, then the description area, which takes the spare
        // height.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
                .addGap(28, 28, 28))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addContainerGap(306, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbNombre)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(135, Short.MAX_VALUE))
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(235, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
                    .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel14))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbNombre)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabbedPane1.addTab("General", jPanel2);

        jLabel2.setText("Importancia");

        jLabel3.setText("Urgencia");

        jLabel4.setText("Estado de desarrollo");

        jLabel5.setText("Estabilidad");

        // Entries are plain strings. Aceptar stores the selected item's toString, and
        // editarPropiedades selects by equals, so stored values must match these strings exactly,
        // trailing spaces included.
        jcbImportancia.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "vital", "importante" }));

        jcbUrgencia.setModel(new DefaultComboBoxModel<>(new String[] { "PD ", "inmediata", "hay presión" }));

        jcbEstado.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "en construcción", "pendiente de verificación" }));

        jcbEstabilidad.setModel(new DefaultComboBoxModel<>(new String[] { "PD", "baja ", "media" }));

        // Prioridad tab: the four labelled combo boxes stacked at a fixed width of 358.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel5)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jcbEstabilidad, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jcbImportancia, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel3, GroupLayout.Alignment.LEADING)
                        .addComponent(jcbUrgencia, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel4, GroupLayout.Alignment.LEADING)
                        .addComponent(jcbEstado, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 358, GroupLayout.PREFERRED_SIZE)))
                .addGap(34, 34, 34))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbImportancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbUrgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel5)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jcbEstabilidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(31, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Prioridad", jPanel4);

        // Opens a child window that fills jlstTDestino; the icon is loaded from the classpath.
        jbtnInsertarTDestino.setIcon(new ImageIcon(getClass().getResource("/imagenes/insertTD.jpg")));
        jbtnInsertarTDestino.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbtnInsertarTDestinoActionPerformed(evt);
            }
        });

        // Opens a child window that fills jlstTOrigen.
        jbtnInsertarTOrigen.setIcon(new ImageIcon(getClass().getResource("/imagenes/insertTO.jpg")));
        jbtnInsertarTOrigen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jbtnInsertarTOrigenActionPerformed(evt);
            }
        });

        // Both lists start with JList's default empty model; editarPropiedades swaps in a
        // DefaultListModel only when the stored traces are not empty.
        jScrollPane5.setViewportView(jlstTOrigen);

        jLabel13.setText("Trazas Origen");

        jScrollPane4.setViewportView(jlstTDestino);

        jLabel12.setText("Trazas Destino");

        // Rastreabilidad tab: the destination list sits above the origin list, and the two insert
        // buttons form a column on the right.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
                        .addGap(204, 204, 204))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 102, Short.MAX_VALUE)
                        .addGap(208, 208, 208))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jbtnInsertarTDestino, 0, 0, Short.MAX_VALUE)
                    .addComponent(jbtnInsertarTOrigen, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addGap(44, 44, 44))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 14, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                .addGap(35, 35, 35))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(54, 54, 54)
                .addComponent(jbtnInsertarTDestino)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 91, Short.MAX_VALUE)
                .addComponent(jbtnInsertarTOrigen)
                .addGap(68, 68, 68))
        );

        jTabbedPane1.addTab("Rastreabilidad", jPanel1);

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

        // Content pane: the tabs on the left, with Aceptar and Cancelar stacked on the right at
        // equal width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
                .addGap(27, 27, 27)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addComponent(jTabbedPane1)))
                .addGap(24, 24, 24))
        );

        // Sizes the window to the preferred sizes given by the groups above.
        pack();
    }// </editor-fold>
    /**
     * Writes nothing to the document. dispose fires windowClosed, so formWindowClosed also runs
     * and removes this frame as an observer.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        /*
        Debe actualizar el arbol
        */
        this.jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Runs after any dispose of this frame, including the ones in Cancel and Aceptar. Removing the
     * observer stops the document from calling update on a closed form.
     */
    private void formWindowClosed(WindowEvent evt) {
        this.jfaux.setEnabled(true);
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    /**
     * Called after the constructor to switch to edit mode. It overwrites the proposed identifier
     * with RNF's own, which Aceptar later uses to find the requirement.
     */
    void editarPropiedades(RequisitoNoFuncional RNF){

        editar=true;
        int i;
        jtxtId.setText(RNF.getIdent());
        DefaultListModel listModel= new DefaultListModel();
        DefaultListModel listModel2= new DefaultListModel();
        jtxtNombre.setText(RNF.getNombre());
        jtxaSistema.setText(RNF.getDescripcion());
        // On a non-editable JComboBox, setSelectedItem ignores a value that is not in its list, so
        // an unmatched stored value leaves the first entry, "PD", selected.
        jcbImportancia.setSelectedItem(RNF.getImportancia());
        jcbUrgencia.setSelectedItem(RNF.getUrgencia());
        jcbEstado.setSelectedItem(RNF.getEstado());
        jcbEstabilidad.setSelectedItem(RNF.getEstabilidad());
        // The models are swapped in only when traces exist; empty trace lists leave each JList on
        // its initial empty model.
        if (RNF.getMDestino().size()!=0){
            jlstTDestino.setModel(listModel);
            for(i=0; i<RNF.getMDestino().size();i++){
                listModel.add(i, RNF.getMDestino().get(i));
            }
        }
        if (RNF.getMOrigen().size()!=0){
            jlstTOrigen.setModel(listModel2);
            for(i=0; i<RNF.getMOrigen().size();i++){
                listModel2.add(i, RNF.getMOrigen().get(i));
            }
        }
   
    }
    /**
     * Reads the whole form, then either creates a requirement with a new number or rebuilds the
     * requirement whose identifier is shown. Both branches end by reloading the main tree and
     * closing.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
       
        int i,p,j;
        j=0;
        
        // Read here but used only by the edit branch, to find the requirement to replace.
        String ident=jtxtId.getText();
        // Each list entry is copied as its toString; the loop bound is the model's size, so an
        // empty model adds nothing.
        if( jlstTDestino.getComponentCount()!=0){
            for(p=0; p<jlstTDestino.getModel().getSize(); p++){
              auxLD.add(jlstTDestino.getModel().getElementAt(p).toString());
            }
        }
        if( jlstTOrigen.getComponentCount()!=0){
            for(p=0; p<jlstTOrigen.getModel().getSize(); p++){
                auxLO.add(jlstTOrigen.getModel().getElementAt(p).toString());
            }
        }
        int l=0;
        // Picks the number as the constructor does, but also records it in the flags. Flags [1,1]
        // with 2 requirements give i=3 and become [1,1,1]; flags [1,0,1] with 2 requirements give
        // i=2 and also become [1,1,1].
        if (editar==false){/*No estamos editando*/
            int cont=auxDocPpal.getLIdentRNF().size();
            i=auxDocPpal.getRequisitoNoFuncional().size();
            if (i==cont){/*no hubo rnf eliminados*/
                i++;
                auxDocPpal.getLIdentRNF().add(1);
            }else{/*s se eliminó algun rnf*/
                // The first 0 flag is set to 1 and gives i, as in the constructor.
                for (l=0; l<cont; l++){
                    if (auxDocPpal.getLIdentRNF().get(l)==0){
                        i=l+1;
                        auxDocPpal.getLIdentRNF().set(l, 1);    
                        break;
                    }
                }
            }
        
            // nuevoNRF receives the number, not the identifier text; the identifier used next is
            // read back from the returned requirement.
            newReqNF= auxDocPpal.nuevoNRF(i, jtxtNombre.getText(),jtxaSistema.getText(), 
                jcbImportancia.getSelectedItem().toString(), jcbUrgencia.getSelectedItem().toString(), 
                jcbEstado.getSelectedItem().toString(), jcbEstabilidad.getSelectedItem().toString(), 
                auxLD, auxLO);
        
        
            // The node's label is the identifier. DefaultTreeModel.insertNodeInto notifies the
            // tree's listeners before LeeArbol reloads the main tree.
            MutableTreeNode node = new DefaultMutableTreeNode(newReqNF.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            this.jfaux.LeeArbol();
            mostrarmensaje("Insertado el Req No Func "+newReqNF.getNombre());
            this.jfaux.setEnabled(true);
            this.dispose();   
        }else{/*editamos el requisito*/
            /*Actualizar en la Lista de Requisitos No Funcionales*/
             boolean encontrado=false;
            // Linear search by identifier. The !encontrado test stops the loop after the first
            // match, which matters because remove(i) shifts the later elements inside the loop.
            for (i = 0; i < auxDocPpal.getRequisitoNoFuncional().size()&&!encontrado; i++) {
                if (auxDocPpal.getRequisitoNoFuncional().get(i).getIdent().equals(ident)) {
                    encontrado=true;
                    // j keeps the old Id_n so the identifier stays the same. The old entry is
                    // removed before nuevoNRF builds the replacement from the current form values.
                    j=auxDocPpal.getRequisitoNoFuncional().get(i).getId_n();
                    auxDocPpal.getRequisitoNoFuncional().remove(i);
                    // The rebuilt requirement keeps its own number. newReqNF is assigned only
                    // when some identifier matched.
                    newReqNF = auxDocPpal.nuevoNRF(j, jtxtNombre.getText(), jtxaSistema.getText(), 
                            jcbImportancia.getSelectedItem().toString(), jcbUrgencia.getSelectedItem().toString(), 
                            jcbEstado.getSelectedItem().toString(), jcbEstabilidad.getSelectedItem().toString(), auxLD, auxLO);
               
                }
            }
            // No tree node is inserted here; the identifier that labels the requirement's node
            // stays the same.
            this.jfaux.LeeArbol();
            mostrarmensaje("Insertado el Req No Func "+newReqNF.getNombre());   
            this.jfaux.setEnabled(true);
            this.dispose();
      }
    }

    //Inserta al la lista del Traza destino los elementos que vamos añadiendo
    private void jbtnInsertarTDestinoActionPerformed(ActionEvent evt) {                                                    
        // Passes this frame, the document, the list to fill and the current identifier. This frame
        // is then disabled so input goes to the child; nothing here re-enables it.
        jfrmAnadirTD jfTD= new jfrmAnadirTD(this,auxDocPpal,jlstTDestino,jtxtId.getText());
        jfTD.setVisible(true);
        this.setEnabled(false);
      
        
    }
    //Inserta al la lista del Traza Origen los elementos que vamos añadiendo
    private void jbtnInsertarTOrigenActionPerformed(ActionEvent evt) {                                                    
        // Same hand-off as for destination traces, with the origin list.
        jfrmAnadirTO jfTO= new jfrmAnadirTO(this,auxDocPpal,jlstTOrigen,jtxtId.getText());
        jfTO.setVisible(true);
        this.setEnabled(false);
    }
    /**
     * Success notices also use the warning icon and the "Advertencia" title.
     */
    private void mostrarmensaje(String mensaje){
               
        JOptionPane.showMessageDialog(this, mensaje,
              "Advertencia", JOptionPane.WARNING_MESSAGE);    
    }

    /**
     * Copies newReqNF's fields into the form. String.valueOf turns a null field into the text
     * "null", which a combo box then ignores because it is not in its list.
     */
    public void update(Observable o, Object arg) {
        jtxtNombre.setText(String.valueOf(newReqNF.getNombre()));
        jtxaSistema.setText(String.valueOf(newReqNF.getDescripcion()));
        jcbImportancia.setSelectedItem(String.valueOf(newReqNF.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newReqNF.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newReqNF.getEstado()));
        jcbEstabilidad.setSelectedItem(String.valueOf(newReqNF.getEstabilidad()));
        
    }
  
    
    // Variables declaration - do not modify
    private JLabel jLabel1;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabbedPane1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JButton jbtnInsertarTDestino;
    private JButton jbtnInsertarTOrigen;
    /**
     * The combo boxes and lists are declared with raw types, while initComponents creates them
     * with diamond constructors.
     */
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JLabel jlbNombre;
    /**
     * These two lists are handed to the child trace windows and read back by Aceptar.
     */
    private JList jlstTDestino;
    private JList jlstTOrigen;
    private JTextArea jtxaSistema;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    // End of variables declaration
    
}
