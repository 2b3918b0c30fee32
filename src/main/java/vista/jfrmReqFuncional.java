/*
 * Swing frame that creates a new functional requirement in a DocumentoReq or, once
 * editarPropiedades has been called, rewrites an existing one. The constructor stores the owner
 * jfrmPrincipal, the document and the tree position for a new node. It then builds the widgets and
 * proposes an identifier "RF"+n from the document's number flags. Aceptar copies the trace lists
 * and form values into nuevoRF; for a new entry it marks the number as used and inserts a tree
 * node, and in edit mode it replaces the entry with the same identifier. The exit paths re-enable
 * the owner and dispose the frame, and update refills the fields from newRF when the observed
 * document notifies.
 */
package vista;

import imagenes.RendererArbol;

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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.RequisitoFuncional;

public class jfrmReqFuncional extends JFrame implements Observer 
{
    DocumentoReq auxDocPpal; //Documento principal
    /**
     * Owner window; Aceptar, Cancelar and formWindowClosed re-enable it, and Aceptar and Cancelar
     * also call its LeeArbol.
     */
    jfrmPrincipal jfaux;
    /**
     * Requirement returned by the last nuevoRF call in Aceptar; update reads all its values, so it
     * has to be set before the document sends a notification.
     */
    RequisitoFuncional newRF;
    /**
     * Parent node and child index under which Aceptar inserts the tree node of a new requirement;
     * edit mode does not use them.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * False for a new requirement; editarPropiedades sets it true, which switches Aceptar to the
     * replace branch.
     */
    private boolean editar=false;
    MutableTreeNode parent; 
    int insertIndex2;
    /**
     * Identifier strings copied from the destination and origin trace lists when Aceptar runs, and
     * passed to nuevoRF.
     */
    ArrayList <String> auxLD = new ArrayList <String>();
    ArrayList <String>  auxLO = new ArrayList <String>();
    
