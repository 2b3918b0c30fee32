/*
 * Shows a window with four tabs for one requisito de informacion and writes it into the document
 * when Aceptar is pressed. The tabs hold general text, lifetime and occurrence numbers, priority
 * choices and trace lists. The constructor stores the main window, the document and the insertion
 * point, builds the components, then proposes an "RI" identifier from the document's flag list. In
 * insert mode, Aceptar claims a number, calls nuevoRI with the field values and the copied trace
 * lists, and adds a tree node. After editarPropiedades, it rebuilds the requisito under the same
 * number. The two trace buttons open child forms that fill the lists.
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
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.RequisitoInformacion;

/**
 * Form for creating or editing one requisito de informacion in the document shared with the main
 * window. It adds a tree node in the main window's tree for each new requisito.
 */
public class jfrmReqInformacion extends JFrame implements Observer 
{
    /**
     * This document owns the requisito list and the flag list of used numbers that both the
     * constructor and Aceptar read.
     */
    DocumentoReq auxDocPpal; //Documento principal
    /**
     * The main window is disabled while this form is open. Every exit re-enables it, and Cancelar
     * and Aceptar also reread its tree.
     */
    jfrmPrincipal jfaux;
    /**
     * newRI is the requisito most recently built by Aceptar, in either mode.
     */
    RequisitoInformacion newRI;
    /**
     * The parent node and child index for the new tree node. Only the insert branch of Aceptar
     * uses them.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * false means Aceptar inserts a new requisito; editarPropiedades sets it to true.
     */
    private boolean editar=false;
    /**
     * Destination and origin trace texts copied from the lists on Aceptar and passed to nuevoRI.
     */
    ArrayList <String> auxLD = new ArrayList <String>();
    ArrayList <String>  auxLO = new ArrayList <String>();
    
    /** Creates new form jfrmReqInformacion */
    public jfrmReqInformacion(jfrmPrincipal jf,DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex) 
    {
        // The arguments are stored before the components are built. The identifier proposal right
        // after initComponents reads auxDocPpal.
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;
        
        // The window icon is loaded from a resource on the classpath.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/informacion.jpg")).getImage());
        initComponents();
        // Only a preview: Aceptar repeats the same choice and marks the flag.
        int l=0;
        int i=0;
        // cont is the length of the document's flag list and i is the number of requisitos. Equal
        // counts mean no free slot, so the proposal is one past the end. For example, flags
        // [1,1,1] with 3 requisitos give i = 4 and "RI4".
        int cont= auxDocPpal.getLIdentRI().size();
        i=auxDocPpal.getRequisitoInformacion().size();
            if(i==cont)
            {
                i=i+1;
            }
            else
            {
                // Reutiliza un identificador libre (marcado con 0)
                for(l=0;l<cont;l++)
                {
                    // With flags [1,0,1] and 2 requisitos, the first 0 is at l = 1, so i = 2 and
                    // the field shows "RI2". If no flag is 0, i keeps the number of requisitos.
                    if((auxDocPpal.getLIdentRI().get(l)==0))
                    {
                        i=l+1;
                        break;
                    }
                }
          
            }
            // Unlike a paso, the identifier carries no suffix, only "RI" and the number.
            String ident= "RI"+ String.valueOf(i);
            jtxtId.setText(ident);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Every component is created before any is configured or laid out.
        jTabReqInformacion = new JTabbedPane();
        jpanGeneral = new JPanel();
        jLabel14 = new JLabel();
        jtxtId = new JTextField();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jlbConcepto = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaConcepto = new JTextArea();
        jpanTiempoVida = new JPanel();
        jlbTiempoMax = new JLabel();
        jlbValorMax = new JLabel();
        jspValorMax = new JSpinner();
        jlbUnidadTMax = new JLabel();
        jtxtUnidadTMax = new JTextField();
        jlbTiempoMe = new JLabel();
        jlbValorMe = new JLabel();
        jspValorMe = new JSpinner();
        jlbUnidadTMe = new JLabel();
        jtxtUnidadTMe = new JTextField();
        jlbOcurrencias = new JLabel();
        jlbNumeroMax = new JLabel();
        jspNumeroMax = new JSpinner();
        jlbNumeroMe = new JLabel();
        jspNumeroMe = new JSpinner();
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Requisito de Informaci\u00f3n");
        // windowClosed fires after every dispose, whether from the close box, Cancelar or Aceptar,
        // so formWindowClosed runs on every exit.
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

        jlbConcepto.setText("Concepto");

        jtxaConcepto.setColumns(20);
        jtxaConcepto.setRows(5);
        // The concept area starts with "PD". That text is stored unless the user replaces it.
        jtxaConcepto.setText("PD");
        jScrollPane1.setViewportView(jtxaConcepto);

        // The General tab stacks the identifier row, the name row, the concept label and the
        // concept area. Only the area grows with the window.
        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                    .addComponent(jlbConcepto)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbNombre)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The baseline groups keep each label level with its field. The 11-pixel gap sets the top
        // margin.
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
                .addComponent(jlbConcepto)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabReqInformacion.addTab("General", jpanGeneral);

