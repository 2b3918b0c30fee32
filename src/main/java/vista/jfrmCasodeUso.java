/*
 * Collects the fields of a caso de uso across three tabs. On Aceptar it either creates the caso de
 * uso in the shared document and inserts its identifier as a node in the main window's tree, or
 * rebuilds the existing one with the same number and steps. A new caso de uso takes its number
 * from the document's flag list getLIdentCU: the first slot flagged 0 is reused, otherwise a slot
 * is appended. The constructor only previews that number, and Aceptar claims it. Aceptar and
 * Cancelar ask the main window to re-read its tree, and any close enables the main window again.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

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

/**
 * Form for creating or editing one caso de uso of the document shared with the main window. A
 * new caso de uso gets a tree node; its steps are added later from the CU menu or the pop-up.
 */
public class jfrmCasodeUso extends JFrame implements Observer
{
    DocumentoReq auxDocPpal; //Documento principal
    /**
     * Main window; enabled again on close and asked to re-read its tree.
     */
    jfrmPrincipal jfaux;
    /**
     * Caso de uso built by the last Aceptar; null until then.
     */
    CasodeUso newCU;
    /**
     * Parent node and child index where a newly created caso de uso is inserted in the main tree.
     */
    MutableTreeNode auxinsertNode;
    /**
     * Position among auxinsertNode's children; 0 puts the new caso de uso first.
     */
    int auxinsertIndex;
    /**
     * false means Aceptar inserts a new caso de uso; editarPropiedades sets it to true.
     */
    private boolean editar=false;

