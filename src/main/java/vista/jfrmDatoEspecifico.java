package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DatoEspecifico;
import modelo.DocumentoReq;
import modelo.RequisitoInformacion;

/**
 * jfrmDatoEspecifico permite editar las propiedades de un DatoEspecifico
 * @see DatoEspecifico
 */
public class jfrmDatoEspecifico extends JFrame implements Observer {
	/**
	 * El atributo auxDocPPal identifica al DocumentoReq raiz del proyecto
	 */	 
	DocumentoReq auxDocPpal;
	/**
	 * El atributo auxRI identifica al RequisitoInformacion al cual pertenece el DatoEspecifico
	 */
	RequisitoInformacion auxRI;
	/**
	 * El atributo jfaux identifica al Marco Principal de la aplicacion
	 */
	jfrmPrincipal jfaux;
	/**
	 * El atributo auxinsertNode identifica al padre del nodo a insertar
	 */
	MutableTreeNode auxinsertNode;
	/**
	 * El atributo auxDE identifica al DatoEspecifico actual
	 */
	DatoEspecifico auxDE;
	/**
	 * El atributo newDE identifica al DatoEspecifico que se creará
	 */
	DatoEspecifico newDE;
	/**
	 * El atributo auxinsertIndex identifica al indice por el querá a insertarse el nuevo nodo en el árbol
	 */
	int auxinsertIndex;
	private int insertIndex;
	/**
	 * El atributo editar indica si se está editando o no una DatoEspecifico, por defecto está a false
	 */
	private boolean editar = false;
	MutableTreeNode parent;
	int insertIndex2;
	private JLabel jLabel12;
	private JScrollPane jScrollPane1;
	private JTabbedPane jTabDatoEspecifico;
	private JButton jbtnAceptar;
	private JButton jbtnCancelar;
	private JLabel jlbDescripcion;
	private JPanel jpanDescripcion;
	private JTextArea jtxaDescripcion;
	private JTextField jtxtId;
	
	/**
	 * Método constructor que define las acciones que se llevan a cabo al iniciar la clase
	 * @param jf
	 * @param docPpal
	 * @param insertNode
	 * @param insertIndex
	 * @param RI
	 */
	public jfrmDatoEspecifico(final jfrmPrincipal jf,DocumentoReq docPpal,MutableTreeNode insertNode,int insertIndex,RequisitoInformacion RI) {
		auxinsertNode = insertNode;
		auxinsertIndex = insertIndex;
		jfaux=jf;
		auxDocPpal = docPpal;
		auxRI = RI;
		// The icon is read from the classpath, wherever the application was started from.
		setIconImage(new ImageIcon(getClass().getResource("/imagenes/datoEspecifico.jpg")).getImage());
		// This must run before jtxtId is filled below, because initComponents creates the field.
		initComponents();
		int l=0;
		int i=0;
		// LIdentDE holds one flag per identifier number, with 1 for in use and 0 for free. When
		// there are as many data as flags, no number is free.
		int cont= auxRI.getLIdentDE().size();
		i = auxRI.getDatoEspecifico().size();
		if (i==cont){
			// If no number is free, the next one goes past the end. For example, 3 data and 3
			// flags give DAT4.
			i++;
			}
		else {
			// Se reutiliza un identificador libre (marcado con 0)
			for (l=0; l<cont; l++){
				// The first free slot is taken. For example, flags [1,0,1,0] with 2 data give
				// i=2, so the identifier is DAT2.
				if (auxRI.getLIdentDE().get(l)==0){
					i=l+1;
					break;
				}
			}
		}        
    	// This is only a preview. Aceptar recomputes the number from the same flags, so the two
    	// agree only if the flags do not change in between.
    	String ident="DAT" +String.valueOf(i);
    	jtxtId.setText(ident);
	}
	