        jlbTiempoMax.setText("Tiempo de vida m\u00e1ximo");
        jlbValorMax.setText("Valor");
        // Each of the four spinners takes whole numbers from 0 up to Integer.MAX_VALUE in steps of
        // 1 and starts at 0. Aceptar reads each back through Number.intValue.
        jspValorMax.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        jlbUnidadTMax.setText("Unidad");

        jlbTiempoMe.setText("Tiempo de vida medio");
        jlbValorMe.setText("Valor");
        jspValorMe.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        jlbUnidadTMe.setText("Unidad");

        jlbOcurrencias.setText("Ocurrencias simult\u00e1neas");
        jlbNumeroMax.setText("M\u00e1ximo");
        jspNumeroMax.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));
        jlbNumeroMe.setText("Medio");
        jspNumeroMe.setModel(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 1));

        GroupLayout jpanTiempoVidaLayout = new GroupLayout(jpanTiempoVida);
        jpanTiempoVida.setLayout(jpanTiempoVidaLayout);
        // The tab has three sections, maximum lifetime, mean lifetime and simultaneous
        // occurrences. Each is a title label over one row of value, spinner and unit or second
        // spinner.
        jpanTiempoVidaLayout.setHorizontalGroup(
            jpanTiempoVidaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanTiempoVidaLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jpanTiempoVidaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlbTiempoMax)
                    .addGroup(jpanTiempoVidaLayout.createSequentialGroup()
                        .addComponent(jlbValorMax)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jspValorMax, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlbUnidadTMax)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtUnidadTMax, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                    .addComponent(jlbTiempoMe)
                    .addGroup(jpanTiempoVidaLayout.createSequentialGroup()
                        .addComponent(jlbValorMe)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jspValorMe, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlbUnidadTMe)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtUnidadTMe, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE))
                    .addComponent(jlbOcurrencias)
                    .addGroup(jpanTiempoVidaLayout.createSequentialGroup()
                        .addComponent(jlbNumeroMax)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jspNumeroMax, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jlbNumeroMe)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jspNumeroMe, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
                .addGap(20, 20, 20))
        );
        // An 18-pixel gap separates the sections vertically, and a flexible bottom gap of at least
        // 41 absorbs extra height.
        jpanTiempoVidaLayout.setVerticalGroup(
            jpanTiempoVidaLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanTiempoVidaLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbTiempoMax)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanTiempoVidaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbValorMax)
                    .addComponent(jspValorMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbUnidadTMax)
                    .addComponent(jtxtUnidadTMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jlbTiempoMe)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanTiempoVidaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbValorMe)
                    .addComponent(jspValorMe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbUnidadTMe)
                    .addComponent(jtxtUnidadTMe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jlbOcurrencias)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanTiempoVidaLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbNumeroMax)
                    .addComponent(jspNumeroMax, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbNumeroMe)
                    .addComponent(jspNumeroMe, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(41, Short.MAX_VALUE))
        );

        jTabReqInformacion.addTab("Vida y ocurrencias", jpanTiempoVida);

        jLabel2.setText("Importancia");

        jLabel3.setText("Urgencia");

        jLabel4.setText("Estado de desarrollo");

        jLabel5.setText("Estabilidad");

        // Each priority combo starts on "PD", so a requisito always stores some text for all four
        // fields even if the user picks nothing.
        jcbImportancia.setModel(new DefaultComboBoxModel(new String[] { "PD", "vital", "importante" }));

        // Same entries as jfrmReqFuncional, spaces included, so stored values match on edit.
        jcbUrgencia.setModel(new DefaultComboBoxModel(new String[] { "PD ", "inmediata", "hay presi\u00f3n", " " }));

        jcbEstado.setModel(new DefaultComboBoxModel(new String[] { "PD", "en construcci\u00f3n", "pendiente de verificaci\u00f3n" }));

        // Estabilidad's entries also carry spaces inside them. editarPropiedades can only reselect
        // a stored value that matches an entry exactly.
        jcbEstabilidad.setModel(new DefaultComboBoxModel(new String[] { "PD", "baja ", "media", " " }));

        GroupLayout jpanPrioridadLayout = new GroupLayout(jpanPrioridad);
        jpanPrioridad.setLayout(jpanPrioridadLayout);
        // The four labels and combos form one column with a 20-pixel left margin. The combos
        // stretch from a preferred width of 381.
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

        jTabReqInformacion.addTab("Prioridad", jpanPrioridad);

        // The trace buttons show only an icon and no text. Each one opens a child form for its own
        // list.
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

        // The two lists start with Swing's default empty model until editarPropiedades or a child
        // form changes them.
        jScrollPane5.setViewportView(jlstTOrigen);

        jLabel13.setText("Trazas Origen");

        jScrollPane4.setViewportView(jlstTDestino);

        jLabel12.setText("Trazas Destino");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The destination and origin lists are stacked on the left with their labels, and the two
        // trace buttons form a column on the right.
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
        // A flexible gap of at least 91 pixels separates the two buttons, so they stay near their
        // lists as the tab grows.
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

        jTabReqInformacion.addTab("Rastreabilidad", jPanel1);

        jbtnAceptar.setText("Aceptar");
        // Aceptar does all the writing to the model. Cancelar writes nothing.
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
        // The tab pane stretches from 426 pixels, and the two buttons share one column to its
        // right.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabReqInformacion, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The large gap under Cancelar keeps both buttons near the top beside the tab pane.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabReqInformacion)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, 26, Short.MAX_VALUE)
                        .addGap(248, 248, 248)))
            )
        );

        // pack sizes the window to the preferred sizes set by the layouts above.
        pack();
    }

    private void jbtnCancelarActionPerformed(ActionEvent evt)
    {
        // Cancelar changes nothing in the document. It only rereads the main tree and hands
        // control back.
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Puts the form in edit mode, so Aceptar replaces the matching requisito instead of inserting
     * a new one. The identifier from RI overwrites the one the constructor proposed.
     */
    void editarPropiedades(RequisitoInformacion RI)
    {
        editar=true;
        jtxtId.setText(RI.getIdent());
        // Fresh models are built so that the stored traces are shown without touching any list
        // model already installed.
        DefaultListModel listModel = new DefaultListModel();
        DefaultListModel listModel2 = new DefaultListModel();
        
        jtxtNombre.setText(RI.getNombre());
        jtxaConcepto.setText(RI.getConcepto());
        jspValorMax.setValue(RI.getValorMax());
        jtxtUnidadTMax.setText(RI.getUnidadTMax());
        jspValorMe.setValue(RI.getValorMe());
        jtxtUnidadTMe.setText(RI.getUnidadTMe());
        jspNumeroMax.setValue(RI.getNumeroMax());
        jspNumeroMe.setValue(RI.getNumeroMe());
        jcbImportancia.setSelectedItem(RI.getImportancia());
        jcbUrgencia.setSelectedItem(RI.getUrgencia());
        jcbEstado.setSelectedItem(RI.getEstado());
        jcbEstabilidad.setSelectedItem(RI.getEstabilidad());
        
        // A list model is installed only when the stored list has entries. An empty stored list
        // leaves the list on its current model.
        if((RI.getMDestino().size())!=0)
        {
            jlstTDestino.setModel(listModel);
            for (int i = 0; i < RI.getMDestino().size(); i++) 
            {
                // Entries are added at their own index, so the list keeps the stored order.
                listModel.add(i,RI.getMDestino().get(i));
            }
        }
        
        if((RI.getMOrigen().size())!=0)
        {
            jlstTOrigen.setModel(listModel2);
            for (int i = 0; i < RI.getMOrigen().size(); i++) 
            {
                listModel2.add(i,RI.getMOrigen().get(i));
            }
        }
    }
    
    private void jbtnAceptarActionPerformed(ActionEvent evt)
    {
         // j receives the number of the requisito being edited. ident is the read-only identifier
         // used to find it.
         int j=0;
         String ident=jtxtId.getText();
         // The entries of each trace list are copied as text into auxLD and auxLO, the lists
         // nuevoRI receives below.
         if (jlstTDestino.getComponentCount()!=0)
         {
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
        if (editar==false)
        {
            // Same rule as the constructor, so the number stored matches the identifier shown.
            int cont = auxDocPpal.getLIdentRI().size();
            // For example, flags [1,1] with 2 requisitos give i = 3, and the flag list becomes
            // [1,1,1].
            int i=auxDocPpal.getRequisitoInformacion().size();
            if(i==cont)
            {
                i=i+1;
                // The new last slot is marked as used, so the flag list grows by one for each
                // number taken from the end.
                auxDocPpal.getLIdentRI().add(1);
            }
            else
            {
                for(l=0;l<cont;l++)
                {
                    if((auxDocPpal.getLIdentRI().get(l)==0))
                    {
                        i=l+1;
                        // The reused slot is flagged as taken, so a later form does not propose
                        // the same number.
                        auxDocPpal.getLIdentRI().set(l,1);
                        break;
                    }
                }
          
            }

            // nuevoRI receives the number, the texts, the four spinner values as int, the four
            // combo selections as text and the two trace lists.
            newRI=auxDocPpal.nuevoRI(i,jtxtNombre.getText(),jtxaConcepto.getText(),((Number) jspValorMax.getValue()).intValue(),jtxtUnidadTMax.getText(),((Number) jspValorMe.getValue()).intValue(),jtxtUnidadTMe.getText(),((Number) jspNumeroMax.getValue()).intValue(),((Number) jspNumeroMe.getValue()).intValue(),jcbImportancia.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);
            // The tree node's user object is the new identifier. It goes under the node and at the
            // index given to the constructor, and insertNodeInto notifies the tree.
            MutableTreeNode node = new DefaultMutableTreeNode(newRI.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
            // A new RendererArbol is installed on the main tree after each insertion, before the
            // tree is reread.
            jfaux.getJtreDocumento().setCellRenderer(new RendererArbol());

            jfaux.LeeArbol();
            // The insert message names the requisito by its nombre, which may be empty if the
            // field was left blank.
            mostrarmensaje("Insertado el Req Inf "+newRI.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
        else
        {
            boolean encontrado= false;
            // The search stops at the first requisito whose identifier equals the shown text.
            for (int i = 0; i < auxDocPpal.getRequisitoInformacion().size()&&!encontrado; i++)
            {
                if(auxDocPpal.getRequisitoInformacion().get(i).getIdent().equals(ident))
                {
                    encontrado= true;
                    RequisitoInformacion viejo=auxDocPpal.getRequisitoInformacion().get(i);
                    // The old number is reused, so the rebuilt requisito keeps its identifier and
                    // its flag stays claimed.
                    j=viejo.getId_n();
                    // The old requisito is removed before nuevoRI runs, so the list never holds
                    // both versions at once.
                    auxDocPpal.getRequisitoInformacion().remove(i);
                    newRI=auxDocPpal.nuevoRI(j,jtxtNombre.getText(),jtxaConcepto.getText(),((Number) jspValorMax.getValue()).intValue(),jtxtUnidadTMax.getText(),((Number) jspValorMe.getValue()).intValue(),jtxtUnidadTMe.getText(),((Number) jspNumeroMax.getValue()).intValue(),((Number) jspNumeroMe.getValue()).intValue(),jcbImportancia.getSelectedItem().toString(),jcbUrgencia.getSelectedItem().toString(),jcbEstado.getSelectedItem().toString(),jcbEstabilidad.getSelectedItem().toString(),auxLD,auxLO);
                    // nuevoRI builds a fresh object, so the specific data and their flags are
                    // carried over from the old one.
                    newRI.setDatoEspecifico(viejo.getDatoEspecifico());
                    newRI.setLIdentDE(viejo.getLIdentDE());
                }
            }
            jfaux.LeeArbol();
            // Both branches show the same message, built from the new requisito's nombre.
            mostrarmensaje("Insertado el Req Inf "+newRI.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    private void jbtnInsertarTDestinoActionPerformed(ActionEvent evt)
    {
        // The child form receives this window, the document, the destination list to fill and the
        // current identifier. This window is then disabled.
        jfrmAnadirTD jfTD= new jfrmAnadirTD(this,auxDocPpal,jlstTDestino,jtxtId.getText());
        jfTD.setVisible(true);
        this.setEnabled(false);
    }

    private void jbtnInsertarTOrigenActionPerformed(ActionEvent evt)
    {
        // This mirrors the destination button but passes the origin list.
        jfrmAnadirTO jfTO= new jfrmAnadirTO(this,auxDocPpal,jlstTOrigen,jtxtId.getText());
        jfTO.setVisible(true);
        this.setEnabled(false);
    }

    private void formWindowClosed(WindowEvent evt)
    {
        // Because dispose from Cancelar and Aceptar also lands here, re-enabling the main window
        // happens on every exit.
        jfaux.setEnabled(true);
        // Removing this form from the document's observers stops update from being called on a
        // closed window.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    private void mostrarmensaje(String mensaje)
    {
        // The dialog is modal, so the caller's dispose runs only after the user closes it.
        JOptionPane.showMessageDialog(this,mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Refreshes the fields from newRI, which is set only in jbtnAceptarActionPerformed.
     */
    @Override
    public void update(Observable o, Object arg) 
    {
        // String.valueOf turns a null field into the text "null" instead of throwing.
        jtxtNombre.setText(String.valueOf(newRI.getNombre())); 
        jtxaConcepto.setText(String.valueOf(newRI.getConcepto()));
        jspValorMax.setValue(newRI.getValorMax());
        jtxtUnidadTMax.setText(String.valueOf(newRI.getUnidadTMax()));
        jspValorMe.setValue(newRI.getValorMe());
        jtxtUnidadTMe.setText(String.valueOf(newRI.getUnidadTMe()));
        jspNumeroMax.setValue(newRI.getNumeroMax());
        jspNumeroMe.setValue(newRI.getNumeroMe());
        // The combos are selected by text, so a value matching no entry leaves the current
        // selection unchanged.
        jcbImportancia.setSelectedItem(String.valueOf(newRI.getImportancia()));
        jcbUrgencia.setSelectedItem(String.valueOf(newRI.getUrgencia()));
        jcbEstado.setSelectedItem(String.valueOf(newRI.getEstado()));
        jcbEstabilidad.setSelectedItem(String.valueOf(newRI.getEstabilidad()));
    }

    /**
     * These components are created in initComponents and read by the handlers above.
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
    private JTabbedPane jTabReqInformacion;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JButton jbtnInsertarTDestino;
    private JButton jbtnInsertarTOrigen;
    private JComboBox jcbEstabilidad;
    private JComboBox jcbEstado;
    private JComboBox jcbImportancia;
    private JComboBox jcbUrgencia;
    private JLabel jlbConcepto;
    private JLabel jlbNombre;
    private JLabel jlbNumeroMax;
    private JLabel jlbNumeroMe;
    private JLabel jlbOcurrencias;
    private JLabel jlbTiempoMax;
    private JLabel jlbTiempoMe;
    private JLabel jlbUnidadTMax;
    private JLabel jlbUnidadTMe;
    private JLabel jlbValorMax;
    private JLabel jlbValorMe;
    private JList jlstTDestino;
    private JList jlstTOrigen;
    private JPanel jpanGeneral;
    private JPanel jpanPrioridad;
    private JPanel jpanTiempoVida;
    private JSpinner jspNumeroMax;
    private JSpinner jspNumeroMe;
    private JSpinner jspValorMax;
    private JSpinner jspValorMe;
    private JTextArea jtxaConcepto;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
    private JTextField jtxtUnidadTMax;
    private JTextField jtxtUnidadTMe;
}
