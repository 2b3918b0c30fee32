/*
 * Swing window for creating a new Reunion in a DocumentoReq or editing an existing one, with its
 * data spread over a General tab and a Resultados tab. The constructor previews the next
 * identifier REU<n> from the document's reunion list and its LIdentRE slot flags, in which 0 marks
 * a free number and 1 a taken one. Calling editarPropiedades switches the window to edit mode and
 * fills the fields from a stored Reunion. Aceptar then either takes a slot, creates the reunion
 * through NuevoReu and inserts its node into the main frame's tree, or rebuilds the reunion that
 * has the same identifier. Each exit re-enables the main frame.
 */
package vista;

import imagenes.RendererArbol;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SpinnerDateModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.Reunion;

/**
 * Implements Observer so that a notifying Observable makes update copy newRe's fields back into
 * the form; formWindowClosed removes this window from auxDocPpal's observers.
 */
public class jfrmReunion extends JFrame implements Observer{
    /**
     * Document that owns the reunion list and the LIdentRE flag list read and changed by this
     * window.
     */
    DocumentoReq auxDocPpal;
    jfrmPrincipal jfaux;//para habilitar jfrmPrincipal al cerrar 
    /**
     * Reunion built by the last Aceptar; it stays null until then, and update reads it.
     */
    Reunion newRe;
    /**
     * Tree node under which a newly created reunion's node is inserted, at auxinsertIndex.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    private int insertIndex;
    /**
     * Set only by editarPropiedades; it decides which branch jbtnAceptarActionPerformed takes.
     */
    private boolean editar = false;
    MutableTreeNode parent;
    int insertIndex2;
    /**
     * Builds the form and shows a proposed identifier; no slot is marked here, because
     * jbtnAceptarActionPerformed repeats the same search and marks the slot only on Aceptar.
     */
    public jfrmReunion(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) {
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;
        // The icon comes from a classpath resource, so the image must be packaged under /imagenes.
        this.setIconImage(new ImageIcon(getClass().getResource("/imagenes/reunion.jpg")).getImage());
        initComponents();
    int l=0;
    int i=0;
    int cont=auxDocPpal.getLIdentRE().size();
    i=auxDocPpal.getReunion().size();
    // When every flag has a reunion, the next number follows the list: with 2 reunions and flags
    // [1,1], i becomes 3 and the identifier is REU3.
    if(i == cont)
        i=i+1;
    else
    {
            // The first free slot is taken. With flags [1,0,1,0] and 2 reunions, l=1 gives
            // i=2 and REU2.
            for(l=0;l<cont;l++){
                // If no flag is 0, i keeps the reunion count; with flags [1,1,1] and 2 reunions it
                // stays 2.
                if(auxDocPpal.getLIdentRE().get(l)==0){
                    i=l+1;
                    break;
                }
            }
    }
    // The identifier is the text REU followed by the decimal number, such as REU4.
    String ident="REU"+String.valueOf(i);
        jtxtId.setText(ident);
    }
    