    /** Creates new form jfrmCasodeUso */
    public jfrmCasodeUso(jfrmPrincipal jf,DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex)
    {
        // The insert position is only stored here and is used on Aceptar, and only for a new caso
        // de uso.
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;

        // getResource resolves /imagenes/casouso.jpg from the classpath root.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/casouso.jpg")).getImage());
        initComponents();
        // Preview only: Aceptar repeats the same choice and marks the flag in getLIdentCU().
        int l=0;
        int i=0;
        // cont counts the slots in the flag list; slot l stands for number l+1, and Aceptar sets a
        // slot to 1 when it takes that number.
        int cont= auxDocPpal.getLIdentCU().size();
        i=auxDocPpal.getCasodeUso().size();
            // When the slot count matches the caso count, the number one past the count is
            // proposed: 3 casos with flags [1,1,1] give CU4.
            if(i==cont)
            {
                i=i+1;
            }
            else
            {
                // Reutiliza un identificador libre (marcado con 0)
                for(l=0;l<cont;l++)
                {
                    // The first slot holding 0 wins: flags [1,0,1] with 2 casos give i = 2, so CU2
                    // is proposed. If no slot holds 0, i stays at the caso count.
                    if((auxDocPpal.getLIdentCU().get(l)==0))
                    {
                        i=l+1;
                        break;
                    }
                }

            }
            String ident= "CU"+ String.valueOf(i);
            // Shown but not read back for a new caso de uso, since Aceptar works the number out
            // again.
            jtxtId.setText(ident);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTabCasodeUso = new JTabbedPane();
        jpanGeneral = new JPanel();
        jLabel14 = new JLabel();
        jtxtId = new JTextField();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jchbAbstracto = new JCheckBox();
        jlbEvento = new JLabel();
        jtxtEvento = new JTextField();
        jlbFrecuencia = new JLabel();
        jspFrecuencia = new JSpinner();
        jlbUnidadFrecuencia = new JLabel();
        jtxtUnidadFrecuencia = new JTextField();
        jpanCondiciones = new JPanel();
        jlbPrecondicion = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaPrecondicion = new JTextArea();
        jlbPostcondicion = new JLabel();
        jScrollPane2 = new JScrollPane();
        jtxaPostcondicion = new JTextArea();
        jpanPrioridad = new JPanel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jcbImportancia = new JComboBox<Object>();
        jcbUrgencia = new JComboBox<Object>();
        jcbEstado = new JComboBox<Object>();
        jcbEstabilidad = new JComboBox<Object>();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Closing disposes the frame, which fires windowClosed and so formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Caso de Uso");
        addWindowListener(new WindowAdapter()
        {
            @Override
			public void windowClosed(WindowEvent evt)
            {
                formWindowClosed(evt);
            }
        });

        jLabel14.setText("Identificador:");

        // The identifier is assigned by the constructor or by editarPropiedades, never typed.
        jtxtId.setEditable(false);

        jlbNombre.setText("Nombre");

        jchbAbstracto.setText("El caso de uso es abstracto");

        jlbEvento.setText("Evento de activaci\u00f3n");

        jlbFrecuencia.setText("Frecuencia");

        // Frequency starts at 0, cannot be stepped below 0 and moves by 1; built from int
        // arguments, the model holds Integer values.
        jspFrecuencia.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));

        jlbUnidadFrecuencia.setText("veces por");

        // Each tab panel has its own GroupLayout; every component must appear in both the
        // horizontal and the vertical group, or GroupLayout throws when the panel is laid out.
        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbNombre)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE))
                    .addComponent(jchbAbstracto)
                    .addComponent(jlbEvento)
                    .addComponent(jtxtEvento, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbFrecuencia)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jspFrecuencia, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jlbUnidadFrecuencia)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtUnidadFrecuencia, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbNombre)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jchbAbstracto)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlbEvento)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jtxtEvento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbFrecuencia)
                    .addComponent(jspFrecuencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbUnidadFrecuencia)
                    .addComponent(jtxtUnidadFrecuencia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tabs are added in the order General, Condiciones, Prioridad, which fixes their positions
        // as 0 to 2.
        jTabCasodeUso.addTab("General", jpanGeneral);

        jlbPrecondicion.setText("Precondici\u00f3n");

        // 20 columns by 4 rows sets only the preferred size; the scroll pane lets longer text
        // scroll.
        jtxaPrecondicion.setColumns(20);
        jtxaPrecondicion.setRows(4);
        jScrollPane1.setViewportView(jtxaPrecondicion);

        jlbPostcondicion.setText("Postcondici\u00f3n");

        jtxaPostcondicion.setColumns(20);
        jtxaPostcondicion.setRows(4);
        jScrollPane2.setViewportView(jtxaPostcondicion);

        GroupLayout jpanCondicionesLayout = new GroupLayout(jpanCondiciones);
        jpanCondiciones.setLayout(jpanCondicionesLayout);
        jpanCondicionesLayout.setHorizontalGroup(
            jpanCondicionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanCondicionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlbPrecondicion)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE)
                    .addComponent(jlbPostcondicion)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 381, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanCondicionesLayout.setVerticalGroup(
            jpanCondicionesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanCondicionesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbPrecondicion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlbPostcondicion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 90, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabCasodeUso.addTab("Condiciones", jpanCondiciones);

        jLabel2.setText("Importancia");

        jLabel3.setText("Urgencia");

        jLabel4.setText("Estado de desarrollo");

        jLabel5.setText("Estabilidad");

        // Same entries as jfrmReqFuncional, spaces included, so stored values match on edit.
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
                    .addComponent(jLabel2)
                    .addComponent(jcbImportancia, 0, 381, Short.MAX_VALUE)
                    .addComponent(jLabel3)
                    .addComponent(jcbUrgencia, 0, 381, Short.MAX_VALUE)
                    .addComponent(jLabel4)
                    .addComponent(jcbEstado, 0, 381, Short.MAX_VALUE)
                    .addComponent(jLabel5)
                    .addComponent(jcbEstabilidad, 0, 381, Short.MAX_VALUE))
                .addContainerGap(20, GroupLayout.PREFERRED_SIZE))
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

        jTabCasodeUso.addTab("Prioridad", jpanPrioridad);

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

        // The tabbed pane takes the extra width, with the two buttons in a column to its right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabCasodeUso, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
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
                    .addComponent(jTabCasodeUso)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );

        // pack sizes the frame from the preferred sizes above, for example the 426-wide tab area.
        pack();
    }

    private void jbtnCancelarActionPerformed(ActionEvent evt)
    {
        // Cancelar leaves the document unchanged but still refreshes the tree, then enables the
        // main window again.
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        // dispose triggers formWindowClosed, which enables the main window once more and removes
        // this form from the document's observers.
        this.dispose();
    }

    /**
     * Puts the form in edit mode, so Aceptar replaces the matching caso de uso instead of
     * inserting a new one. The identifier from CU overwrites the one the constructor proposed.
     */
    void editarPropiedades(CasodeUso CU)
    {
        // Must run before the user presses Aceptar, since that handler reads this flag to choose
        // between inserting and replacing.
        editar=true;
        jtxtId.setText(CU.getIdent());
        jtxtNombre.setText(CU.getNombre());
        jchbAbstracto.setSelected(CU.getEsAbstracto());
        jtxtEvento.setText(CU.getEventoActivacion());
        jspFrecuencia.setValue(CU.getFrecuencia());
        jtxtUnidadFrecuencia.setText(CU.getUnidadFrecuencia());
        jtxaPrecondicion.setText(CU.getPrecondicion());
        jtxaPostcondicion.setText(CU.getPostcondicion());
        // On a non-editable combo, setSelectedItem ignores a value missing from the entries, so a
        // stored value spelled differently leaves the default selection.
        jcbImportancia.setSelectedItem(CU.getImportancia());
        jcbUrgencia.setSelectedItem(CU.getUrgencia());
        jcbEstado.setSelectedItem(CU.getEstadodeDesarrollo());
        jcbEstabilidad.setSelectedItem(CU.getEstabilidad());
    }

    private void jbtnAceptarActionPerformed(ActionEvent evt)
    {
        // j holds the number of the caso de uso being replaced and is used only in edit mode.
        int j=0;
        // In edit mode this is the identifier set by editarPropiedades, and it is the key used to
        // find the caso de uso to replace.
        String ident=jtxtId.getText();
        int l=0;
        // The flag set by editarPropiedades chooses the branch; a form never given a caso de uso
        // always inserts.
        if (editar==false)
        {
            // Same rule as the constructor, so the number stored matches the identifier shown.
            int cont = auxDocPpal.getLIdentCU().size();
            // Worked out again from the document at the moment of Aceptar rather than read from
            // jtxtId.
            int i=auxDocPpal.getCasodeUso().size();
            if(i==cont)
            {
                i=i+1;
                // Appending a 1 grows the flag list by one slot, the slot for the number just
                // taken.
                auxDocPpal.getLIdentCU().add(1);
            }
            else
            {
                // Same scan as the constructor: with flags [1,0,0], i becomes 2 and slot 1 is set
                // to 1, leaving [1,1,0].
                for(l=0;l<cont;l++)
                {
                    if((auxDocPpal.getLIdentCU().get(l)==0))
                    {
                        i=l+1;
                        // Marks the reused slot as taken, so the next form does not propose the
                        // same number.
                        auxDocPpal.getLIdentCU().set(l,1);
                        break;
                    }
                }

            }

            // nuevoCU takes estabilidad, importancia, estado, urgencia in that order.
            newCU=auxDocPpal.nuevoCU(i,jtxtNombre.getText(),jchbAbstracto.isSelected(),jtxtEvento.getText(),((Number) jspFrecuencia.getValue()).intValue(),jtxtUnidadFrecuencia.getText(),jtxaPrecondicion.getText(),jtxaPostcondicion.getText(),jcbEstabilidad.getSelectedItem().toString(),jcbImportancia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString());
            // The tree node holds only the identifier string as its user object, not the caso de
            // uso itself.
            MutableTreeNode node = new DefaultMutableTreeNode(newCU.getIdent());
            // The cast expects the main tree to use a DefaultTreeModel; insertNodeInto then
            // notifies the tree so the node appears at once.
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // auxinsertIndex must lie between 0 and the child count of auxinsertNode.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            // The message names the caso de uso by its Nombre, which may be empty.
            mostrarmensaje("Insertado el Caso de Uso "+newCU.getNombre());
            // Enabled before dispose; formWindowClosed does it again.
            jfaux.setEnabled(true);
            this.dispose();
        }
        else
        {
            boolean encontrado= false;
            // The !encontrado test stops the loop at the first match, so the removal at i never
            // shifts an element the loop would still visit.
            for (int i = 0; i < auxDocPpal.getCasodeUso().size()&&!encontrado; i++)
            {
                if(auxDocPpal.getCasodeUso().get(i).getIdent().equals(ident))
                {
                    encontrado= true;
                    CasodeUso viejo=auxDocPpal.getCasodeUso().get(i);
                    // j is passed to nuevoCU in place of a fresh number, and no flag slot is
                    // touched in this branch.
                    j=viejo.getId_n();
                    // The old entry leaves the list here; viejo still holds it, so its steps can
                    // be copied below.
                    auxDocPpal.getCasodeUso().remove(i);
                    newCU=auxDocPpal.nuevoCU(j,jtxtNombre.getText(),jchbAbstracto.isSelected(),jtxtEvento.getText(),((Number) jspFrecuencia.getValue()).intValue(),jtxtUnidadFrecuencia.getText(),jtxaPrecondicion.getText(),jtxaPostcondicion.getText(),jcbEstabilidad.getSelectedItem().toString(),jcbImportancia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString());
                    // nuevoCU builds a fresh object, so the steps and their flags are carried
                    // over from the old one.
                    newCU.setPasoCU(viejo.getPasoCU());
                    newCU.setLIdentPS(viejo.getLIdentPS());
                }
            }
            jfaux.LeeArbol();
            // After an edit, the same message text as for a new caso de uso is shown.
            mostrarmensaje("Insertado el Caso de Uso "+newCU.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    /**
     * Runs on every close, whether from the close box or from dispose(), so it is the one place
     * that removes this form from the document's observers.
     */
    private void formWindowClosed(WindowEvent evt)
    {
        // Also runs after the dispose() calls in Aceptar and Cancelar.
        jfaux.setEnabled(true);
        // After this the document no longer calls update on this form.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    private void mostrarmensaje(String mensaje)
    {
        // Both outcomes of Aceptar are reported through this warning-style dialog.
        JOptionPane.showMessageDialog(this,mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Refreshes the fields from newCU, which is set only in jbtnAceptarActionPerformed.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        // String.valueOf turns a null field into the text "null" instead of throwing.
        jtxtNombre.setText(String.valueOf(newCU.getNombre()));
        jchbAbstracto.setSelected(newCU.getEsAbstracto());
        jtxtEvento.setText(String.valueOf(newCU.getEventoActivacion()));
        jspFrecuencia.setValue(newCU.getFrecuencia());
        jtxtUnidadFrecuencia.setText(String.valueOf(newCU.getUnidadFrecuencia()));
        jtxaPrecondicion.setText(String.valueOf(newCU.getPrecondicion()));
        jtxaPostcondicion.setText(String.valueOf(newCU.getPostcondicion()));
        // The combos are matched by the stored text, including any trailing space.
        jcbImportancia.setSelectedItem(String.valueOf(newCU.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newCU.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newCU.getEstadodeDesarrollo()));
        // Nothing here writes to the document; only Aceptar does.
        jcbEstabilidad.setSelectedItem(String.valueOf(newCU.getEstabilidad()));
    }

    // Variables declaration
    private JLabel jLabel14;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabCasodeUso;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JCheckBox jchbAbstracto;
    private JLabel jlbEvento;
    private JLabel jlbFrecuencia;
    private JLabel jlbNombre;
    private JLabel jlbPostcondicion;
    private JLabel jlbPrecondicion;
    private JLabel jlbUnidadFrecuencia;
    private JPanel jpanCondiciones;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    /**
     * Spinner backed by the SpinnerNumberModel set in initComponents, which starts at 0.
     */
    private JSpinner jspFrecuencia;
    private JTextArea jtxaPostcondicion;
    private JTextArea jtxaPrecondicion;
    private JTextField jtxtEvento;
    /**
     * Holds the identifier that Aceptar reads back in edit mode.
     */
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    private JTextField jtxtUnidadFrecuencia;
    // End of variables declaration
}
