/*
 * Swing window that creates a new restriction requirement in a DocumentoReq or edits an existing
 * one, with tabs for general data, priority and trace lists. The constructor proposes an
 * identifier "RRE" plus a number, using the document's list of slot flags. editarPropiedades
 * switches the form to edit mode and fills it. Aceptar copies both trace lists, then either claims
 * a slot, builds the requirement with nuevoRes and inserts a tree node in the main window, or
 * removes the matching entry and rebuilds it under its old number. Every exit refreshes and
 * re-enables the main window, and closing removes this window from the document's observers.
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
import modelo.RequisitoRestriccion;

public class jfrmReqRestriccion extends javax.swing.JFrame implements Observer{

    /**
     * Document being edited; its requirement list and slot flag list are read and changed directly
     * by the constructor and by Aceptar.
     */
    DocumentoReq auxDocPpal;
    /**
     * Main window that owns the tree; each exit path calls LeeArbol on it and re-enables it.
     */
    jfrmPrincipal jfaux;
    /**
     * Requirement returned by the last nuevoRes call; update reads its fields, and the
     * confirmation message in both Aceptar paths reads its name.
     */
    RequisitoRestriccion newRR;
    /**
     * Parent node and child index in the main tree where create mode inserts the new requirement's
     * node; edit mode does not use them.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * Trace entries copied out of the two JLists as strings when Aceptar runs, then passed to
     * nuevoRes; auxLD comes from the destination list and auxLO from the origin list.
     */
    ArrayList <String> auxLD = new ArrayList();
    ArrayList <String> auxLO = new ArrayList();
    /**
     * Stays false (create mode) until editarPropiedades sets it; Aceptar picks its branch from
     * this flag.
     */
    private boolean editar = false;
    MutableTreeNode parent;
    int insertIndex2;

    /**
     * Arguments are stored before initComponents, and initComponents must run before jtxtId is
     * written, because jtxtId is created there; edit mode relies on editarPropiedades being called
     * after construction so it overwrites the proposed identifier.
     */
    public jfrmReqRestriccion(jfrmPrincipal jf, DocumentoReq docPpal,  MutableTreeNode insertNode, int insertIndex) {

        auxinsertNode = insertNode;
        auxinsertIndex = insertIndex;
    	jfaux=jf;
        auxDocPpal = docPpal;
        // This path is resolved against the classpath, like the button icons below.
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/restriccion.jpg")).getImage());
        initComponents();

        // cont is the number of slot flags and i is the number of existing requirements; these two
        // counts decide the proposed number.
        int l=0;
		int cont=0;
        int i=0;
		cont= auxDocPpal.getLIdentRR().size();
		i = auxDocPpal.getRequisitoRestriccion().size();

		// Equal counts take the next number after the last one: 3 requirements and 3 flags propose
		// RRE4. This only displays the number; no flag is changed until Aceptar runs the same
		// search again.
		if(i == cont){
			i=i+1;
		}else{
                    // The first free slot is taken. Flags [1,0,1,0] give i = 2. If no flag is
                    // 0, i keeps the current requirement
                    // count.
                    for(l = 0; l< cont ; l++){
                           if(auxDocPpal.getLIdentRR().get(l) == 0){
                                   i = l+1;
                                   break;
                           }
                    }
		}
		// The identifier shown in the read-only field is also handed to both trace windows as the
		// requirement's identifier.
		String ident ="RRE"+String.valueOf(i);
		jtxtId.setText(ident);
                }


    /**
     * Switches the form to edit mode and copies the requirement's identifier, text fields, four
     * priority values and trace lists into the controls; it must run after the constructor so the
     * stored identifier replaces the proposed one.
     */
    void editarPropiedades(RequisitoRestriccion RR){
        editar = true;

        jtxtId.setText(RR.getIdent());

        DefaultListModel listModel=new DefaultListModel();
        DefaultListModel listModel2=new DefaultListModel();

        jtxtNombre.setText(RR.getNombre());
        jtxaDescripcion.setText(RR.getDescripcion());
        // JComboBox.setSelectedItem on a non-editable combo only changes the selection when an
        // equal item is in the model, so a stored value matches only if it is spelled exactly like
        // an option, trailing spaces included ("PD " in urgency, "baja " in stability).
        jcbImportancia.setSelectedItem(RR.getImportancia());
        jcbUrgencia.setSelectedItem(RR.getUrgencia());
        jcbEstado.setSelectedItem(RR.getEstado());
        jcbEstabilidad.setSelectedItem(RR.getEstabilidad());

        // A list gets a fresh model only when the requirement has entries; with none it keeps the
        // empty model from initComponents. The model is attached before it is filled, and
        // DefaultListModel.add notifies the list, so the entries appear.
        if(RR.getMDestino().size()!=0){
            jlstTDestino.setModel(listModel);
            for(int i=0;i<RR.getMDestino().size();i++){
                listModel.add(i, RR.getMDestino().get(i));
            }
        }
        if(RR.getMOrigen().size()!=0){
            jlstTOrigen.setModel(listModel2);
            for(int i=0;i<RR.getMOrigen().size();i++){
                listModel2.add(i, RR.getMOrigen().get(i));
            }
        }
    }

    /**
     * Builds the three tabs (General, Prioridad, Rastreabilidad) and the Aceptar and Cancelar
     * buttons with GroupLayout, wires each button and the close event to the handlers below, and
     * packs the window.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTabReqRestriccion = new JTabbedPane();
        jpanGeneral = new JPanel();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jlbDescripcion = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jtxtId = new JTextField();
        jLabel14 = new JLabel();
        jpanPrioridad = new JPanel();
        jlbImportancia = new JLabel();
        jlbUrgencia = new JLabel();
        jlbEstDesarrollo = new JLabel();
        jlbEstabilidad = new JLabel();
        jcbImportancia = new JComboBox<String>();
        jcbUrgencia = new JComboBox<String>();
        jcbEstado = new JComboBox<String>();
        jcbEstabilidad = new JComboBox<String>();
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

        // DISPOSE_ON_CLOSE makes the close box dispose the window, which fires windowClosed; the
        // same event fires after the dispose calls in the button handlers, so formWindowClosed
        // runs on every exit.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Requisito de Restricción");
        addWindowListener(new WindowAdapter() {
            @Override
			public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbNombre.setText("Nombre");

        jlbDescripcion.setText("Descripción");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        // The description starts as "PD", and every combo's first item is also a "PD" value, so a
        // requirement accepted without edits stores these defaults.
        jtxaDescripcion.setText("PD");
        jScrollPane1.setViewportView(jtxaDescripcion);

        // The identifier is computed by the constructor or loaded by editarPropiedades, so it
        // cannot be typed; edit mode finds the stored entry by this exact text.
        jtxtId.setEditable(false);

        jLabel14.setText("Identificador:");

        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 413, Short.MAX_VALUE)
                            .addComponent(jlbDescripcion)
                            .addGroup(jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbNombre)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(256, 256, 256)))));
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
                .addContainerGap()));

        jTabReqRestriccion.addTab("General", jpanGeneral);

        jlbImportancia.setText("Importancia");

        jlbUrgencia.setText("Urgencia");

        jlbEstDesarrollo.setText("Estado de desarrollo");

        jlbEstabilidad.setText("Estabilidad");

        // Option texts are stored verbatim through toString when Aceptar runs, including trailing
        // spaces and the single-space blank options in urgency and stability.
        jcbImportancia.setModel(new DefaultComboBoxModel(new String[] { "PD", "vital", "importante" }));

        jcbUrgencia.setModel(new DefaultComboBoxModel(new String[] { "PD ", "inmediata", "hay presión", " " }));

        jcbEstado.setModel(new DefaultComboBoxModel(new String[] { "PD", "en construcción", "pendiente de verificación" }));

        jcbEstabilidad.setModel(new DefaultComboBoxModel(new String[] { "PD", "baja ", "media", " " }));

        GroupLayout jpanPrioridadLayout = new GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        jpanPrioridadLayout.setHorizontalGroup(
            jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanPrioridadLayout.createSequentialGroup()
                        .addComponent(jlbEstabilidad)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jpanPrioridadLayout.createSequentialGroup()
                        .addGroup(jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jcbEstabilidad, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE)
                            .addComponent(jcbImportancia, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE)
                            .addComponent(jlbImportancia, GroupLayout.Alignment.LEADING)
                            .addComponent(jlbUrgencia, GroupLayout.Alignment.LEADING)
                            .addComponent(jcbUrgencia, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE)
                            .addComponent(jlbEstDesarrollo, GroupLayout.Alignment.LEADING)
                            .addComponent(jcbEstado, GroupLayout.Alignment.LEADING, 0, 386, Short.MAX_VALUE))
                        .addContainerGap(27, GroupLayout.PREFERRED_SIZE)))));
        jpanPrioridadLayout.setVerticalGroup(
            jpanPrioridadLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanPrioridadLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbImportancia)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbImportancia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jlbUrgencia)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbUrgencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jlbEstDesarrollo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jcbEstado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jlbEstabilidad)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jcbEstabilidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(41, Short.MAX_VALUE)));

        jTabReqRestriccion.addTab("Prioridad", jpanPrioridad);

        // Both trace buttons load their icons from the classpath image folder, the same one used
        // for the window icon.
        jbtnInsertarTDestino.setIcon(new ImageIcon(getClass().getResource("/imagenes/insertTD.jpg")));
        jbtnInsertarTDestino.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jbtnInsertarTDestinoActionPerformed(evt);
            }
        });

        jbtnInsertarTOrigen.setIcon(new ImageIcon(getClass().getResource("/imagenes/insertTO.jpg")));
        jbtnInsertarTOrigen.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jbtnInsertarTOrigenActionPerformed(evt);
            }
        });

        // The origin and destination lists sit in scroll panes; entries reach them only through
        // editarPropiedades or the child windows that receive the JList.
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
                        .addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                        .addGap(204, 204, 204))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel13, GroupLayout.DEFAULT_SIZE, 117, Short.MAX_VALUE)
                        .addGap(208, 208, 208))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jScrollPane5, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jbtnInsertarTDestino, 0, 0, Short.MAX_VALUE)
                    .addComponent(jbtnInsertarTOrigen, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE))
                .addGap(44, 44, 44)));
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
                .addGap(68, 68, 68)));

        jTabReqRestriccion.addTab("Rastreabilidad", jPanel1);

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
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqRestriccion, GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jbtnAceptar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbtnAceptar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jTabReqRestriccion)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnCancelar)
                        .addGap(248, 248, 248)))));

        // pack sizes the window to the preferred sizes set in the layouts above before the caller
        // shows it.
        pack();
    }

    /**
     * Cancel changes nothing in the document; it refreshes the main tree, re-enables the main
     * window and disposes this one, and the dispose then triggers formWindowClosed.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Confirms the form. It reads the identifier and both trace lists first, so both modes use the
     * same data, then creates or replaces the requirement, refreshes the main window and closes.
     */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {
        int j=0;
            String ident = jtxtId.getText();

            //Obtengo los elementos de la lista hijos
            if (jlstTDestino.getComponentCount() != 0 ){
                for (int p = 0; p < jlstTDestino.getModel().getSize(); p++) {
                    auxLD.add(jlstTDestino.getModel().getElementAt(p).toString());
                }
            }

            if (jlstTOrigen.getComponentCount() != 0 ){
                for (int p = 0; p < jlstTOrigen.getModel().getSize(); p++) {
                    auxLO.add(jlstTOrigen.getModel().getElementAt(p).toString());
                }
            }

        int l=0;
	// Create mode repeats the constructor's number search, but this time it also records the
	// claimed slot in the flag list.
	if(editar == false){
		int cont;

		cont= auxDocPpal.getLIdentRR().size();
		int i = auxDocPpal.getRequisitoRestriccion().size();

		// With no gap the number is count + 1 and a new flag 1 is appended, so both lists grow
		// together: 3 requirements and 3 flags give number 4 and a fourth flag.
		if(i == cont){
			i=i+1;
			auxDocPpal.getLIdentRR().add(1);
		}else{
                    // As in the constructor, the first free slot decides i and is set to 1.
                    for(l = 0; l< cont ; l++){
                           if(auxDocPpal.getLIdentRR().get(l) == 0){
                                   i = l+1;
                                   auxDocPpal.getLIdentRR().set(l, 1);
                                   break;

                           }
                    }
		}
		// nuevoRes receives the chosen number, the form values as strings and the two trace lists;
		// the requirement it returns supplies the label for the tree node.
		newRR = auxDocPpal.nuevoRes(i,jtxtNombre.getText(), jtxaDescripcion.getText(), jcbImportancia.getSelectedItem().toString(), jcbUrgencia.getSelectedItem().toString(), jcbEstado.getSelectedItem().toString(), jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);

                // The node is labeled with the identifier and inserted through
                // DefaultTreeModel.insertNodeInto, which notifies the tree's listeners so the main
                // view shows it at once.
                MutableTreeNode node = new DefaultMutableTreeNode(newRR.getIdent());
                DefaultTreeModel model = (DefaultTreeModel)jfaux.getJtreDocumento().getModel();
        	model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

        	jfaux.LeeArbol();

                // The message dialog is modal, so the main window stays disabled and this window
                // stays open until the user dismisses it.
                mostrarmensaje("Insertado el Req Res " + newRR.getNombre());
                jfaux.setEnabled(true);
        	this.dispose();
            }else{
                // In edit mode the entry is found by comparing the identifier text exactly. It is
                // removed, and nuevoRes is called with its own number.
                boolean encontrado = false;
                // j holds the matched entry's numeric id, so the rebuilt requirement keeps the
                // same number and identifier; the search ends after the first match because
                // encontrado is set.
                int i =0;

                while (i < auxDocPpal.getRequisitoRestriccion().size() && encontrado == false){
                    if (auxDocPpal.getRequisitoRestriccion().get(i).getIdent().equals(ident)){
                        encontrado = true;
                        j= auxDocPpal.getRequisitoRestriccion().get(i).getId_n();
			auxDocPpal.getRequisitoRestriccion().remove(i);
			newRR = auxDocPpal.nuevoRes(j, jtxtNombre.getText(), jtxaDescripcion.getText(), jcbImportancia.getSelectedItem().toString(), jcbUrgencia.getSelectedItem().toString(), jcbEstado.getSelectedItem().toString(), jcbEstabilidad.getSelectedItem().toString(), auxLD, auxLO);
                    }
                    i++;
                }
                // The edit path leaves the tree model as it is; the node label does not change
                // because the identifier is kept, and LeeArbol is the only refresh.
                jfaux.LeeArbol();
                mostrarmensaje("Insertado el Req Res " + newRR.getNombre());

                jfaux.setEnabled(true);
        	this.dispose();
            }
    }

    /**
     * Runs after every dispose, whether from a button or the close box. It re-enables the main
     * window and removes this window from the document's observers so update is no longer called
     * after closing.
     */
    private void formWindowClosed(WindowEvent evt) {
        jfaux.setEnabled(true);
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    /**
     * Opens the destination trace window with this frame, the document, the destination JList to
     * fill and the current identifier, then disables this window; it stays disabled until
     * something calls setEnabled(true) on it.
     */
    private void jbtnInsertarTDestinoActionPerformed(ActionEvent evt) {
        jfrmAnadirTD jfTD = new jfrmAnadirTD(this, auxDocPpal, jlstTDestino, jtxtId.getText());
        jfTD.setVisible(true);
        this.setEnabled(false);
    }

    /**
     * Same as the destination button, but for the origin list.
     */
    private void jbtnInsertarTOrigenActionPerformed(ActionEvent evt) {
        jfrmAnadirTO jfTO = new jfrmAnadirTO(this, auxDocPpal, jlstTOrigen, jtxtId.getText());
        jfTO.setVisible(true);
        this.setEnabled(false);
    }

    /**
     * Shows the text as a modal warning dialog owned by this window; callers continue only after
     * it is dismissed.
     */
    private void mostrarmensaje(String mensaje){
//		 crea un dialogo modal
    	JOptionPane.showMessageDialog(this, mensaje,"Advertencia",JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Observer callback. It ignores both arguments and reloads the name, description and four
     * priority values from newRR, the requirement built by the last Aceptar.
     */
    @Override
    public void update(Observable o, Object arg) {
        jtxtNombre.setText(String.valueOf(newRR.getNombre()));
        jtxaDescripcion.setText(String.valueOf(newRR.getDescripcion()));
        jcbImportancia.setSelectedItem(String.valueOf(newRR.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newRR.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newRR.getEstado()));
        jcbEstabilidad.setSelectedItem(String.valueOf(newRR.getEstabilidad()));
    }

    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JTabbedPane jTabReqRestriccion;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JButton jbtnInsertarTDestino;
    private JButton jbtnInsertarTOrigen;
    /**
     * The combos and lists are raw types, so getSelectedItem and getElementAt return Object and
     * Aceptar converts each value with toString.
     */
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JLabel jlbDescripcion;
    private JLabel jlbEstDesarrollo;
    private JLabel jlbEstabilidad;
    private JLabel jlbImportancia;
    private JLabel jlbNombre;
    private JLabel jlbUrgencia;
    private JList jlstTDestino;
    private JList jlstTOrigen;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JTextArea jtxaDescripcion;
    private JTextField jtxtId;
    private JTextField jtxtNombre;

}