    /**
     * Layout code for the form's components, apart from the identifier and the listeners that the
     * constructor and the handlers set up.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        jTabReunion = new javax.swing.JTabbedPane();
        jpanGeneral = new javax.swing.JPanel();
        jlbLugar = new javax.swing.JLabel();
        jlbFechaHora = new javax.swing.JLabel();
        jtxtLugar = new javax.swing.JTextField();
        jlbAsistentes = new javax.swing.JLabel();
        jlbNombre = new javax.swing.JLabel();
        jtxtNombre = new javax.swing.JTextField();
        jSpFecha = new javax.swing.JSpinner();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtxaAsistentes = new javax.swing.JTextArea();
        jtxtId = new javax.swing.JTextField();
        jLabel14 = new javax.swing.JLabel();
        jpanResultados = new javax.swing.JPanel();
        jlbResultados = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtxaResultados = new javax.swing.JTextArea();
        jbtnAceptar = new javax.swing.JButton();
        jbtnCancelar = new javax.swing.JButton();

        // Closing the window disposes it, and disposal fires windowClosed, so formWindowClosed
        // runs on the close box as well as after each dispose() call in the button handlers.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Reunion");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbLugar.setText("Lugar");

        jlbFechaHora.setText("Fecha y hora:");

        jlbAsistentes.setText("Asistentes");

        jlbNombre.setText("Nombre");

        // A SpinnerDateModel with no arguments starts at the current date and time, and its value
        // is a java.util.Date whose toString form is what gets stored.
        jSpFecha.setModel(new SpinnerDateModel());

        jtxaAsistentes.setColumns(20);
        jtxaAsistentes.setRows(5);
        jScrollPane2.setViewportView(jtxaAsistentes);

        // The identifier is set by the constructor or by editarPropiedades and is used in edit
        // mode to find the reunion, so the user cannot type it.
        jtxtId.setEditable(false);

        jLabel14.setText("Identificador:");

        javax.swing.GroupLayout jpanGeneralLayout = new javax.swing.GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbNombre)
                                .addGap(10, 10, 10)
                                .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, 214, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbLugar)
                                .addGap(20, 20, 20)
                                .addComponent(jtxtLugar, javax.swing.GroupLayout.PREFERRED_SIZE, 278, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(98, Short.MAX_VALUE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, javax.swing.GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(256, 256, 256))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbFechaHora)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpFecha, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(252, Short.MAX_VALUE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbAsistentes)
                        .addContainerGap(373, Short.MAX_VALUE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 296, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(127, Short.MAX_VALUE))))
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel14, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jtxtNombre, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbNombre))
                .addGap(18, 18, 18)
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jtxtLugar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbLugar))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbFechaHora)
                    .addComponent(jSpFecha, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlbAsistentes)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(80, 80, 80))
        );

        jTabReunion.addTab("General", jpanGeneral);

        jlbResultados.setText("Resultados");

        jtxaResultados.setColumns(20);
        jtxaResultados.setRows(5);
        // The results area starts with the text PD, which is stored as it stands unless the user
        // replaces it.
        jtxaResultados.setText("PD");
        jScrollPane1.setViewportView(jtxaResultados);

        javax.swing.GroupLayout jpanResultadosLayout = new javax.swing.GroupLayout(jpanResultados);
        jpanResultados.setLayout(jpanResultadosLayout);
        jpanResultadosLayout.setHorizontalGroup(
            jpanResultadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanResultadosLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jpanResultadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 395, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbResultados))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        jpanResultadosLayout.setVerticalGroup(
            jpanResultadosLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpanResultadosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbResultados)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 216, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );

        jTabReunion.addTab("Resultados", jpanResultados);

        jbtnAceptar.setText("Aceptar");
        // Aceptar runs jbtnAceptarActionPerformed, which saves the reunion and closes the window.
        jbtnAceptar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        // Cancelar closes the window without touching the reunion list or the slot flags.
        jbtnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReunion, javax.swing.GroupLayout.PREFERRED_SIZE, 438, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(jbtnAceptar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTabReunion, javax.swing.GroupLayout.PREFERRED_SIZE, 292, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );

        // pack sizes the window to the preferred sizes produced by the group layouts above.
        pack();
    }// </editor-fold>                        

    /**
     * Rereads the main frame's tree and re-enables that frame before disposing; the dispose then
     * triggers formWindowClosed.
     */
    private void jbtnCancelarActionPerformed(java.awt.event.ActionEvent evt) {  
        this.jfaux.LeeArbol();
        this.jfaux.setEnabled(true);
        dispose();
    }                                            

