/*
 * A Swing window for viewing and changing the properties of one DocumentoReq: name, creator, a
 * date chosen with a spinner, a prepared-for text and comments, plus a read-only identifier built
 * as DOCR followed by the document's number. The main constructor receives the main frame, a
 * GestorDocus and the document; editarPropiedades then copies the document's values into the
 * fields, and Aceptar writes the fields back into that same object before asking the main frame to
 * re-read its tree. Cancelar re-reads the tree without writing anything. Every way out re-enables
 * the main frame and disposes the window. The Observer update is empty, so notifications change
 * nothing.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.SpinnerDateModel;

import modelo.DocumentoReq;
import modelo.GestorDocus;

/**
 * jfrmDocumentoReq permite editar las propiedades de un DocumentoReq
 * @see DocumentoReq
 */
public class jfrmDocumentoReq extends JFrame implements Observer {
	/**
	 * El atributo editar indica si se estará editando un Documento Requisito
	 */
	boolean editar=false;
	/**
	 * EL atributo jfaux identifica al marco principal de la aplicación
	 */
	jfrmPrincipal jfaux;
	/**
	 * El atributo auxDoc identifica al Documento Requisito actual
	 */
	DocumentoReq auxDoc;
	/**
	 * El atributo auxGD identifica a un GestorDocus que contendrá al Documento Requisito
	 */
	GestorDocus auxGD;
	private JLabel jLabel14;
	private JScrollPane jScrollPane1;
	/**
	 * Holds a java.util.Date through the SpinnerDateModel set in initComponents; the document
	 * stores only its toString text.
	 */
	private JSpinner jSpFecha;
	private JTabbedPane jTabDocumento;
	private JButton jbtnAceptar;
	private JButton jbtnCancelar;
	private JLabel jlbPreparado;
	private JLabel jlbFechaHora;
	private JLabel jlbCreador;
	private JLabel jlbNombre;
	private JLabel jlbComentarios;
	private JPanel jpanGeneral;
	private JPanel jpanComentarios;
	private JTextArea jtxaComentario;
	private JTextField jtxtCreador;
	/**
	 * Read-only; filled from the document's number and never read back by Aceptar.
	 */
	private JTextField jtxtId;
	private JTextField jtxtNombre;
	private JTextField jtxtPreparado;

	/**
	 * Método constructor para el Documento Requisito
	 */
	public jfrmDocumentoReq() {
		// This constructor leaves jfaux and auxGD unassigned and works on a new document.
		initComponents();
		auxDoc=new DocumentoReq();
		// Number 1 gives the name SinNombre1 and the shown identifier DOCR1.
		int i=1;
		auxDoc.setId_n(i);
		auxDoc.setId("DOCR");
		auxDoc.setNombre("SinNombre"+auxDoc.getId_n());
		// Needs initComponents to have run first, since the spinner is created there; a
		// SpinnerDateModel built with no arguments starts at the current time, so the date is the
		// moment the window was built, as Date.toString text.
		auxDoc.setFecha(jSpFecha.getValue().toString());
		// Placeholder texts; editarPropiedades shows them as they are.
		auxDoc.setCreador("?");
		auxDoc.setPreparado("?");
		auxDoc.setComentario("?");
		String ident="DOCR" +String.valueOf(i);
    	jtxtId.setText(ident);
	}

	/**
	 * Define las acciones iniciales de la clase
	 * @param jf
	 * @param GD
	 * @param doc
	 */
	public jfrmDocumentoReq(jfrmPrincipal jf,GestorDocus GD, DocumentoReq doc) {
		jfaux=jf;
		auxDoc=doc;
		auxGD=GD;
		// The icon is read from the classpath, wherever the application was started from.
		setIconImage(new ImageIcon(getClass().getResource("/imagenes/documento.jpg")).getImage());
		// The fields now hold only initComponents defaults (empty texts, PD in the comments, the
		// current time in the spinner). editarPropiedades must be called to show doc's values;
		// otherwise Aceptar overwrites doc with these defaults.
		initComponents();
	}
	
	/**
	 * Carga en la ventana las propiedades de doc para editarlas
	 * @param doc
	 */
	void editarPropiedades(DocumentoReq doc){
		editar=true;
		// The identifier shown is the document's own number, the one Aceptar keeps.
		int i=doc.getId_n();
		// For example, a document numbered 3 is shown as DOCR3.
		String ident="DOCR" +String.valueOf(i);
	    jtxtId.setText(ident);
		this.jtxtNombre.setText(doc.getNombre());
		this.jtxtCreador.setText(doc.getCreador());
		// The spinner shows the stored date, written by Aceptar as Date.toString(); any other text
		// ("?" for a new document) leaves it at the moment the window was built. Aceptar saves its value.
		this.jSpFecha.setToolTipText(doc.getFecha());
		// The pattern matches the text Date.toString produces, which always uses English day and
		// month names, so Locale.US lets it parse whatever the default locale is.
		try {
			// String.valueOf turns a null date into the text null, which fails to parse and ends
			// in the empty catch like any other unparsable text.
			this.jSpFecha.setValue(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(String.valueOf(doc.getFecha())));
		} catch (ParseException e) {
		}
		this.jtxaComentario.setText(doc.getComentario());
		this.jtxtPreparado.setText(doc.getPreparado());
	}

