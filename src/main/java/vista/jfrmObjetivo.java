/*
 * Swing window that collects an objetivo's name, description, four priority choices and its
 * destination and origin trace lists, and on Aceptar either adds a new Objetivo to the shared
 * DocumentoReq or rebuilds an existing one under its old number. The constructor proposes an
 * identifier from the document's flag list of used numbers, and Aceptar takes the number the same
 * way. editarPropiedades, called after construction, fills the fields and switches Aceptar to
 * replace mode. The two trace buttons open pickers that get this form, the document, the current
 * identifier and one of the two lists, and this form stays disabled while they are open. Every
 * exit path re-enables the main window, and closing detaches the form from the document's
 * observers.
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
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Objetivo;

/**
 * Form for creating or editing one objetivo in the document shared with the main window. It adds
 * a tree node in the main window's tree for each new objetivo.
 */
public class jfrmObjetivo extends JFrame implements Observer
{
    DocumentoReq auxDocPpal; //Documento principal
    /**
     * Main window: its tree receives the node for a new objetivo, its LeeArbol is called after
     * Aceptar and Cancelar, and every exit path calls setEnabled(true) on it.
     */
    jfrmPrincipal jfaux;
    /**
     * Objetivo built by the last Aceptar; it is read for the confirmation message and by update.
     */
    Objetivo newOb;
    /**
     * Parent node and child index where a newly created objetivo is inserted in the main tree.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * false means Aceptar inserts a new objetivo; editarPropiedades sets it to true.
     */
    private boolean editar=false;
    /**
     * Destination and origin trace texts copied from the lists on Aceptar and passed to
     * nuevoObjetivo.
     */
    ArrayList <String> auxLD = new ArrayList <String>();
    /**
     * They are fields rather than locals of Aceptar, and they are filled only by appending.
     */
    ArrayList <String> auxLO = new ArrayList <String>();

    /** Creates new form jfrmObjetivo */
    public jfrmObjetivo(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex)
    {
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;

        // The icon is loaded from the classpath folder /imagenes, so the image must be packaged
        // there.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/objetivo.jpg")).getImage());
        // initComponents must run first, because it creates jtxtId, which the numbering below
        // fills.
        initComponents();
        // Only a preview: Aceptar repeats the same choice and marks the flag in getLIdentOB().
        int l=0;
        int i=0;
        // cont counts the slots in the flag list, where slot l stands for number l+1 and 0 marks
        // it free; i starts as the number of objetivos.
        int cont= auxDocPpal.getLIdentOB().size();
        i=auxDocPpal.getObjetivo().size();
            if(i==cont)
            {
                // With no gap to reuse, the proposal is one past the end: 2 objetivos and 2 slots
                // give OB3.
                i=i+1;
            }
            else
            {
                // Reutiliza un identificador libre (marcado con 0)
                for(l=0;l<cont;l++)
                {
                    if((auxDocPpal.getLIdentOB().get(l)==0))
                    {
                        // With flags [1,0,1] and 2 objetivos, l=1 is the first zero, so i=2 and
                        // the field shows OB2; if no slot holds 0, i keeps the objetivo count.
                        i=l+1;
                        break;
                    }
                }

            }
            // The identifier text is the prefix OB followed by the decimal number.
            String ident= "OB"+ String.valueOf(i);
            jtxtId.setText(ident);
    }