    /** Creates new form jfrmReqFuncional */
    public jfrmReqFuncional(jfrmPrincipal jf,DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) 
    {
        // docPpal is dereferenced a few lines below and jf in every handler, so neither may be
        // null; the tree position is kept for Aceptar.
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;
        
        // This icon is read from the classpath, as the button icons are.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/funcional.jpg")).getImage());
        // initComponents has to run before the identifier is written, because jtxtId is created
        // there.
        initComponents();
        int l=0;
        int i=0;
        // getLIdentRF is a list of integer flags indexed by number minus one, where 0 marks a
        // number that is free again; cont is its size and i starts as the number of stored
        // requirements.
        int cont= auxDocPpal.getLIdentRF().size();
        i=auxDocPpal.getRequisitoFuncional().size();
            // Equal sizes mean no flag is zero, so the next number is size+1: three requirements
            // with flags [1,1,1] give RF4.
            if(i==cont)
            {
                i=i+1;
            }
            else
            {
                // Reutiliza un identificador libre (marcado con 0)
                for(l=0;l<cont;l++)
                {
                    // The first zero flag at index l gives number l+1: flags [1,0,1] with two
                    // requirements yield RF2. The constructor only reads the flags, and Aceptar
                    // repeats this search and writes the flag, so nothing is reserved until the
                    // user accepts.
                    if((auxDocPpal.getLIdentRF().get(l)==0))
                    {
                        i=l+1;
                        break;
                    }
                }
          
            }
            // Shown in the read-only id field; Aceptar reads this text back as its edit-mode key,
            // and both trace windows receive it.
            String ident= "RF"+ String.valueOf(i);
            jtxtId.setText(ident);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds three tabs (General, Prioridad, Rastreabilidad) plus the Aceptar and Cancelar
        // buttons, and wires each button to its handler. Every widget the constructor,
        // editarPropiedades and update write into is created here.
        jTabReqFuncional = new JTabbedPane();
        jpanGeneral = new JPanel();
        jtxtNombre = new JTextField();
        jlbSistema = new JLabel();     
        jScrollPane1 = new JScrollPane();
        jtxaSistema = new JTextArea();   
        jlbNombre = new JLabel();
        jLabel14 = new JLabel();
        jtxtId = new JTextField();
        jpanPrioridad = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jcbImportancia = new JComboBox<Object>();
        jcbUrgencia = new JComboBox<Object>();
        jcbEstado = new JComboBox<Object>();
        jcbEstabilidad = new JComboBox<Object>();
        jPanel1 = new JPanel();
        jbtnInsertarTDestino = new JButton();
        jbtnInsertarTOrigen = new JButton();
        jScrollPane5 = new JScrollPane();
        jlstTOrigen = new JList();
        jLabel13 = new JLabel();
        jScrollPane4 = new JScrollPane();
        jlstTDestino = new JList();
        jLabel12 = new JLabel();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Closing from the title bar disposes the frame, and disposal fires windowClosed, which
        // reaches formWindowClosed; the dispose calls in Aceptar and Cancelar go through the same
        // listener.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Requisito Funcional");
        addWindowListener(new WindowAdapter() 
        {
            @Override
			public void windowClosed(WindowEvent evt) 
            {
                formWindowClosed(evt);
            }
        });

        jlbSistema.setText("El sistema debera...");

        jtxaSistema.setColumns(20);
        jtxaSistema.setRows(5);
        // PD is the initial description, and each combo box below also starts on a PD entry, so
        // any field left untouched is saved with that value.
        jtxaSistema.setText("PD");
        jScrollPane1.setViewportView(jtxaSistema);

        jlbNombre.setText("Nombre");

        jLabel14.setText("Identificador:");

        // Read-only because the identifier is computed from the document's number flags, not typed
        // in.
        jtxtId.setEditable(false);

        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                            .addComponent(jlbSistema)
                            .addGroup(jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbNombre)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(244, 244, 244)))));
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbNombre)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlbSistema)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabReqFuncional.addTab("General", jpanGeneral);

        jLabel2.setText("Importancia");

        jLabel3.setText("Urgencia");

        jLabel4.setText("Estado de desarrollo");

        jLabel5.setText("Estabilidad");

        // Each combo box starts on its first item. editarPropiedades and update select by equality
        // with these strings, and on a non-editable JComboBox a value matching no item leaves the
        // current selection unchanged.
        jcbImportancia.setModel(new DefaultComboBoxModel(new String[] { "PD", "vital", "importante" }));

        jcbUrgencia.setModel(new DefaultComboBoxModel(new String[] { "PD ", "inmediata", "hay presi\u00f3n", " " }));

        jcbEstado.setModel(new DefaultComboBoxModel(new String[] { "PD", "en construcci\u00f3n", "pendiente de verificaci\u00f3n" }));

        jcbEstabilidad.setModel(new DefaultComboBoxModel(new String[] { "PD", "baja ", "media", " " }));

        GroupLayout jpanPrioridadLayout = new GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanPrioridadLayout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                        .addGroup(jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jcbEstabilidad, GroupLayout.Alignment.LEADING, 0, 381, Short.MAX_VALUE)
                            .addComponent(jcbImportancia, GroupLayout.Alignment.LEADING, 0, 381, Short.MAX_VALUE)
                            .addComponent(jLabel2, GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.Alignment.LEADING)
                            .addComponent(jcbUrgencia, GroupLayout.Alignment.LEADING, 0, 381, Short.MAX_VALUE)
                            .addComponent(jLabel4, GroupLayout.Alignment.LEADING)
                            .addComponent(jcbEstado, GroupLayout.Alignment.LEADING, 0, 381, Short.MAX_VALUE))
                        .addContainerGap(20, GroupLayout.PREFERRED_SIZE))))
        );
        jpanPrioridadLayout.setVerticalGroup(
            jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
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
                .addContainerGap(41, Short.MAX_VALUE))
        );

        jTabReqFuncional.addTab("Prioridad", jpanPrioridad);

        // Icons are loaded from the classpath; getResource returns null for a missing file, and
        // the ImageIcon URL constructor then throws, so these images must be packaged with the
        // classes.
        jbtnInsertarTDestino.setIcon(new ImageIcon(getClass().getResource("/imagenes/insertTD.jpg"))); // NOI18N
        jbtnInsertarTDestino.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jbtnInsertarTDestinoActionPerformed(evt);
            }
        });

        jbtnInsertarTOrigen.setIcon(new ImageIcon(getClass().getResource("/imagenes/insertTO.jpg"))); // NOI18N
        jbtnInsertarTOrigen.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jbtnInsertarTOrigenActionPerformed(evt);
            }
        });

        // Both trace lists start with JList's default empty model. editarPropiedades or the trace
        // windows may replace or fill it, and Aceptar reads whichever model is set at that moment.
        jScrollPane5.setViewportView(jlstTOrigen);

        jLabel13.setText("Trazas Origen");

        jScrollPane4.setViewportView(jlstTDestino);

        jLabel12.setText("Trazas Destino");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(11, 11, 11)
                        .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 308, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 115, Short.MAX_VALUE)
                        .addGap(204, 204, 204))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 111, Short.MAX_VALUE)
                        .addGap(208, 208, 208))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)))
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

        jTabReqFuncional.addTab("Rastreabilidad", jPanel1);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() 
        {
            public void actionPerformed(ActionEvent evt) 
            {
                jbtnCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqFuncional, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabReqFuncional)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .addGap(248, 248, 248)))
            )
        );

        // pack sizes the frame to the preferred sizes given in the layouts above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Discards the form without writing to the document, has the owner reread its tree and
     * re-enables it, then disposes; the disposal also runs formWindowClosed.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jbtnCancelarActionPerformed
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed

    /**
     * Called by the opener after construction to load an existing requirement. It sets editar so
     * that Aceptar replaces instead of creating, and it overwrites the proposed identifier with
     * the requirement's own, which Aceptar later uses to find the stored entry.
     */
    void editarPropiedades(RequisitoFuncional RF)
    {
        editar=true;
        jtxtId.setText(RF.getIdent());
        DefaultListModel listModel = new DefaultListModel();
        DefaultListModel listModel2 = new DefaultListModel();
        
        jtxtNombre.setText(RF.getNombre());
        jtxaSistema.setText(RF.getDescripcion());
        jcbImportancia.setSelectedItem(RF.getImportancia());
        jcbUrgencia.setSelectedItem(RF.getUrgencia());
        jcbEstado.setSelectedItem(RF.getEstado());
        jcbEstabilidad.setSelectedItem(RF.getEstabilidad());
        
        // A fresh model replaces the list's default only when the requirement has destination
        // traces; an empty trace list keeps the initial model. Adding at index i in ascending
        // order keeps the stored order.
        if((RF.getMDestino().size())!=0)
        {
            jlstTDestino.setModel(listModel);
            for (int i = 0; i < RF.getMDestino().size(); i++) 
            {
                listModel.add(i,RF.getMDestino().get(i));
            }
        }
        
        if((RF.getMOrigen().size())!=0)
        {
            jlstTOrigen.setModel(listModel2);
            for (int i = 0; i < RF.getMOrigen().size(); i++) 
            {
                listModel2.add(i,RF.getMOrigen().get(i));
            }
        }
    }
    
    /**
     * Gathers both trace lists, then creates or replaces the requirement. ident is read before
     * either branch because in edit mode it is the key used to find the stored entry.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt)
    {//GEN-FIRST:event_jbtnAceptarActionPerformed
         int j=0;
         String ident=jtxtId.getText();
         if (jlstTDestino.getComponentCount()!=0)
         {
            // Each element of the list's current model is copied as its toString, in display
            // order.
            for (int p=0;p<jlstTDestino.getModel().getSize();p++)
            {
                auxLD.add(jlstTDestino.getModel().getElementAt(p).toString());
            }
         }
         if (jlstTOrigen.getComponentCount()!=0)
         {
            for (int p=0;p<jlstTOrigen.getModel().getSize();p++)
            {
                auxLO.add(jlstTOrigen.getModel().getElementAt(p).toString());
            }
         }
        
        int l=0;
        // New requirement: the number is chosen as in the constructor, but here the flag is
        // written. When no number is free a 1 is appended; otherwise the first zero flag is set to
        // 1, so the number counts as used. With flags [1,0,1] and two requirements, index 1
        // becomes 1 and the number is 2.
        if (editar==false)
        {
            int cont = auxDocPpal.getLIdentRF().size();
            int i=auxDocPpal.getRequisitoFuncional().size();
            if(i==cont)
            {
                i=i+1;
                auxDocPpal.getLIdentRF().add(1);
            }
            else
            {
                for(l=0;l<cont;l++)
                {
                    if((auxDocPpal.getLIdentRF().get(l)==0))
                    {
                        i=l+1;
                        auxDocPpal.getLIdentRF().set(l,1);
                        break;
                    }
                }
          
            }

            // nuevoRF receives the number, the form values and the two trace lists, and the new
            // tree node is labeled with the identifier of the requirement it returns.
            newRF=auxDocPpal.nuevoRF(i,jtxtNombre.getText(),jtxaSistema.getText(),jcbImportancia.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);
            MutableTreeNode node = new DefaultMutableTreeNode(newRF.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto adds the node under the stored parent at the stored index and
            // notifies the tree's model listeners, so the owner's tree shows the node at once.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());

            jfaux.LeeArbol();
            // The message dialog blocks, so the owner is re-enabled and this frame disposed only
            // after the user closes it.
            mostrarmensaje("Insertado el Req Func "+newRF.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
        else
        {
            // Edit mode: the entry whose identifier equals the id field is located, and the loop
            // condition stops after the first match. No tree node is inserted here; only the
            // owner's LeeArbol is called.
            boolean encontrado= false;
            for (int i = 0; i < auxDocPpal.getRequisitoFuncional().size()&&!encontrado; i++)
            {
                if(auxDocPpal.getRequisitoFuncional().get(i).getIdent().equals(ident))
                {
                    encontrado= true;
                    // getId_n gives the stored number, so the replacement keeps it and the number
                    // flags need no change.
                    j=auxDocPpal.getRequisitoFuncional().get(i).getId_n();
                    // The old entry is removed before nuevoRF is called with the edited values and
                    // its own number.
                    auxDocPpal.getRequisitoFuncional().remove(i);
                    newRF=auxDocPpal.nuevoRF(j,jtxtNombre.getText(),jtxaSistema.getText(),jcbImportancia.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);
                }
            }
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Req Func "+newRF.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }//GEN-LAST:event_jbtnAceptarActionPerformed

    /**
     * Opens the destination-trace window with this frame, the document, the list to fill and the
     * current identifier, then disables this frame so input goes to the child window.
     */
    private void jbtnInsertarTDestinoActionPerformed(ActionEvent evt) //GEN-FIRST:event_jbtnInsertarTDestinoActionPerformed
    {//GEN-HEADEREND:event_jbtnInsertarTDestinoActionPerformed
        jfrmAnadirTD jfTD= new jfrmAnadirTD(this,auxDocPpal,jlstTDestino,jtxtId.getText());
        jfTD.setVisible(true);
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnInsertarTDestinoActionPerformed

    /**
     * Same as the destination button, for the origin-trace list.
     */
    private void jbtnInsertarTOrigenActionPerformed(ActionEvent evt) //GEN-FIRST:event_jbtnInsertarTOrigenActionPerformed
    {//GEN-HEADEREND:event_jbtnInsertarTOrigenActionPerformed
        jfrmAnadirTO jfTO= new jfrmAnadirTO(this,auxDocPpal,jlstTOrigen,jtxtId.getText());
        jfTO.setVisible(true);
        this.setEnabled(false);
    }//GEN-LAST:event_jbtnInsertarTOrigenActionPerformed

    /**
     * Runs after any disposal of this frame. It re-enables the owner and removes this frame from
     * the document's observers, so later document notifications no longer reach update.
     */
    private void formWindowClosed(WindowEvent evt) //GEN-FIRST:event_formWindowClosed
    {//GEN-HEADEREND:event_formWindowClosed
        jfaux.setEnabled(true);
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }//GEN-LAST:event_formWindowClosed

    /**
     * Success notices also use this warning-type dialog titled Advertencia; the call returns only
     * after the user closes it.
     */
    private void mostrarmensaje(String mensaje)
    {
        JOptionPane.showMessageDialog(this,mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }
    
    
    /**
     * Observer callback from the document. Both arguments are ignored, and the fields are refilled
     * from newRF, the requirement last created or replaced here.
     */
    @Override
    public void update(Observable o, Object arg) 
    {
        jtxtNombre.setText(String.valueOf(newRF.getNombre())); 
        jtxaSistema.setText(String.valueOf(newRF.getDescripcion()));
        // String.valueOf turns a null value into the text null, which matches no combo item, so
        // that selection stays as it was.
        jcbImportancia.setSelectedItem(String.valueOf(newRF.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newRF.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newRF.getEstado()));
        jcbEstabilidad.setSelectedItem(String.valueOf(newRF.getEstabilidad()));
        
    }

    // Variables declaration//GEN-BEGIN:variables
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabReqFuncional;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JButton jbtnInsertarTDestino;
    private JButton jbtnInsertarTOrigen;
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JLabel jlbNombre;
    private JLabel jlbSistema;
    /**
     * jlstTDestino and jlstTOrigen are handed to the trace windows, and Aceptar reads their models
     * into auxLD and auxLO.
     */
    private JList jlstTDestino;
    private JList jlstTOrigen;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JTextArea jtxaSistema;
    /**
     * jtxtId holds the identifier that Aceptar uses as its edit-mode key and that both trace
     * windows receive.
     */
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    // End of variables declaration//GEN-END:variables

    
    
}