	/**
	 * Inicializa los componentes de la ventana
	 */
	private void initComponents() {

        jTabDocumento = new JTabbedPane();
        jpanGeneral = new JPanel();
        jlbCreador = new JLabel();
        jlbFechaHora = new JLabel();
        jtxtCreador = new JTextField();
        jlbPreparado = new JLabel();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jSpFecha = new JSpinner();
        jtxtId = new JTextField();
        jLabel14 = new JLabel();
        jtxtPreparado = new JTextField();
        jpanComentarios = new JPanel();
        jlbComentarios = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaComentario = new JTextArea();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // Closing from the title bar disposes the window, which fires windowClosed and so runs
        // formWindowClosed.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Documento");
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbCreador.setText("Creador:");

        jlbFechaHora.setText("Fecha y hora:");

        jlbPreparado.setText("Preparado para:");

        jlbNombre.setText("Nombre");

        // With no start or end bounds, any date can be chosen.
        jSpFecha.setModel(new SpinnerDateModel());

        // The identifier is derived from the document's number, so it is not typed in.
        jtxtId.setEditable(false);

        jLabel14.setText("Identificador:");

        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        // The General tab stacks, top to bottom, the identifier, name, creator, date and
        // prepared-for rows, matching the vertical group below.
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(256, 256, 256))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbFechaHora)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jSpFecha, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(252, Short.MAX_VALUE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbPreparado)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jtxtPreparado))
                            .addGroup(GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbNombre)
                                .addGap(10, 10, 10)
                                .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 214, GroupLayout.PREFERRED_SIZE))
                            .addGroup(GroupLayout.Alignment.LEADING, jpanGeneralLayout.createSequentialGroup()
                                .addComponent(jlbCreador)
                                .addGap(20, 20, 20)
                                .addComponent(jtxtCreador, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(82, Short.MAX_VALUE))))
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addGap(12, 12, 12)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbNombre))
                .addGap(18, 18, 18)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jtxtCreador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbCreador))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbFechaHora)
                    .addComponent(jSpFecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbPreparado)
                    .addComponent(jtxtPreparado, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(112, 112, 112))
        );

        jTabDocumento.addTab("General", jpanGeneral);

        jlbComentarios.setText("Comentarios");

        jtxaComentario.setColumns(20);
        jtxaComentario.setRows(5);
        // PD stays in the comments area unless editarPropiedades replaces it, and Aceptar would
        // then store PD as the comment.
        jtxaComentario.setText("PD");
        jScrollPane1.setViewportView(jtxaComentario);

        GroupLayout jpanComentariosLayout = new GroupLayout(jpanComentarios);
        jpanComentarios.setLayout(jpanComentariosLayout);
        jpanComentariosLayout.setHorizontalGroup(
            jpanComentariosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanComentariosLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(jpanComentariosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jlbComentarios))
                .addContainerGap(18, Short.MAX_VALUE))
        );
        jpanComentariosLayout.setVerticalGroup(
            jpanComentariosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanComentariosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbComentarios)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );

        jTabDocumento.addTab("Comentarios", jpanComentarios);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The 454 gap pushes the buttons to the right of the 438-wide tab pane, so buttons and
        // tabs sit side by side.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(454, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar)))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jTabDocumento, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(81, Short.MAX_VALUE))
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jbtnAceptar)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jbtnCancelar)
                .addContainerGap(239, Short.MAX_VALUE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(4, 4, 4)
                    .addComponent(jTabDocumento, GroupLayout.PREFERRED_SIZE, 292, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            )
        );

        // Sizes the frame from the preferred sizes, so it has to come after both layouts are set.
        pack();
	}

	/**
	 * Aceptar las modificaciones realizadas al Documento Requisito editado
	 * @param evt
	 */
	private void jbtnAceptarActionPerformed(ActionEvent evt) {
	    	// The document keeps its own number, the one the identifier field shows, with prefix DOCR.
			auxDoc.setId("DOCR");
			// Writes straight into auxDoc, the same object the constructor received, so the
			// caller's document changes with no copy involved.
			auxDoc.setNombre(jtxtNombre.getText());
			// Stored as Date.toString text, the form editarPropiedades parses back into the
			// spinner.
			auxDoc.setFecha(jSpFecha.getValue().toString());
			auxDoc.setCreador(jtxtCreador.getText());
			auxDoc.setPreparado(jtxtPreparado.getText());
			auxDoc.setComentario(jtxaComentario.getText());
				
			// Runs only after all six setters, so the main frame reads the document with its new
			// values.
			jfaux.LeeArbol();
			// The dialog is modal, so the main frame is re-enabled only after the user dismisses
			// it.
			mostrarmensaje("Modificadas las propiedades del Documento");
			jfaux.setEnabled(true);
			// Disposing fires windowClosed, so formWindowClosed runs as well and re-enables the
			// main frame a second time.
			dispose();  
    }

	/**
	 * Cancela la modificacion del DocumentoReq
	 * @param evt
	 */
	private void jbtnCancelarActionPerformed(ActionEvent evt) {
		// Nothing is written to auxDoc, so the document keeps the values it had before the window
		// opened.
		jfaux.LeeArbol();
		jfaux.setEnabled(true);
		dispose();
    }

	/**
	 * Cierra la ventana actual
	 * @param evt
	 */
	private void formWindowClosed(WindowEvent evt) {
		// Runs on every close, from the title bar or after a button's dispose, so the main frame
		// is re-enabled however the window ends.
		jfaux.setEnabled(true);
		dispose();
    }

	/**
	 * Muestra por pantalla mensaje
	 * @param mensaje
	 */
	private void mostrarmensaje(String mensaje){
    	// Shown with the warning icon and the title Advertencia, even for confirmation messages
    	// such as the one from Aceptar.
    	JOptionPane.showMessageDialog(this, mensaje, "Advertencia",JOptionPane.WARNING_MESSAGE);     
    }
	
	/**
	 * No realiza ninguna acción al recibir notificaciones
	 * @param o
	 * @param arg
	 */
	public void update(Observable o, Object arg) {
		
	}
}