    /**
     * Runs after any disposal of this window, so it is the one place where the window stops
     * observing the document.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt) {                                  
          this.jfaux.setEnabled(true);
          auxDocPpal.deleteObserver(this);
        dispose();
        
    }                                 

    // Variables declaration - do not modify                     
    private javax.swing.JLabel jLabel14;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JSpinner jSpFecha;
    private javax.swing.JTabbedPane jTabReunion;
    private javax.swing.JButton jbtnAceptar;
    private javax.swing.JButton jbtnCancelar;
    private javax.swing.JLabel jlbAsistentes;
    private javax.swing.JLabel jlbFechaHora;
    private javax.swing.JLabel jlbLugar;
    private javax.swing.JLabel jlbNombre;
    private javax.swing.JLabel jlbResultados;
    private javax.swing.JPanel jpanGeneral;
    private javax.swing.JPanel jpanResultados;
    private javax.swing.JTextArea jtxaAsistentes;
    private javax.swing.JTextArea jtxaResultados;
    private javax.swing.JTextField jtxtId;
    private javax.swing.JTextField jtxtLugar;
    private javax.swing.JTextField jtxtNombre;
    // End of variables declaration                   

    void editarPropiedades(Reunion Reu) {
        // The edit flag must be set before Aceptar is pressed so that the reunion is replaced and
        // no new slot is taken.
        this.editar=true;
        jtxtId.setText(Reu.getIdent());
        jtxtNombre.setText(Reu.getNombre());
        jtxtLugar.setText(Reu.getLugar());
        // The tooltip shows the raw stored date text even when it cannot be parsed into the
        // spinner.
        jSpFecha.setToolTipText(Reu.getFecha());
        // The spinner shows the stored date, written on creation as Date.toString(); other text
        // leaves it at the current time.
        try {
            // Date.toString always uses English day and month names, so the pattern is parsed with
            // Locale.US whatever the default locale is.
            jSpFecha.setValue(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(String.valueOf(Reu.getFecha())));
        } catch (ParseException e) {
        }
        jtxaAsistentes.setText(Reu.getAsistentes());
        jtxaResultados.setText(Reu.getResultados());
    }

    /**
     * Saves the form; new and edited reunions both go through NuevoReu, but only new ones take a
     * slot flag and get a tree node.
     */
    private void jbtnAceptarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        int j = 0;
        int l=0;
        String ident=jtxtId.getText();
        if(!editar)
        {
            // Same free-number search as the constructor, so the number given here matches the
            // preview unless the document has changed since the window opened.
            int cont=auxDocPpal.getLIdentRE().size();
            int i=auxDocPpal.getReunion().size();
            if(i == cont)
            {
                i=i+1;
                // Appending 1 keeps one flag per number: the list grows from [1,1] to [1,1,1] when
                // REU3 is created.
                auxDocPpal.getLIdentRE().add(1);
            }
            else
            {
                    for(l=0;l<cont;l++){
                        if(auxDocPpal.getLIdentRE().get(l)==0){
                            i=l+1;
                            // Marking the reused slot means the next search skips it: flags
                            // [1,0,1] become [1,1,1].
                            auxDocPpal.getLIdentRE().set(l,1);
                            break;
                        }
                    }
            }
            // The spinner's current value is used here, as on edit.
            newRe = auxDocPpal.NuevoReu(i,jtxtNombre.getText(),jtxtLugar.getText(),jSpFecha.getModel().getValue().toString(),jtxaAsistentes.getText(),jtxaResultados.getText());
            // The tree node holds only the identifier string, so the tree label and the later
            // lookup by identifier use the same text.
            MutableTreeNode node = new DefaultMutableTreeNode(newRe.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) this.jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the tree model's listeners, so the JTree shows the node at
            // auxinsertIndex under auxinsertNode without a full reload.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            // The renderer is set again after each insertion so that the new node is drawn with
            // the same renderer as the rest of the tree.
            this.jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());
            this.jfaux.LeeArbol();
            mostrarmensaje("Insertado la reunion "+newRe.getNombre());
            this.jfaux.setEnabled(true);
            this.dispose();
        }else
        {
            // Only the first reunion whose identifier matches is replaced; once it is found, the
            // flag skips the check for the rest of the loop.
            boolean encontrado=false;
            for(int i=0;i<auxDocPpal.getReunion().size();i++){
                if(encontrado==false)
                    if(auxDocPpal.getReunion().get(i).getIdent().equals(ident)){
                        encontrado=true;
                        // The stored number is kept, so the identifier and the LIdentRE slot stay
                        // the same and no flag needs changing.
                        j=auxDocPpal.getReunion().get(i).getId_n();
                        // The old object is removed before NuevoReu builds its replacement, so the
                        // list holds one entry for this identifier instead of two.
                        auxDocPpal.getReunion().remove(i);
                        // The reunion is created again with its own number, and with the date
                        // taken from the spinner, as on creation.
                        newRe = auxDocPpal.NuevoReu(j,jtxtNombre.getText(),jtxtLugar.getText(),jSpFecha.getModel().getValue().toString(),jtxaAsistentes.getText(),jtxaResultados.getText());
                    }
                }
            // No tree node is inserted here, because the identifier of an edited reunion does not
            // change and its node already exists.
            this.jfaux.LeeArbol();
            
            mostrarmensaje("Insertado la reunion "+newRe.getNombre());
            this.jfaux.setEnabled(true);
            this.dispose();
        }
    }
    
    /**
     * showMessageDialog is modal, so the main frame is re-enabled and this window disposed only
     * after the user closes the message.
     */
    private void mostrarmensaje(String mensaje) {
        JOptionPane.showMessageDialog(this, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }
    @Override
    public void update(Observable o, Object arg) {
        // String.valueOf turns a null field into the text null rather than throwing an exception.
        jtxtNombre.setText(String.valueOf(newRe.getNombre()));
        jtxtLugar.setText(String.valueOf(newRe.getLugar()));
        jSpFecha.setToolTipText(String.valueOf(newRe.getFecha()));
        jtxaAsistentes.setText(String.valueOf(newRe.getAsistentes()));
        jtxaResultados.setText(String.valueOf(newRe.getResultados()));
    }
}