	/**
	 * Inicializa los componentes de la ventana
	 */
	private void initComponents() {

        jTabDatoEspecifico = new JTabbedPane();
        jpanDescripcion = new JPanel();
        jlbDescripcion = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaDescripcion = new JTextArea();
        jLabel12 = new JLabel();
        jtxtId = new JTextField();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // With DISPOSE_ON_CLOSE, closing from the title bar disposes the window and then fires
        // windowClosed, which re-enables the main frame.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Dato especifico");
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jlbDescripcion.setText("Descripción");

        jtxaDescripcion.setColumns(20);
        jtxaDescripcion.setRows(5);
        jtxaDescripcion.setText("PD");
        jScrollPane1.setViewportView(jtxaDescripcion);

        jLabel12.setText("Identificador:");

        // The identifier is computed, not typed. In edit mode Aceptar uses this text to find the
        // entry, so it must stay equal to an existing ident.
        jtxtId.setEditable(false);

        GroupLayout jpanDescripcionLayout = new GroupLayout(jpanDescripcion);
        jpanDescripcion.setLayout(jpanDescripcionLayout);
        jpanDescripcionLayout.setHorizontalGroup(
            jpanDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanDescripcionLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jpanDescripcionLayout.createSequentialGroup()
                        .addGroup(jpanDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                            .addComponent(jlbDescripcion))
                        .addContainerGap())
                    .addGroup(jpanDescripcionLayout.createSequentialGroup()
                        .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
                        .addGap(153, 153, 153)))));
        jpanDescripcionLayout.setVerticalGroup(
            jpanDescripcionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jpanDescripcionLayout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(jpanDescripcionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jtxtId)
                    .addComponent(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlbDescripcion)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jTabDatoEspecifico.addTab("Descripción", jpanDescripcion);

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
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabDatoEspecifico, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(15, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabDatoEspecifico, GroupLayout.DEFAULT_SIZE, 264, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar)
                        .addGap(18, 18, 18)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );

        // pack sizes the frame from the preferred sizes set above, and those sizes are in pixels.
        pack();
	}
	
	/**
	 * Carga en la ventana las propiedades de dato para editarlas
	 * @param dato
	 */
	public void editarPropiedades(DatoEspecifico dato){
		// After this call Aceptar takes the edit path and never creates a new entry.
		editar=true;
		auxDE=dato;
		jtxtId.setText(dato.getIdent());
		jtxaDescripcion.setText(dato.getDescripcion());
	}
	
	/**
	 * Crea un nuevo DatoEspecifico o modifica el que se está editando
	 * @param evt
	 */
	private void jbtnAceptarActionPerformed(ActionEvent evt) {
		int j=0;
		int l=0;
		String ident;
		ident=jtxtId.getText();
		// The new entry follows the same numbering rule as the constructor. The free slot it
		// takes is set back to 1, and when nothing is free a new flag of 1 is appended.
		if (!editar){
			int cont= auxRI.getLIdentDE().size();
			int i = auxRI.getDatoEspecifico().size();
			if (i==cont){
				i++;
				auxRI.getLIdentDE().add(1);
			}
			else {
				for (l=0; l<cont; l++){
					if (auxRI.getLIdentDE().get(l)==0){
						i=l+1;
						auxRI.getLIdentDE().set(l,1);
						break;
					}
				}
			}
			// nuevoDato must run before the tree node is built, because the node label is the
			// ident it produces.
			newDE= auxRI.nuevoDato(i,jtxaDescripcion.getText());
			MutableTreeNode node = new DefaultMutableTreeNode(newDE.getIdent());
			DefaultTreeModel model= (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
			// insertNodeInto notifies the tree's listeners, so the node appears without a reload.
			// LeeArbol then rereads the whole tree.
			model.insertNodeInto(node, auxinsertNode, auxinsertIndex);
			jfaux.LeeArbol();
			// The dialog is modal, so the window is disposed only after the user dismisses it.
			mostrarmensaje("Insertado nuevo Dato Especifico");
			jfaux.setEnabled(true);
			dispose();
		}
		else { 
			boolean encontrado =false;
			// The loop stops at the first ident that matches. If nothing matches, no entry
			// changes, but the message still shows and the window still closes.
			for (int i=0;i<auxRI.getDatoEspecifico().size() &&  !encontrado; i++){
				if (auxRI.getDatoEspecifico().get(i).getIdent().equals(ident)) {
					encontrado = true;
					j=auxRI.getDatoEspecifico().get(i).getId_n();
					// The entry is removed and rebuilt through nuevoDato with its own number,
					// using the edited description.
					auxRI.getDatoEspecifico().remove(i);
					newDE= auxRI.nuevoDato(j,jtxaDescripcion.getText());
				}
			}
			jfaux.LeeArbol();
			mostrarmensaje("Insertado nuevo Dato Especifico");
			jfaux.setEnabled(true);
			dispose();
		}
     }
	
	/**
	 * Cancela la creación del DatoEspecifico
	 * @param evt 
	 */
	private void jbtnCancelarActionPerformed(ActionEvent evt) {
		// Every exit path re-enables the main frame before disposing this window.
		jfaux.LeeArbol();
		jfaux.setEnabled(true);
		dispose();
	}
	
	/**
	 * Cierra la ventana 
	 * @param evt
	 */
	private void formWindowClosed(WindowEvent evt) {
		// This handler covers closing from the title bar, where neither button runs.
		jfaux.setEnabled(true);
		auxDocPpal.deleteObserver(this);
		dispose();
	}
	
	/**
	 * Muestra por pantalla mensaje
	 * @param mensaje
	 */
	private void mostrarmensaje(String mensaje){
    	JOptionPane.showMessageDialog(this, mensaje, "Advertencia",JOptionPane.WARNING_MESSAGE);     
    }
	
	/**
	 * Actualiza la descripción mostrada con la del nuevo DatoEspecifico
	 * @param o
	 * @param arg
	 */
	public void update(Observable o, Object arg) {
		// newDE is assigned only in the Aceptar handler, so this expects notifications to arrive
		// only after an entry has been created or rebuilt.
		jtxaDescripcion.setText(String.valueOf(newDE.getDescripcion()));
	}
}