    /**
     * Creates every widget, wires the four buttons to their handlers and builds three tabs
     * (General, Prioridad, Rastreabilidad) with Aceptar and Cancelar stacked to their right, then
     * packs the window.
     */
    private void initComponents() {

        jTabObjetivo = new JTabbedPane();
        jpanGeneral = new JPanel();
        jtxtNombre = new JTextField();
        jlbDescripcion = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jlbNombre = new JLabel();
        jLabel14 = new JLabel();
        jtxtId = new JTextField();
        jpanPrioridad = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        // The combos are created with Object elements and stored in raw JComboBox fields.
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

        // A title-bar close disposes the window, which fires windowClosed and so runs
        // formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Objetivo");
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent evt)
            {
                formWindowClosed(evt);
            }
        });

        jlbDescripcion.setText("Descripción");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        // The description starts as the text "PD", so a new objetivo saved without touching it
        // gets that text; editarPropiedades overwrites it.
        jtxaDescripcion.setText("PD");
        jScrollPane1.setViewportView(jtxaDescripcion);

        jlbNombre.setText("Nombre");

        jLabel14.setText("Identificador:");

        // The identifier is assigned by the constructor or by editarPropiedades, never typed.
        jtxtId.setEditable(false);

        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        // General tab: the description area stretches from 401 px, the name field stays at 226 px,
        // and the identifier row keeps a fixed 244 px gap after its field.
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                            .addComponent(jlbDescripcion)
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
        // The identifier row is baseline-aligned, and the description area grows vertically from
        // 177 px.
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
                .addComponent(jlbDescripcion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabObjetivo.addTab("General", jpanGeneral);

        jLabel2.setText("Importancia");

        jLabel3.setText("Urgencia");

        jLabel4.setText("Estado de desarrollo");

        jLabel5.setText("Estabilidad");

        // Same entries as jfrmReqFuncional, spaces included.
        jcbImportancia.setModel(new DefaultComboBoxModel(new String[] { "PD", "vital", "importante" }));

        // These models are non-empty and the combos are not editable, so the first entry starts
        // selected and getSelectedItem in Aceptar never returns null; "PD " with its trailing
        // space is a different string from "PD".
        jcbUrgencia.setModel(new DefaultComboBoxModel(new String[] { "PD ", "inmediata", "hay presi\u00f3n", " " }));

        jcbEstado.setModel(new DefaultComboBoxModel(new String[] { "PD", "en construcci\u00f3n", "pendiente de verificaci\u00f3n" }));

        // Estabilidad also has an entry with a trailing space and a single-space entry, and a
        // stored value selects an entry only when the strings are equal.
        jcbEstabilidad.setModel(new DefaultComboBoxModel(new String[] { "PD", "baja ", "media", " " }));

        // Prioridad tab: labels and combos stack in one column indented 20 px, and each combo
        // stretches from 381 px.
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

        jTabObjetivo.addTab("Prioridad", jpanPrioridad);

        // Icon-only button that opens the destination-trace picker; the image is read from
        // /imagenes on the classpath.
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

        jScrollPane5.setViewportView(jlstTOrigen);

        jLabel13.setText("Trazas Origen");

        jScrollPane4.setViewportView(jlstTDestino);

        jLabel12.setText("Trazas Destino");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Rastreabilidad tab: the destination and origin lists stack on the left and grow from
        // about 308 px, and the two icon buttons sit 18 px to their right.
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

        // Tab order is General, Prioridad, Rastreabilidad, in the order the addTab calls run.
        jTabObjetivo.addTab("Rastreabilidad", jPanel1);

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

        // Content pane: the tab pane grows from 426 px, and the button column on the right keeps a
        // 248 px gap under Cancelar.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabObjetivo, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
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
                        .addComponent(jTabObjetivo)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .addGap(248, 248, 248)))
            )
        );

        pack();
    }

    /**
     * Cancel writes nothing to the document: it calls LeeArbol, re-enables the main window and
     * disposes this form, which also fires formWindowClosed.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt)
    {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Puts the form in edit mode, so Aceptar replaces the matching objetivo instead of inserting a
     * new one.
     */
    void editarPropiedades(Objetivo Ob)
    {
        // Aceptar reads editar to choose between insert and replace, so this must run before the
        // user presses it.
        editar=true;
        jtxtId.setText(Ob.getIdent());
        DefaultListModel listModel = new DefaultListModel();
        DefaultListModel listModel2 = new DefaultListModel();

        jtxtNombre.setText(Ob.getNombre());
        jtxaDescripcion.setText(Ob.getDescripcion());
        // A non-editable JComboBox ignores setSelectedItem for a value not in its model, so a
        // stored value such as "PD" under Urgencia, whose entry is "PD ", leaves the current
        // selection.
        jcbImportancia.setSelectedItem(Ob.getImportancia());
        jcbUrgencia.setSelectedItem(Ob.getUrgencia());
        jcbEstado.setSelectedItem(Ob.getEstado());
        jcbEstabilidad.setSelectedItem(Ob.getEstabilidad());

        // A list gets a new model only when the source has entries; otherwise it keeps the model
        // it already has.
        if((Ob.getMDestino().size())!=0)
        {
            // The model is installed before it is filled, and DefaultListModel notifies the list
            // of each add, so every entry still shows.
            jlstTDestino.setModel(listModel);
            for (int i = 0; i < Ob.getMDestino().size(); i++)
            {
                // Adding at index i in ascending order appends, so the list keeps the source
                // order.
                listModel.add(i,Ob.getMDestino().get(i));
            }
        }

        if((Ob.getMOrigen().size())!=0)
        {
            jlstTOrigen.setModel(listModel2);
            for (int i = 0; i < Ob.getMOrigen().size(); i++)
            {
                listModel2.add(i,Ob.getMOrigen().get(i));
            }
        }
    }

    private void jbtnAceptarActionPerformed(ActionEvent evt)
    {
         // j holds the edited objetivo's own number and is used only in edit mode.
         int j=0;
         String ident=jtxtId.getText();
         // Each entry is turned into text with toString and appended: a destination list with two
         // entries adds two strings to auxLD, in list order.
         for (int p=0;p<jlstTDestino.getModel().getSize();p++)
         {
             auxLD.add(jlstTDestino.getModel().getElementAt(p).toString());
         }
         for (int p=0;p<jlstTOrigen.getModel().getSize();p++)
         {
             auxLO.add(jlstTOrigen.getModel().getElementAt(p).toString());
         }

        int l=0;
        if (editar==false)
        {
            // Same rule as the constructor, so the number stored matches the identifier shown.
            int cont = auxDocPpal.getLIdentOB().size();
            int i=auxDocPpal.getObjetivo().size();
            if(i==cont)
            {
                i=i+1;
                // Grows the flag list by one slot marked 1, so slot i-1 now records number i as
                // used.
                auxDocPpal.getLIdentOB().add(1);
            }
            else
            {
                for(l=0;l<cont;l++)
                {
                    if((auxDocPpal.getLIdentOB().get(l)==0))
                    {
                        i=l+1;
                        // Marks the reused slot as taken, so the next new objetivo gets a
                        // different number.
                        auxDocPpal.getLIdentOB().set(l,1);
                        break;
                    }
                }

            }

            // The four combo selections are passed as text together with both trace lists; the
            // returned objetivo's identifier, not jtxtId, becomes the tree node's label.
            newOb=auxDocPpal.nuevoObjetivo(i,jtxtNombre.getText(),jtxaDescripcion.getText(),jcbImportancia.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);
            MutableTreeNode node = new DefaultMutableTreeNode(newOb.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the tree's listeners of the new child; auxinsertIndex must
            // lie between 0 and the parent's current child count.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            // showMessageDialog is modal, so the main window is re-enabled and this form disposed
            // only after the user closes the message.
            mostrarmensaje("Insertado el Objetivo "+newOb.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
        else
        {
            boolean encontrado= false;
            // The search stops at the first objetivo whose identifier equals the text in jtxtId,
            // which editarPropiedades set from the edited objetivo.
            for (int i = 0; i < auxDocPpal.getObjetivo().size()&&!encontrado; i++)
            {
                if(auxDocPpal.getObjetivo().get(i).getIdent().equals(ident))
                {
                    encontrado= true;
                    Objetivo viejo=auxDocPpal.getObjetivo().get(i);
                    // The old objetivo is kept in viejo so its number can be reused and its
                    // subobjetivo data copied after the rebuild.
                    j=viejo.getId_n();
                    // The old entry at index i is removed before nuevoObjetivo builds the
                    // replacement with the same number j from the current form fields and trace
                    // lists.
                    auxDocPpal.getObjetivo().remove(i);
                    newOb=auxDocPpal.nuevoObjetivo(j,jtxtNombre.getText(),jtxaDescripcion.getText(),jcbImportancia.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);
                    // The subobjetivos and their number flags live in the objetivo, so the rebuilt
                    // one takes them over.
                    newOb.setSubobjetivo(viejo.getSubobjetivo());
                    newOb.setLIdentSO(viejo.getLIdentSO());
                }
            }
            jfaux.LeeArbol();
            mostrarmensaje("Insertado el Objetivo "+newOb.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    private void jbtnInsertarTDestinoActionPerformed(ActionEvent evt)
    {
        // Passes the identifier text now shown (in insert mode, the constructor's proposal) and
        // the destination list that the picker works on directly.
        jfrmAnadirTD jfTD= new jfrmAnadirTD(this,auxDocPpal,jlstTDestino,jtxtId.getText());
        jfTD.setVisible(true);
        this.setEnabled(false);
    }

    private void jbtnInsertarTOrigenActionPerformed(ActionEvent evt)
    {
        // Same pattern as the destination picker, using the origin list that Aceptar copies into
        // auxLO.
        jfrmAnadirTO jfTO= new jfrmAnadirTO(this,auxDocPpal,jlstTOrigen,jtxtId.getText());
        jfTO.setVisible(true);
        this.setEnabled(false);
    }

    private void formWindowClosed(WindowEvent evt)
    {
        // windowClosed also fires after the dispose() calls in Aceptar and Cancelar.
        jfaux.setEnabled(true);
        // Detaches this form from the document's observers, so update is not called on a closed
        // form.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    private void mostrarmensaje(String mensaje)
    {
        // Every message uses the warning icon and the title Advertencia, including the insert
        // confirmations.
        JOptionPane.showMessageDialog(this,mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Refreshes the fields from newOb, which is set only in jbtnAceptarActionPerformed.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        jtxtNombre.setText(String.valueOf(newOb.getNombre()));
        jtxaDescripcion.setText(String.valueOf(newOb.getDescripcion()));
        // String.valueOf turns null into "null", which matches no combo entry, so that combo keeps
        // its current selection.
        jcbImportancia.setSelectedItem(String.valueOf(newOb.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newOb.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newOb.getEstado()));
        jcbEstabilidad.setSelectedItem(String.valueOf(newOb.getEstabilidad()));
    }

    /**
     * Widget fields, all created in initComponents and null until it runs.
     */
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
    private JTabbedPane jTabObjetivo;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JButton jbtnInsertarTDestino;
    private JButton jbtnInsertarTOrigen;
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JLabel jlbDescripcion;
    private JLabel jlbNombre;
    private JList jlstTDestino;
    private JList jlstTOrigen;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JTextArea jtxaDescripcion;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
}
