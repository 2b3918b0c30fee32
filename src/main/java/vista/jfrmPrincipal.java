/*
 * Main window of a requirements-document editor, with a JTree of the document's elements beside an
 * HTML rendering of the whole document. Toolbar, menu and popup handlers read the single selected
 * node and tell its kind from the prefix of its label. They look up the matching model object in
 * docPpal by ident, then open a jfrm form on it, disable this window and register the form as an
 * observer. Deletes, edits, Nuevo, Abrir and the constructor end in LeeArbol, which calls
 * docPpal.toXML, transforms resultado.xml with the sheet chosen by estiloPredet and shows the
 * HTML, also kept in resultado for the HTML export. Saving writes two serialized objects, the
 * model and then the tree model, and opening reads them back in that order. Closing the window or
 * choosing Salir asks whether to save before the process ends.
 */
package vista;

import imagenes.RendererArbol;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import modelo.Actor;
import modelo.CasodeUso;
import modelo.DatoEspecifico;
import modelo.DocumentoReq;
import modelo.ExcepcionCU;
import modelo.FicheroGrafico;
import modelo.GestorDocus;
import modelo.MatrizRastreabilidad;
import modelo.Objetivo;
import modelo.Organizacion;
import modelo.Parrafo;
import modelo.Participante;
import modelo.PasoCU;
import modelo.RequisitoFuncional;
import modelo.RequisitoInformacion;
import modelo.RequisitoNoFuncional;
import modelo.RequisitoRestriccion;
import modelo.Reunion;
import modelo.Seccion;
import modelo.Subobjetivo;

/**
 * Implements Observer, but update is empty, so nothing sent to this frame changes it. The fields
 * CU, PS, Ob and RI are shared scratch slots. A handler that works below a use case, step,
 * objective or information requirement first stores the owner it found there and passes it to the
 * form. A later handler sees whatever value was stored last.
 */
public class jfrmPrincipal extends JFrame implements Observer {

    /**
     * Path of the XSL sheet, relative to the working directory. transformar overwrites it on every
     * call from estiloPredet, so a value set here or from outside lasts only until the next
     * render.
     */
    String xslOrigen = "src/modelo/XMLDocumentoReq1.xsl";
    /**
     * true selects XMLDocumentoReq1.xsl and false selects XMLDocumentoReq2.xsl. Only transformar
     * reads it, so a change made through setEstilo shows on the next LeeArbol and not before.
     */
    private boolean estiloPredet = true;
    /**
     * The one document the window edits, passed by reference to every form the handlers open.
     * jmniNuevoActionPerformed and jmniAbrirActionPerformed replace the object itself, so a
     * reference taken earlier, such as a form's constructor argument, still points at the replaced
     * document.
     */
    DocumentoReq docPpal = new DocumentoReq();
    /**
     * Passed only to jfrmDocumentoReq, when the root node is edited through
     * jmniEditarActionPerformed.
     */
    GestorDocus auxGD = new GestorDocus();
    /**
     * Filters only add a choice to the file dialogs. filtroHtml is offered by the HTML export, and
     * filtro by saving and opening the serialized document.
     */
    FiltroHTML filtroHtml = new FiltroHTML();
    Filtro filtro = new Filtro();
    
    /**
     * Selection slots filled by the lookups in the handlers and passed to child forms as the owner
     * of a new or edited element. Because they are fields, a lookup that matches no ident leaves
     * the value from an earlier handler, or the empty object created here if none ran yet.
     */
    CasodeUso CU = new CasodeUso();
    PasoCU PS = new PasoCU();
    Objetivo Ob = new Objetivo();
    RequisitoInformacion RI = new RequisitoInformacion();
    
    String Fila;
    String Columna;
    ActionEvent evt;
    
    
    /**
     * HTML of the last successful transformation. The constructor's argument is replaced at once
     * by the first LeeArbol and survives only if that transformation throws.
     * jmniGuardarHTMLActionPerformed writes this string as it stands, without rendering again.
     */
    String resultado;
    
   
    /**
     * The order of steps matters. The look and feel is set before initComponents so the components
     * are created with it. initComponents must run before the tree and pane are configured,
     * because it creates them. valoresPorDefecto fills the document header before the first
     * LeeArbol renders it.
     */
    public jfrmPrincipal(String aresultado) {
        try 
        {  UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); 
        }
        catch (Exception e) 
        {  
           // A look and feel that cannot be set is only printed. The window is then built with the
           // default look and feel and otherwise starts as usual.
           e.printStackTrace();  
        }
        // Loaded from the classpath, as the icons in initComponents are.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/rem.jpg")).getImage());
        
        // Creates every component, so nothing below may touch a component field before this call.
        initComponents();
        
        // Stored after initComponents but overwritten by LeeArbol below unless that transformation
        // fails.
        resultado=aresultado;
        
        // Gives the fresh DocumentoReq its placeholder header: number 1, name SinNombre and
        // question marks.
        valoresPorDefecto();
        // From here on RendererArbol draws every cell of the tree, including nodes of a model
        // loaded later, since the renderer belongs to the JTree and not to the model.
        getJtreDocumento().setCellRenderer(new RendererArbol());
        // Single selection keeps each handler simple: they all read one path with getSelectionPath
        // and act on its last node only.
        getJtreDocumento().getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        // Repeats the content type already set in initComponents, so setText parses resultado as
        // HTML rather than plain text.
        jtxpDocumento.setContentType("text/html");
        
        // First rendering of the empty document. If it fails, the error is logged and the HTML
        // pane stays blank.
        LeeArbol();
        
    }

    /**
     * Called from within the constructor to initialize the form.
     */
    
    private void initComponents() {

        // Builds every component, wires each action listener to its handler method and lays the
        // window out. The icons are loaded from the classpath under /imagenes, and pack at the end
        // sizes the frame from the preferred sizes given in the layouts.
        jppupMenu = new javax.swing.JPopupMenu();
        jmniEliminar = new javax.swing.JMenuItem();
        jmniEditar = new javax.swing.JMenuItem();
        jmniSUBO = new javax.swing.JMenuItem();
        jmniDE = new javax.swing.JMenuItem();
        jmniExcepcion1 = new javax.swing.JMenuItem();
        jmniPaso1 = new javax.swing.JMenuItem();
        jToolBar1 = new javax.swing.JToolBar();
        jbtnSeccion = new javax.swing.JButton();
        jbtnParrafo = new javax.swing.JButton();
        jbtnFicheroGrafico = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jbtnOrganizacion = new javax.swing.JButton();
        jbtnParticipante = new javax.swing.JButton();
        jbtnReunion = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jbtnReqRestriccion = new javax.swing.JButton();
        jbtnReqInformacion = new javax.swing.JButton();
        jbtnReqFuncional = new javax.swing.JButton();
        jbtnReqNoFuncional = new javax.swing.JButton();
        jbtnDatoEspecifico = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jbtnActor = new javax.swing.JButton();
        jbtnObjetivo = new javax.swing.JButton();
        jbtnSubobjetivo = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        jbtnMatrizRastreabilidad = new javax.swing.JButton();
        jInternalFrame1 = new javax.swing.JInternalFrame();
        jScrollPane2 = new javax.swing.JScrollPane();
        jtxpDocumento = new javax.swing.JTextPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtreDocumento = new javax.swing.JTree();
        jlblMensaje = new javax.swing.JLabel();
        jmnuBarraPpal = new javax.swing.JMenuBar();
        jmnuArchivo = new javax.swing.JMenu();
        jmniNuevo = new javax.swing.JMenuItem();
        jmniAbrir = new javax.swing.JMenuItem();
        jmniGuardar = new javax.swing.JMenuItem();
        jmniGuardarHTML = new javax.swing.JMenuItem();
        jmnuCU = new javax.swing.JMenu();
        jmniNuevoCU = new javax.swing.JMenuItem();
        jmniPaso = new javax.swing.JMenuItem();
        jmniExcepcion = new javax.swing.JMenuItem();
        jmnuHerramientas = new javax.swing.JMenu();
        jmniLeeArbol = new javax.swing.JMenuItem();
        jmniXSL = new javax.swing.JMenuItem();
        jmnuSalir = new javax.swing.JMenu();
        jmniSalir = new javax.swing.JMenuItem();

        // The popup's items depend on the selection. Just before the popup shows,
        // jppupMenuPopupMenuWillBecomeVisible rebuilds it through boton_derecho, so the items
        // added below are only the starting contents.
        jppupMenu.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
            public void popupMenuCanceled(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent evt) {
            }
            public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {
                jppupMenuPopupMenuWillBecomeVisible(evt);
            }
        });

        // These six popup items are created once and reused. boton_derecho removes and re-adds
        // them on every opening, so each keeps its single listener.
        jmniEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/eliminar.jpg"))); // NOI18N
        jmniEliminar.setText("Eliminar");
        jmniEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniEliminarActionPerformed(evt);
            }
        });
        jppupMenu.add(jmniEliminar);

        jmniEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/editar.jpg"))); // NOI18N
        jmniEditar.setText("Editar propiedades");
        jmniEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniEditarActionPerformed(evt);
            }
        });
        jppupMenu.add(jmniEditar);

        jmniSUBO.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/subobjetivo.jpg"))); // NOI18N
        jmniSUBO.setText("Subobjetivo");
        jmniSUBO.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniSUBOActionPerformed(evt);
            }
        });
        jppupMenu.add(jmniSUBO);

        jmniDE.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/datoEspecifico.jpg"))); // NOI18N
        jmniDE.setText("Dato especifico");
        jmniDE.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniDEActionPerformed(evt);
            }
        });
        jppupMenu.add(jmniDE);

        jmniExcepcion1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/excepcion.jpg"))); // NOI18N
        jmniExcepcion1.setText("Excepción");
        jmniExcepcion1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniExcepcion1ActionPerformed(evt);
            }
        });
        jppupMenu.add(jmniExcepcion1);

        jmniPaso1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/paso.jpg"))); // NOI18N
        jmniPaso1.setText("Paso");
        jmniPaso1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniPaso1ActionPerformed(evt);
            }
        });
        jppupMenu.add(jmniPaso1);

        // Closing the window runs formWindowClosing, which ends the process unless a save the user
        // asked for was not written; the window itself is not disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Documento de Requisitos");
        setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
        // With DO_NOTHING_ON_CLOSE set, this listener is the only reaction to the window's close
        // button.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Toolbar buttons come in groups split by separators: document structure, organisation and
        // meetings, requirements and data, actors and objectives, and the traceability matrix.
        // Each handler checks the selected node's label prefix before opening its form, and writes
        // a prompt to jlblMensaje when the check fails.
        jbtnSeccion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/seccion.jpg"))); // NOI18N
        jbtnSeccion.setToolTipText("Seccion/Apendice");
        jbtnSeccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnSeccionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnSeccion);

        jbtnParrafo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/parrafo.jpg"))); // NOI18N
        jbtnParrafo.setToolTipText("Parrafo/Glosario");
        jbtnParrafo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnParrafoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnParrafo);

        jbtnFicheroGrafico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/ficherografico.JPG"))); // NOI18N
        jbtnFicheroGrafico.setToolTipText("Fichero Gráfico");
        jbtnFicheroGrafico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnFicheroGraficoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnFicheroGrafico);
        jToolBar1.add(jSeparator1);

        jbtnOrganizacion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/organizacion.jpg"))); // NOI18N
        jbtnOrganizacion.setToolTipText("Organización");
        jbtnOrganizacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnOrganizacionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnOrganizacion);

        jbtnParticipante.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/participante.jpg"))); // NOI18N
        jbtnParticipante.setToolTipText("Participante");
        jbtnParticipante.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnParticipanteActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnParticipante);

        jbtnReunion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/reunion.jpg"))); // NOI18N
        jbtnReunion.setToolTipText("Reunión");
        jbtnReunion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReunionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReunion);
        jToolBar1.add(jSeparator2);

        jbtnReqRestriccion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/restriccion.jpg"))); // NOI18N
        jbtnReqRestriccion.setToolTipText("Requisito Restricción");
        jbtnReqRestriccion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReqRestriccionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReqRestriccion);

        jbtnReqInformacion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/informacion.jpg"))); // NOI18N
        jbtnReqInformacion.setToolTipText("Requisito Información");
        jbtnReqInformacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReqInformacionActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReqInformacion);

        jbtnReqFuncional.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/funcional.jpg"))); // NOI18N
        jbtnReqFuncional.setToolTipText("Resuisito Funcional");
        jbtnReqFuncional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReqFuncionalActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReqFuncional);

        jbtnReqNoFuncional.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/nofuncional.jpg"))); // NOI18N
        jbtnReqNoFuncional.setToolTipText("Requisito no Funcional");
        jbtnReqNoFuncional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnReqNoFuncionalActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnReqNoFuncional);

        jbtnDatoEspecifico.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/datoEspecifico.jpg"))); // NOI18N
        jbtnDatoEspecifico.setToolTipText("Dato Especifico");
        jbtnDatoEspecifico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnDatoEspecificoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnDatoEspecifico);
        jToolBar1.add(jSeparator3);

        jbtnActor.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/actor.jpg"))); // NOI18N
        jbtnActor.setToolTipText("Actor");
        jbtnActor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnActorActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnActor);

        jbtnObjetivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/objetivo.jpg"))); // NOI18N
        jbtnObjetivo.setToolTipText("Objetivo");
        jbtnObjetivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnObjetivoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnObjetivo);

        jbtnSubobjetivo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/subobjetivo.jpg"))); // NOI18N
        jbtnSubobjetivo.setToolTipText("Subobjetivo");
        jbtnSubobjetivo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnSubobjetivoActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnSubobjetivo);
        jToolBar1.add(jSeparator4);

        // This is the only toolbar button set non-focusable, so clicking it leaves keyboard focus
        // on whatever component held it.
        jbtnMatrizRastreabilidad.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/matrizRastr.jpg"))); // NOI18N
        jbtnMatrizRastreabilidad.setToolTipText("Matriz Rastreabilidad");
        jbtnMatrizRastreabilidad.setFocusable(false);
        jbtnMatrizRastreabilidad.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jbtnMatrizRastreabilidad.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jbtnMatrizRastreabilidad.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnMatrizRastreabilidadActionPerformed(evt);
            }
        });
        jToolBar1.add(jbtnMatrizRastreabilidad);

        // The internal frame is only a container for the tree column and the HTML pane, and it is
        // made visible at once.
        jInternalFrame1.setVisible(true);

        jtxpDocumento.setContentType("text/html"); // NOI18N
        // Read-only, because the pane only displays the output of the transformation and typing in
        // it would change nothing in the model.
        jtxpDocumento.setEditable(false);
        jScrollPane2.setViewportView(jtxpDocumento);

        // Initial root node. Its label starts with Docu, which is what the add handlers (prefix
        // Do) and the popup (prefix Docu) test for to recognise the document node.
        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("Documento ER");
        jtreDocumento.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        // Setting the popup on the tree makes Swing show it on the platform's popup trigger over
        // the tree, which fires the popupMenuWillBecomeVisible listener above first.
        jtreDocumento.setComponentPopupMenu(jppupMenu);
        jScrollPane1.setViewportView(jtreDocumento);

        // Inner layout: the tree column, 197 pixels wide with the message label above it, and the
        // HTML pane, 524 wide and growable, beside it.
        javax.swing.GroupLayout jInternalFrame1Layout = new javax.swing.GroupLayout(jInternalFrame1.getContentPane());
        jInternalFrame1.getContentPane().setLayout(jInternalFrame1Layout);
        jInternalFrame1Layout.setHorizontalGroup(
            jInternalFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 747, Short.MAX_VALUE)
            .addGroup(jInternalFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jInternalFrame1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jInternalFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                        .addComponent(jlblMensaje, javax.swing.GroupLayout.PREFERRED_SIZE, 197, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
                    .addContainerGap()))
        );
        // Vertically the label (21) plus a 5-pixel gap plus the tree (437) add up to 463, the HTML
        // pane's preferred height, so both columns start and end level.
        jInternalFrame1Layout.setVerticalGroup(
            jInternalFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 485, Short.MAX_VALUE)
            .addGroup(jInternalFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jInternalFrame1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jInternalFrame1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(jInternalFrame1Layout.createSequentialGroup()
                            .addComponent(jlblMensaje, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(5, 5, 5)
                            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE))
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE))
                    .addContainerGap()))
        );

        // Archivo menu: a new document, opening and saving the serialized document, and exporting
        // the rendered HTML.
        jmnuArchivo.setText("Archivo");

        jmniNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/nuevo.jpg"))); // NOI18N
        jmniNuevo.setText("Nuevo");
        jmniNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniNuevoActionPerformed(evt);
            }
        });
        jmnuArchivo.add(jmniNuevo);

        jmniAbrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/abrir.jpg"))); // NOI18N
        jmniAbrir.setText("Abrir");
        jmniAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniAbrirActionPerformed(evt);
            }
        });
        jmnuArchivo.add(jmniAbrir);

        jmniGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/guardar.jpg"))); // NOI18N
        jmniGuardar.setText("Guardar");
        jmniGuardar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniGuardarActionPerformed(evt);
            }
        });
        jmnuArchivo.add(jmniGuardar);

        jmniGuardarHTML.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/html.jpg"))); // NOI18N
        jmniGuardarHTML.setText("Guardar HTML");
        jmniGuardarHTML.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniGuardarHTMLActionPerformed(evt);
            }
        });
        jmnuArchivo.add(jmniGuardarHTML);

        jmnuBarraPpal.add(jmnuArchivo);

        // CU menu: adds a use case under the root, a step under a selected use case, or an
        // exception under a selected step.
        jmnuCU.setText("CU");

        jmniNuevoCU.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/casouso.jpg"))); // NOI18N
        jmniNuevoCU.setText("Nuevo CU");
        jmniNuevoCU.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniNuevoCUActionPerformed(evt);
            }
        });
        jmnuCU.add(jmniNuevoCU);

        jmniPaso.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/paso.jpg"))); // NOI18N
        jmniPaso.setText("Paso");
        jmniPaso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniPasoActionPerformed(evt);
            }
        });
        jmnuCU.add(jmniPaso);

        jmniExcepcion.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/excepcion.jpg"))); // NOI18N
        jmniExcepcion.setText("Excepción");
        jmniExcepcion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniExcepcionActionPerformed(evt);
            }
        });
        jmnuCU.add(jmniExcepcion);

        jmnuBarraPpal.add(jmnuCU);

        // Herramientas menu: renders the document again and opens the dialog that picks the XSL
        // sheet.
        jmnuHerramientas.setText("Herramientas");

        jmniLeeArbol.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/leer.jpg"))); // NOI18N
        jmniLeeArbol.setText("Leer árbol");
        jmniLeeArbol.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniLeeArbolActionPerformed(evt);
            }
        });
        jmnuHerramientas.add(jmniLeeArbol);

        jmniXSL.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/xsl.jpg"))); // NOI18N
        jmniXSL.setText("Seleccionar XSL");
        jmniXSL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniXSLActionPerformed(evt);
            }
        });
        jmnuHerramientas.add(jmniXSL);

        jmnuBarraPpal.add(jmnuHerramientas);

        // Salir runs the same save prompt as the window's close button, through mostrarMensaje.
        jmnuSalir.setText("Salir");

        jmniSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/imagenes/exit.jpg"))); // NOI18N
        jmniSalir.setText("Salir");
        jmniSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jmniSalirActionPerformed(evt);
            }
        });
        jmnuSalir.add(jmniSalir);

        jmnuBarraPpal.add(jmnuSalir);

        setJMenuBar(jmnuBarraPpal);

        // Outer layout: the toolbar spans the full width at a fixed height of 28, and the internal
        // frame sits below it with a 10-pixel margin on each side.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jToolBar1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 783, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jInternalFrame1)
                .addGap(10, 10, 10))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jToolBar1, javax.swing.GroupLayout.PREFERRED_SIZE, 28, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jInternalFrame1)
                .addContainerGap())
        );

        // pack sizes the frame to the preferred sizes of the layouts before the window is shown by
        // its creator.
        pack();
    }

    /**
     * Opens the paragraph form. Only a node whose label starts with Do is accepted, which in
     * practice is the document root, and the prompts differ for no selection and for a wrong node.
     */
    private void jbtnParrafoActionPerformed(java.awt.event.ActionEvent evt) {
        TreePath tp = getJtreDocumento().getSelectionPath();   
        
        if (tp == null)
        {
           jlblMensaje.setText("Seleccione un nodo, antes");
        }
        else
        {
           MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent(); 
           String NomC = insertNode.toString();
           // Labels are matched by prefix only, so any node whose label starts with Do passes this
           // check.
           if (NomC.startsWith("Do") == false)
           {
               jlblMensaje.setText("Seleccione el Documento de requisitos");
           }
           else
           {
           int insertIndex = 0;
           
           // Insert position: a node with a parent is replaced by that parent, and the index
           // becomes the slot right after the node. For example, a selected node at index 2 gives
           // insertIndex 3. The root has no parent, so insertNode stays the root and insertIndex
           // stays 0.
           if (insertNode.getParent() != null)
           {
               MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
               insertIndex = parent.getIndex(insertNode) + 1;
               insertNode = parent;
           }
           
           // The form receives this window, the shared model and the computed tree position; the
           // form decides how they are used.
           jfrmParrafo jfParr = new jfrmParrafo(this,docPpal,insertNode,insertIndex);
           jfParr.setVisible(true);
           // The main window is disabled after the form is shown, and nothing in this method
           // enables it again.
           this.setEnabled(false); 
           // Clears any prompt left by an earlier failed selection check.
           jlblMensaje.setText("");
           // Each call registers a new form object on docPpal, so observers accumulate over the
           // session; nothing in this class deletes them.
           docPpal.addObserver(jfParr);  
           }
        }  
    }
    
    /**
     * Renders the whole document again. toXML runs first, then transformar, which reads
     * resultado.xml from the working directory rather than docPpal itself, and the resulting HTML
     * replaces both resultado and the pane's text.
     */
    public void LeeArbol() 
    {
        try 
        {
            docPpal.toXML();
            // resultado is assigned only when transformar returns, so a failed run keeps the
            // previous HTML for the HTML export.
            resultado = transformar();
            // A fresh document, so no style rule of the previous sheet stays in the pane.
            jtxpDocumento.setDocument(jtxpDocumento.getEditorKit().createDefaultDocument());
            jtxpDocumento.setText(resultado);

        } catch (Exception ex) 
        {
            // Any failure, whether in toXML, a missing sheet or a transformation error, is only
            // logged at SEVERE. The pane and resultado then keep their last content.
            Logger.getLogger(jfrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Transforms resultado.xml with the sheet estiloPredet selects and returns the output as a
     * string. Both paths are relative files, so the result depends on the working directory the
     * program was started in; a missing file makes the transformation throw.
     */
    public String transformar() throws Exception 
    {
        String xmlOrigen = "resultado.xml";

        // The sheet is chosen again on every call, so after this method xslOrigen always matches
        // estiloPredet.
        if (estiloPredet) {
            xslOrigen = "src/modelo/XMLDocumentoReq1.xsl";
        } else {
            xslOrigen = "src/modelo/XMLDocumentoReq2.xsl";
        }

        // Se define el origen fuente y la salida de la transformación.
        Source xmlSource = new StreamSource(new File(xmlOrigen));
        Source xsltSource = new StreamSource(new File(xslOrigen));

        // The output is collected in memory and returned whole, so the caller sees either the
        // complete HTML or an exception.
        StringWriter cadenaSalida = new StringWriter();
        Result bufferResultado = new StreamResult(cadenaSalida);

        // Se crea y ejecuta el transformador xslt a partir de las fuentes 
        //previamente definidas.
        TransformerFactory factoriaTrans = TransformerFactory.newInstance();
        // The sheet is compiled on every call. A sheet that cannot be parsed throws
        // TransformerConfigurationException here, before the XML file is opened.
        Transformer transformador = factoriaTrans.newTransformer(xsltSource);

        // Errors in the XML or during the transformation surface as TransformerException to the
        // caller, which LeeArbol logs.
        transformador.transform(xmlSource, bufferResultado);

        return cadenaSalida.toString();
    }

    /**
     * Opens the use-case form. The selection rule and the insert-position computation are the same
     * as in jbtnParrafoActionPerformed: the root gives itself and index 0, while another Do node
     * gives its parent and the slot after it.
     */
    private void jmniNuevoCUActionPerformed(java.awt.event.ActionEvent evt) {
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el Documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el Documento de requisitos");
            }
            else
            {
                int insertIndex = 0;
                if (insertNode.getParent() != null)
                {
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    insertIndex = parent.getIndex(insertNode) + 1;
                    insertNode = parent;
                }  

                jfrmCasodeUso jfCU = new jfrmCasodeUso(this,docPpal,insertNode, insertIndex);
                jfCU.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfCU);
            }
        }
       
    }                                            

    /**
     * mostrarMensaje either ends the process or returns, and it returns only after a yes whose
     * save was not written. Enabling the window again keeps the document editable in that case.
     */
    private void jmniSalirActionPerformed(java.awt.event.ActionEvent evt) {                                          
        mostrarMensaje("Desea guardar el documento");
        this.setEnabled(true);
    }                                         

    /**
     * Opens the step form for the selected use case. The lookup scans every use case without
     * stopping, so the last one whose ident equals the label becomes CU. The use-case node itself
     * and index 0 are passed as the position.
     */
    private void jmniPasoActionPerformed(java.awt.event.ActionEvent evt) {                                         
       
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
             if (NomC.startsWith("CU")==false)
            {
                jlblMensaje.setText("Seleccione un Caso de Uso");
            }
             else
            {
                boolean encontrado = false;
                int insertIndex = 0;
                for (int i = 0; i < docPpal.getCasodeUso().size();i++)
                {
                    if (docPpal.getCasodeUso().get(i).getIdent().equals(NomC))
                    {
                        encontrado = true;
                        CU = docPpal.getCasodeUso().get(i);

                    }

                }
                // CU is passed as the owner of the new step.
                jfrmPaso jfPaso = new jfrmPaso(this,docPpal,insertNode, insertIndex,CU);
                jfPaso.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfPaso);
            }
        }
        
    }                                        

    /**
     * Opens the exception form for the selected step. The nested loops search the steps of every
     * use case for the label, and the last match sets both CU and PS. The step node and index 0
     * are passed as the position.
     */
    private void jmniExcepcionActionPerformed(java.awt.event.ActionEvent evt) {                                              
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            
            
            if (NomC.startsWith("PCU")==false)
            {
                jlblMensaje.setText("Seleccione un paso");
            }

            else
            {
                int insertIndex = 0;
                boolean encontrado = false;
                for (int i = 0; i < docPpal.getCasodeUso().size();i++)
                {
                    for (int j = 0; j<docPpal.getCasodeUso().get(i).getPasoCU().size();j++)
                    {
                        if (docPpal.getCasodeUso().get(i).getPasoCU().get(j).getIdent().equals(NomC))
                        {
                           encontrado = true;
                            CU = docPpal.getCasodeUso().get(i);
                            PS = docPpal.getCasodeUso().get(i).getPasoCU().get(j);
                        }
                    }    
                }    
                // The form receives both the use case and the step, so it knows the full path to
                // the exception's owner.
                jfrmExcepcionCU jfexpCU = new jfrmExcepcionCU(this,docPpal, insertNode, insertIndex,CU,PS);
                jfexpCU.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfexpCU);
            }
        }
        
    }                                             

    /**
     * Opens the information-requirement form. Unlike jbtnParrafoActionPerformed no position is
     * computed, so the selected node and index 0 are passed as they are.
     */
    private void jbtnReqInformacionActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                jfrmReqInformacion jfReqInfo = new jfrmReqInformacion(this,docPpal, insertNode, insertIndex);
                jfReqInfo.setVisible(true);
                this.setEnabled(false);   
                jlblMensaje.setText("");
                docPpal.addObserver(jfReqInfo); 
           }

        }

    }    
    
    /**
     * Opens the restriction-requirement form, computing the position the way
     * jbtnParrafoActionPerformed does: the parent and the slot after the node, or the root and
     * index 0.
     */
    private void jbtnReqRestriccionActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el Documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                if (insertNode.getParent() != null)
                {
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    insertIndex = parent.getIndex(insertNode) + 1;
                    insertNode = parent;
                }                
                jfrmReqRestriccion jfRes = new jfrmReqRestriccion(this, docPpal,insertNode,insertIndex);
                jfRes.setVisible(true);
                this.setEnabled(false);
                  jlblMensaje.setText("");
                docPpal.addObserver(jfRes); 
            }

        }

    }  

    /**
     * Opens the functional-requirement form with the selected node and index 0, with no position
     * computed.
     */
    private void jbtnReqFuncionalActionPerformed(java.awt.event.ActionEvent evt) {                                                   
     
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;                
                jfrmReqFuncional jfReqFunc = new jfrmReqFuncional(this, docPpal,insertNode,insertIndex);
                jfReqFunc.setVisible(true);
                this.setEnabled(false);  
                jlblMensaje.setText("");
                docPpal.addObserver(jfReqFunc); 
            }

        }

    }    
    
    /**
     * Opens the non-functional-requirement form with the selected node and index 0, as the
     * functional variant does.
     */
    private void jbtnReqNoFuncionalActionPerformed(java.awt.event.ActionEvent evt) {                                                   

        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;                
                jfrmReqNoFuncional jfReqNFunc = new jfrmReqNoFuncional(this, docPpal,insertNode,insertIndex);
                jfReqNFunc.setVisible(true);
                this.setEnabled(false);  
                jlblMensaje.setText("");
                docPpal.addObserver(jfReqNFunc); 
            }

        }

    }                                             

    /**
     * Opens the specific-datum form for the selected information requirement. Any label starting
     * with RI passes the check. RI is then set to the last requirement whose ident equals the
     * label, since the loop does not stop at the first match.
     */
    private void jbtnDatoEspecificoActionPerformed(java.awt.event.ActionEvent evt) {                                                   
     
        TreePath tp = getJtreDocumento().getSelectionPath();   
        
        if (tp == null)
        {
           jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
           MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
           String NomC = insertNode.toString();

            if (NomC.startsWith("RI")==false)
            {
                jlblMensaje.setText("Seleccione un requisito de informacion");
            }
            else
            {
                boolean encontrado = false;
                int insertIndex = 0;
                for (int i = 0; i < docPpal.getRequisitoInformacion().size();i++)
                {
                    if (docPpal.getRequisitoInformacion().get(i).getIdent().equals(NomC))
                    {
                        encontrado = true;
                        RI = docPpal.getRequisitoInformacion().get(i);
                    }    
                } 
                // RI is passed as the owner of the new datum, with the requirement node and index
                // 0 as the position.
                jfrmDatoEspecifico jfDE = new jfrmDatoEspecifico(this,docPpal, insertNode, insertIndex,RI);
                jfDE.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfDE);
            } 
        }
    }                                                  

    /**
     * Opens the actor form with the selected Do node and index 0, with no position computed.
     */
    private void jbtnActorActionPerformed(java.awt.event.ActionEvent evt) {                                          
    
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                jfrmActor jfAct = new jfrmActor(this, docPpal,insertNode, insertIndex);
                jfAct.setVisible(true);
                this.setEnabled(false);
                jlblMensaje.setText("");
                docPpal.addObserver(jfAct);
            }
        }
    }                                         

    /**
     * Opens the objective form with the selected Do node and index 0.
     */
    private void jbtnObjetivoActionPerformed(java.awt.event.ActionEvent evt) {                                             
     
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                jfrmObjetivo jfOb = new jfrmObjetivo(this,docPpal,insertNode,insertIndex);
                jfOb.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfOb);
            }
        }

    }                                            

    /**
     * Opens the participant form with the selected Do node and index 0.
     */
    private void jbtnParticipanteActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
            
                jfrmParticipante jfPar = new jfrmParticipante(this, docPpal,insertNode,insertIndex);
                jfPar.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfPar);
            }
          
       }

    }                                                

    /**
     * Opens the meeting form with the selected Do node and index 0.
     */
    private void jbtnReunionActionPerformed(java.awt.event.ActionEvent evt) {                                            
  
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
           
                jfrmReunion jfReu = new jfrmReunion(this,docPpal,insertNode,insertIndex);
                jfReu.setVisible(true);
                this.setEnabled(false);  
                jlblMensaje.setText("");
                docPpal.addObserver(jfReu); 
            }
         
        }  

    }                                           

    /**
     * Opens the subobjective form for the selected objective. Any label starting with OB passes,
     * and Ob becomes the last objective whose ident equals the label.
     */
    private void jbtnSubobjetivoActionPerformed(java.awt.event.ActionEvent evt) {                                                
     
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("OB")==false)
            {
                jlblMensaje.setText("Seleccione un objetivo");
            }
            else
            {
                boolean encontrado = false;
                int insertIndex = 0;
                
                for (int i = 0; i < docPpal.getObjetivo().size();i++)
                {
                    if (docPpal.getObjetivo().get(i).getIdent().equals(NomC))
                    {
                        encontrado = true;
                        Ob = docPpal.getObjetivo().get(i);
                    }    
                } 
               
                // Ob is passed as the owner of the new subobjective, with the objective node and
                // index 0 as the position.
                jfrmSubobjetivo jfSubo = new jfrmSubobjetivo(this,docPpal,insertNode,insertIndex,Ob);

                jfSubo.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfSubo);
            } 
        }

    }                                               

    /**
     * Opens the traceability-matrix form with the selected Do node and index 0.
     */
    private void jbtnMatrizRastreabilidadActionPerformed(java.awt.event.ActionEvent evt) {                                                         
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;             
                jfrmMatrizRastreabilidad jfMR = new jfrmMatrizRastreabilidad(this, docPpal,insertNode,insertIndex);
                jfMR.setVisible(true);
                this.setEnabled(false);
                jlblMensaje.setText("");
                docPpal.addObserver(jfMR); 
            }
       
        }  

    }                                                        

    /**
     * Chooses the popup contents from the selected node's label just before the popup appears. The
     * codes passed to boton_derecho are -2 for no selection, -1 for a label starting Docu, 0 for
     * CU, 1 for PCU, 2 for OB, 3 for RI and 4 for anything else. A label that starts with Do but
     * not Docu therefore gets code 4.
     */
    private void jppupMenuPopupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent evt) {                                                     
        
        TreePath tp = jtreDocumento.getSelectionPath();
        if (tp == null)
        {
            this.boton_derecho(-2);
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Docu"))
            {
                this.boton_derecho(-1);
            }else if (NomC.startsWith("CU"))
            {
                this.boton_derecho(0);    
            }else if(NomC.startsWith("PCU"))
            {
                this.boton_derecho(1);
            }else if (NomC.startsWith("OB"))
            {
                this.boton_derecho(2);
            }else if (NomC.startsWith("RI"))
            {
                this.boton_derecho(3);                
            }else
            {
              this.boton_derecho(4);  
            }
        }

    }                                                    

    /**
     * Deletes the selected element from the model and its node from the tree, then renders again.
     * The label prefix picks the list, and no label can start with two of the prefixes tested, so
     * at most one branch acts. Within a branch the first element whose ident equals the label is
     * removed and the loop stops there. The popup offers this item only when a node was selected
     * as it opened, since boton_derecho(-2) empties it otherwise.
     */
    private void jmniEliminarActionPerformed(java.awt.event.ActionEvent evt) {                                             
        TreePath tp = jtreDocumento.getSelectionPath();
        
        MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent(); 
        String Nombre = insertNode.toString();
        
        //CASO DE USO
        if(Nombre.startsWith("CU"))
        {     
            
            ArrayList<CasodeUso> casoU = docPpal.getCasodeUso();
            
            boolean encontrado = false;
            for (int i = 0; i < casoU.size() && encontrado == false;i++)
            {
                if (casoU.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    // getId_n returns the removed element's number. For example, removing the use
                    // case numbered 3 while two others remain sets slot 2 of LIdentCU to 0, and
                    // removing the last remaining use case clears the list instead.
                    int num = docPpal.getCasodeUso().remove(i).getId_n();
                    // The removed element's number is freed in the ident list, which keeps its
                    // length while elements remain and is emptied with the last one.
                    if(docPpal.getCasodeUso().size() == 0)
                        docPpal.getLIdentCU().clear();
                    else docPpal.getLIdentCU().set(num - 1, 0);

                    // The node is removed through the tree model so the JTree is notified of the
                    // change. A node without a parent, which can only be the root, is left in
                    // place.
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null) model.removeNodeFromParent(insertNode);

                }        
            } 
        }
        
        // A step is found through its owner. The parent node's label names the use case, and the
        // step is then removed from that use case's own list, with its number freed in that use
        // case's LIdentPS.
        if (Nombre.startsWith("PCU"))
        {
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent();
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getCasodeUso().size();j++)                    
            {
                if (docPpal.getCasodeUso().get(j).getIdent().equals(NomC)) 
                {
                
                   CU = docPpal.getCasodeUso().get(j);
                }
            }
            
            // CU is the use case matched above, or the earlier value of the field when no ident
            // matched.
            ArrayList<PasoCU> Paso = CU.getPasoCU();
               
            boolean encontrado = false;
            for (int i = 0; i < Paso.size() && encontrado == false;i++)
            {
                if (Paso.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    // Same numbering rule as for use cases, applied to the step list of this use
                    // case: slot num - 1 is set to 0, or the list is cleared with the last step.
                    int num = CU.getPasoCU().remove(i).getId_n();
                    
                    if(CU.getPasoCU().size() == 0)
                        CU.getLIdentPS().clear();
                    else CU.getLIdentPS().set(num - 1, 0);
                    
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }    
        }
        
        // For an exception the parent node is its step. The search runs over the steps of every
        // use case, and the last match sets CU and PS.
        if (Nombre.startsWith("EXCU"))
        {
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent(); 
            
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getCasodeUso().size();j++)                    
            {
                for (int m = 0; m < docPpal.getCasodeUso().get(j).getPasoCU().size();m++)
                {                
                    if (docPpal.getCasodeUso().get(j).getPasoCU().get(m).getIdent().equals(NomC)) 
                    {              
                        CU = docPpal.getCasodeUso().get(j);
                        PS = docPpal.getCasodeUso().get(j).getPasoCU().get(m);
                    }
                }
            }
            ArrayList<ExcepcionCU> ECU = PS.getExcepcionCU();
               
            boolean encontrado = false;
            for (int i = 0; i < ECU.size() && encontrado == false;i++)
            {
                if (ECU.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    // Exception numbers are kept per step, in the LIdentEX list of PS.
                    int num = PS.getExcepcionCU().remove(i).getId_n();
                    
                    if(PS.getExcepcionCU().size() == 0)
                        PS.getLIdentEX().clear();
                    else PS.getLIdentEX().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        // The document-level lists below all follow the same pattern: remove the first element
        // with the label as ident, free its number in the matching ident list, then drop the tree
        // node.
        if (Nombre.startsWith("RR"))
        {
            ArrayList<RequisitoRestriccion> ReqRes = docPpal.getRequisitoRestriccion();
               
            boolean encontrado = false;
            for (int i = 0; i < ReqRes.size() && encontrado == false;i++)
            {
                if (ReqRes.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getRequisitoRestriccion().remove(i).getId_n();
                    
                    if(docPpal.getRequisitoRestriccion().size() == 0)
                        docPpal.getLIdentRR().clear();
                    else docPpal.getLIdentRR().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        // Removing an information requirement removes it with the data it holds, and the tree node
        // goes with all its child nodes.
        if (Nombre.startsWith("RI"))
        {
            ArrayList<RequisitoInformacion> ReqInf = docPpal.getRequisitoInformacion();
               
            boolean encontrado = false;
            for (int i = 0; i < ReqInf.size() && encontrado == false;i++)
            {
                if (ReqInf.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getRequisitoInformacion().remove(i).getId_n();
                    
                    if(docPpal.getRequisitoInformacion().size() == 0)
                        docPpal.getLIdentRI().clear();
                    else docPpal.getLIdentRI().set(num - 1, 0);
                    
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // A specific datum is found through its parent requirement, the way a step is found
        // through its use case. Its number is freed in that requirement's LIdentDE.
        if (Nombre.startsWith("DAT"))
        {
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent();
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getRequisitoInformacion().size();j++)                    
            {
                if (docPpal.getRequisitoInformacion().get(j).getIdent().equals(NomC)) 
                {
                
                   RI = docPpal.getRequisitoInformacion().get(j);
                }
            }
            
            ArrayList<DatoEspecifico> DE = RI.getDatoEspecifico();
               
            boolean encontrado = false;
            for (int i = 0; i < DE.size() && encontrado == false;i++)
            {
                if (DE.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = RI.getDatoEspecifico().remove(i).getId_n();
                    
                    if(RI.getDatoEspecifico().size() == 0)
                        RI.getLIdentDE().clear();
                    else RI.getLIdentDE().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Functional requirements use LIdentRF for their numbers.
        if (Nombre.startsWith("RF"))
        {
            ArrayList<RequisitoFuncional> ReqFun = docPpal.getRequisitoFuncional();
               
            boolean encontrado = false;
            for (int i = 0; i < ReqFun.size() && encontrado == false;i++)
            {
                if (ReqFun.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getRequisitoFuncional().remove(i).getId_n();
                    
                    if(docPpal.getRequisitoFuncional().size() == 0)
                        docPpal.getLIdentRF().clear();
                    else docPpal.getLIdentRF().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Labels starting with RNF never start with RF, so this branch and the functional one
        // cannot both run for one label.
        if (Nombre.startsWith("RNF"))
        {
            ArrayList<RequisitoNoFuncional> RNF = docPpal.getRequisitoNoFuncional();
               
            boolean encontrado = false;
            for (int i = 0; i < RNF.size() && encontrado == false;i++)
            {
                if (RNF.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getRequisitoNoFuncional().remove(i).getId_n();
                    
                    if(docPpal.getRequisitoNoFuncional().size() == 0)
                        docPpal.getLIdentRNF().clear();
                    else docPpal.getLIdentRNF().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Actors use LIdentAC for their numbers.
        if (Nombre.startsWith("ACT"))
        {
            ArrayList<Actor> Ac = docPpal.getActor();
               
            boolean encontrado = false;
            for (int i = 0; i < Ac.size() && encontrado == false;i++)
            {
                if (Ac.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getActor().remove(i).getId_n();
                    
                    if(docPpal.getActor().size() == 0)
                        docPpal.getLIdentAC().clear();
                    else docPpal.getLIdentAC().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
      
        // Removing an objective takes its subobjectives with it, both in the model list and in the
        // tree.
        if (Nombre.startsWith("OB"))
        {
            ArrayList<Objetivo> ob = docPpal.getObjetivo();
               
            boolean encontrado = false;
            for (int i = 0; i < ob.size() && encontrado == false;i++)
            {
                if (ob.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getObjetivo().remove(i).getId_n();
                    
                    if(docPpal.getObjetivo().size() == 0)
                        docPpal.getLIdentOB().clear();
                    else docPpal.getLIdentOB().set(num - 1, 0);
                    
                    
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // A subobjective is found through its parent objective, and its number is freed in that
        // objective's LIdentSO.
        if (Nombre.startsWith("SUBO"))
        {
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent();
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getObjetivo().size();j++)                    
            {
                if (docPpal.getObjetivo().get(j).getIdent().equals(NomC)) 
                {
                
                   Ob= docPpal.getObjetivo().get(j);
                }
            }
            
            ArrayList<Subobjetivo> subobj = Ob.getSubobjetivo();
               
            boolean encontrado = false;
            for (int i = 0; i < subobj.size() && encontrado == false;i++)
            {
                if (subobj.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = Ob.getSubobjetivo().remove(i).getId_n();
                    
                    if(Ob.getSubobjetivo().size() == 0)
                        Ob.getLIdentSO().clear();
                    else Ob.getLIdentSO().set(num - 1, 0);
                    
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Participants use LIdentPA. PART and PARR share three letters but differ in the fourth,
        // so only one of the two branches matches a given label.
        if (Nombre.startsWith("PART"))
        {
            ArrayList<Participante> part = docPpal.getParticipante();
               
            boolean encontrado = false;
            for (int i = 0; i < part.size() && encontrado == false;i++)
            {
                if (part.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getParticipante().remove(i).getId_n();
                    
                    if(docPpal.getParticipante().size() == 0)
                        docPpal.getLIdentPA().clear();
                    else docPpal.getLIdentPA().set(num - 1, 0);
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Meetings use LIdentRE for their numbers.
        if (Nombre.startsWith("REU"))
        {
            ArrayList<Reunion> reu = docPpal.getReunion();
               
            boolean encontrado = false;
            for (int i = 0; i < reu.size() && encontrado == false;i++)
            {
                if (reu.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getReunion().remove(i).getId_n();
                    
                    if(docPpal.getReunion().size() == 0)
                        docPpal.getLIdentRE().clear();
                    else docPpal.getLIdentRE().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Paragraphs use LIdentPRR for their numbers.
        if (Nombre.startsWith("PARR"))
        {
            ArrayList<Parrafo> parr = docPpal.getParrafo();
               
            boolean encontrado = false;
            for (int i = 0; i < parr.size() && encontrado == false;i++)
            {
                if (parr.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getParrafo().remove(i).getId_n();
                    
                    if(docPpal.getParrafo().size() == 0)
                        docPpal.getLIdentPRR().clear();
                    else docPpal.getLIdentPRR().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Graphic files use LIdentFI for their numbers.
        if (Nombre.startsWith("FICH"))
        {
            ArrayList<FicheroGrafico> fiche = docPpal.getFicheroGrafico();
               
            boolean encontrado = false;
            for (int i = 0; i < fiche.size() && encontrado == false;i++)
            {
                if (fiche.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getFicheroGrafico().remove(i).getId_n();
                    
                    if(docPpal.getFicheroGrafico().size() == 0)
                        docPpal.getLIdentFI().clear();
                    else docPpal.getLIdentFI().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Traceability matrices use LIdentMR for their numbers.
        if (Nombre.startsWith("MAT"))
        {
            ArrayList<MatrizRastreabilidad> maR = docPpal.getMatrizRastreabilidad();
               
            boolean encontrado = false;
            for (int i = 0; i < maR.size() && encontrado == false;i++)
            {
                if (maR.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getMatrizRastreabilidad().remove(i).getId_n();
                    
                    if(docPpal.getMatrizRastreabilidad().size() == 0)
                        docPpal.getLIdentMR().clear();
                    else docPpal.getLIdentMR().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Sections use LIdentSE for their numbers.
        if (Nombre.startsWith("SECC"))
        {
            ArrayList<Seccion> secc = docPpal.getSeccion();
               
            boolean encontrado = false;
            for (int i = 0; i < secc.size() && encontrado == false;i++)
            {
                if (secc.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getSeccion().remove(i).getId_n();
                    
                    if(docPpal.getSeccion().size() == 0)
                        docPpal.getLIdentSE().clear();
                    else docPpal.getLIdentSE().set(num - 1, 0);
                    
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Organisations use LIdentOR for their numbers.
        if (Nombre.startsWith("ORG"))
        {
            ArrayList<Organizacion> org = docPpal.getOrganizacion();
               
            boolean encontrado = false;
            for (int i = 0; i < org.size() && encontrado == false;i++)
            {
                if (org.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    int num = docPpal.getOrganizacion().remove(i).getId_n();
                    
                    if(docPpal.getOrganizacion().size() == 0)
                        docPpal.getLIdentOR().clear();
                    else docPpal.getLIdentOR().set(num - 1, 0);
                    
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    DefaultTreeModel model = (DefaultTreeModel) getJtreDocumento().getModel();
                    if (parent != null)
                    {
                        model.removeNodeFromParent(insertNode);
                    }
                }       
            }
        }
        
        // Renders once after whichever branch ran. With no matching branch the model is unchanged
        // and the view is only refreshed.
        LeeArbol();
    }                                            

    /**
     * Opens the form of the selected element already filled with its values. Each branch finds the
     * element by ident the way jmniEliminarActionPerformed does, and computes the position from
     * the node and its parent. It then calls editarPropiedades on a new form before showing it,
     * and registers the form as an observer. The root opens the document form instead.
     */
    private void jmniEditarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        
        TreePath tp = jtreDocumento.getSelectionPath();
        MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent(); 
        String Nombre = insertNode.toString();
        
        
        if(Nombre.startsWith("CU"))
        {        
            ArrayList<CasodeUso> casoU = docPpal.getCasodeUso();
            
               
            boolean encontrado = false;
            for (int i = 0; i < casoU.size() && encontrado == false;i++)
            {
                if (casoU.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                        // The position is that of the edited node: its parent and the slot after
                        // it. For example, a use case that is the third child gives index 3.
                        insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmCasodeUso jfCU = new jfrmCasodeUso(this,docPpal,insertNode, insertIndex);
                     // editarPropiedades runs before setVisible, so the form appears already
                     // holding the element's values.
                     jfCU.editarPropiedades(casoU.get(i));
                     jfCU.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfCU);                                             
                }
            } 
     }
     if (Nombre.startsWith("PCU"))
     {     
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent(); 
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getCasodeUso().size();j++)                    
            {
                if (docPpal.getCasodeUso().get(j).getIdent().equals(NomC)) 
                {
                
                   // The owning use case comes from the parent node's label, with the last match
                   // kept as in the other lookups.
                   CU = docPpal.getCasodeUso().get(j);
                }
            }
            ArrayList<PasoCU> Paso = CU.getPasoCU();
               
            boolean encontrado = false;
            for (int i = 0; i < Paso.size() && encontrado == false;i++)
            {
                if (Paso.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                   
                     insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     // The form gets CU as the owner of the step being edited.
                     jfrmPaso jfPs = new jfrmPaso(this,docPpal,insertNode, insertIndex,CU);
                     jfPs.editarPropiedades(Paso.get(i));
                     jfPs.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfPs);                                             
                }
            } 
     }
     if (Nombre.startsWith("EXCU"))
        {
            
            
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent(); 
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getCasodeUso().size();j++)                    
            {
                for (int m = 0; m < docPpal.getCasodeUso().get(j).getPasoCU().size();m++)
                {                
                    if (docPpal.getCasodeUso().get(j).getPasoCU().get(m).getIdent().equals(NomC)) 
                    {              
                        // The last step whose ident equals the parent node's label sets both CU
                        // and PS.
                        CU = docPpal.getCasodeUso().get(j);
                        PS = docPpal.getCasodeUso().get(j).getPasoCU().get(m);
                    }
                }
            }
            ArrayList<ExcepcionCU> ECU = PS.getExcepcionCU();
               
            boolean encontrado = false;
            for (int i = 0; i < ECU.size() && encontrado == false;i++)
            {
                if (ECU.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                    
                     insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmExcepcionCU jfECU = new jfrmExcepcionCU(this,docPpal,insertNode, insertIndex,CU,PS);
                     jfECU.editarPropiedades(ECU.get(i));
                     jfECU.setVisible(true);
                     this.setEnabled(false);
                     // This branch registers the form with the step PS rather than with docPpal.
                     PS.addObserver(jfECU);                                             
                }
            } 
     }
     if (Nombre.startsWith("RR"))
     {
            ArrayList<RequisitoRestriccion> ReqRes = docPpal.getRequisitoRestriccion();
               
            boolean encontrado = false;
            for (int i = 0; i < ReqRes.size() && encontrado == false;i++)
            {
                if (ReqRes.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmReqRestriccion jfRR = new jfrmReqRestriccion(this,docPpal,insertNode, insertIndex);
                     jfRR.editarPropiedades(ReqRes.get(i));
                     jfRR.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfRR);                                             
                }
            } 
     } 
     if (Nombre.startsWith("RI"))
     {
            
            ArrayList<RequisitoInformacion> ReqInf = docPpal.getRequisitoInformacion();
            
            boolean encontrado = false;
            for (int i = 0; i < ReqInf.size() && encontrado == false;i++)
            {
                if (ReqInf.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmReqInformacion jfRI = new jfrmReqInformacion(this,docPpal,insertNode, insertIndex);
                     jfRI.editarPropiedades(ReqInf.get(i));
                     jfRI.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfRI);                                             
                }
            } 
     } 
     if (Nombre.startsWith("DAT"))
     {
            
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent(); 
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getRequisitoInformacion().size();j++)                    
            {
                if (docPpal.getRequisitoInformacion().get(j).getIdent().equals(NomC)) 
                {
                
                   // The owning information requirement comes from the parent node's label.
                   RI = docPpal.getRequisitoInformacion().get(j);
                }
            }
            ArrayList<DatoEspecifico> DE = RI.getDatoEspecifico();
               
            boolean encontrado = false;
            for (int i = 0; i < DE.size() && encontrado == false;i++)
            {
                if (DE.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     // RI is passed as the owner of the datum being edited.
                     jfrmDatoEspecifico jfDa = new jfrmDatoEspecifico(this,docPpal,insertNode, insertIndex,RI);
                     jfDa.editarPropiedades(DE.get(i));
                     jfDa.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfDa);                                             
                }
            } 
     }
     if (Nombre.startsWith("RF"))
     {
            ArrayList<RequisitoFuncional> ReqFun = docPpal.getRequisitoFuncional();
               
            boolean encontrado = false;
            for (int i = 0; i < ReqFun.size() && encontrado == false;i++)
            {
                if (ReqFun.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmReqFuncional jfRF = new jfrmReqFuncional(this,docPpal,insertNode, insertIndex);
                     jfRF.editarPropiedades(ReqFun.get(i));
                     jfRF.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfRF);                                             
                }
            } 
     } 
     if (Nombre.startsWith("RNF"))
     {
            ArrayList<RequisitoNoFuncional> RNF = docPpal.getRequisitoNoFuncional();
               
            boolean encontrado = false;
            for (int i = 0; i < RNF.size() && encontrado == false;i++)
            {
                if (RNF.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmReqNoFuncional jfRNF = new jfrmReqNoFuncional(this,docPpal,insertNode, insertIndex);
                     jfRNF.editarPropiedades(RNF.get(i));
                     jfRNF.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfRNF);                                             
                }
            } 
     } 
     if (Nombre.startsWith("ACT"))
     {
            ArrayList<Actor> Ac = docPpal.getActor();
               
            boolean encontrado = false;
            for (int i = 0; i < Ac.size() && encontrado == false;i++)
            {
                if (Ac.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmActor jfAc = new jfrmActor(this,docPpal,insertNode, insertIndex);
                     jfAc.editarPropiedades(Ac.get(i));
                     jfAc.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfAc);                                             
                }
            } 
     } 
     if (Nombre.startsWith("OB"))
     {
            ArrayList<Objetivo> ob = docPpal.getObjetivo();
               
            boolean encontrado = false;
            for (int i = 0; i < ob.size() && encontrado == false;i++)
            {
                if (ob.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmObjetivo jfOb = new jfrmObjetivo(this,docPpal,insertNode, insertIndex);
                     jfOb.editarPropiedades(ob.get(i));
                     jfOb.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfOb);                                             
                }
            } 
     } 
     if (Nombre.startsWith("SUBO"))
     {
            MutableTreeNode auxinsertNode = (MutableTreeNode) tp.getLastPathComponent();
            auxinsertNode = (MutableTreeNode) auxinsertNode.getParent(); 
            String NomC = auxinsertNode.toString();
            for (int j = 0; j < docPpal.getObjetivo().size();j++)                    
            {
                if (docPpal.getObjetivo().get(j).getIdent().equals(NomC)) 
                {
                
                   // The owning objective comes from the parent node's label.
                   Ob = docPpal.getObjetivo().get(j);
                }
            }
            ArrayList<Subobjetivo> subobj = Ob.getSubobjetivo();
               
            boolean encontrado = false;
            for (int i = 0; i < subobj.size() && encontrado == false;i++)
            {
                if (subobj.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     // Ob is passed as the owner of the subobjective being edited.
                     jfrmSubobjetivo jfSO = new jfrmSubobjetivo(this,docPpal, insertNode, insertIndex,Ob);
                     jfSO.editarPropiedades(subobj.get(i));
                     jfSO.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfSO);                                             
                }
            } 
     } 
     if (Nombre.startsWith("PART"))
     {
            ArrayList<Participante> part = docPpal.getParticipante();
               
            boolean encontrado = false;
            for (int i = 0; i < part.size() && encontrado == false;i++)
            {
                if (part.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmParticipante jfPart = new jfrmParticipante(this,docPpal, insertNode, insertIndex);
                     jfPart.editarPropiedades(part.get(i));
                     jfPart.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfPart);                                             
                }
            } 
     } 
     if (Nombre.startsWith("REU"))
     {
            ArrayList<Reunion> reu = docPpal.getReunion();
               
            boolean encontrado = false;
            for (int i = 0; i < reu.size() && encontrado == false;i++)
            {
                if (reu.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmReunion jfReu = new jfrmReunion(this,docPpal, insertNode, insertIndex);
                     jfReu.editarPropiedades(reu.get(i));
                     jfReu.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfReu);                                             
                }
            } 
     } 
     if (Nombre.startsWith("PARR"))
     {
            ArrayList<Parrafo> parr = docPpal.getParrafo();
               
            boolean encontrado = false;
            for (int i = 0; i < parr.size() && encontrado == false;i++)
            {
                if (parr.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmParrafo jfParr = new jfrmParrafo(this,docPpal, insertNode, insertIndex);
                     jfParr.editarPropiedades(parr.get(i));
                     jfParr.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfParr);                                             
                }
            } 
     } 
     if (Nombre.startsWith("FICH"))
     {
            ArrayList<FicheroGrafico> fiche = docPpal.getFicheroGrafico();
               
            boolean encontrado = false;
            for (int i = 0; i < fiche.size() && encontrado == false;i++)
            {
                if (fiche.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmFicheroGrafico jfFg = new jfrmFicheroGrafico(this,docPpal, insertNode, insertIndex);
                     jfFg.editarPropiedades(fiche.get(i));
                     jfFg.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfFg);                                             
                }
            } 
     }
     
     if (Nombre.startsWith("MAT"))
     {
            ArrayList<MatrizRastreabilidad> maR = docPpal.getMatrizRastreabilidad();
               
            boolean encontrado = false;
            for (int i = 0; i < maR.size() && encontrado == false;i++)
            {
                if (maR.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmMatrizRastreabilidad jfMR = new jfrmMatrizRastreabilidad(this,docPpal, insertNode, insertIndex);
                     jfMR.editarPropiedades(maR.get(i));
                     jfMR.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfMR);                                             
                }
            } 
     } 
     if (Nombre.startsWith("SECC"))
     {
            ArrayList<Seccion> secc = docPpal.getSeccion();
               
            boolean encontrado = false;
            for (int i = 0; i < secc.size() && encontrado == false;i++)
            {
                if (secc.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmSeccion jfse = new jfrmSeccion(this,docPpal, insertNode, insertIndex);
                     jfse.editarPropiedades(secc.get(i));
                     jfse.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jfse);                                             
                }
            } 
     } 
     if (Nombre.startsWith("ORG"))
     {
           ArrayList<Organizacion> org = docPpal.getOrganizacion();
               
            boolean encontrado = false;
            for (int i = 0; i < org.size() && encontrado == false;i++)
            {
                if (org.get(i).getIdent().equals(Nombre))
                {
                    encontrado = true;
                    
                      insertNode = (MutableTreeNode) tp.getLastPathComponent();
                        int insertIndex = 0;
                        if (insertNode.getParent() != null)
                        {
                            MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                            insertIndex = parent.getIndex(insertNode) + 1;
                            insertNode = parent;
                        }
                         
                     jfrmOrganizacion jforg = new jfrmOrganizacion(this,docPpal, insertNode, insertIndex);
                     jforg.editarPropiedades(org.get(i));
                     jforg.setVisible(true);
                     this.setEnabled(false);
                     docPpal.addObserver(jforg);                                             
                }
            } 
     }
     
        // The root opens jfrmDocumentoReq with auxGD and the model, and no observer is registered
        // for it.
        if (Nombre.startsWith("Do"))
        {
            jfrmDocumentoReq jfdoc = new jfrmDocumentoReq(this, auxGD,docPpal);
            jfdoc.editarPropiedades(docPpal);
            jfdoc.setVisible(true);
            this.setEnabled(false);                                
        }
        
        // Renders once after whichever branch opened its form.
        LeeArbol();
    }                                          

    /**
     * Opens the graphic-file form with the selected Do node and index 0, with no position
     * computed.
     */
    private void jbtnFicheroGraficoActionPerformed(java.awt.event.ActionEvent evt) {                                                   
      
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                jfrmFicheroGrafico jfFich = new jfrmFicheroGrafico(this, docPpal,insertNode,insertIndex);
                jfFich.setVisible(true);
                this.setEnabled(false); 

                jlblMensaje.setText("");
                docPpal.addObserver(jfFich); 
            }
        }

    }                                                  

    /**
     * Opens the section form, computing the position the way jbtnParrafoActionPerformed does.
     */
    private void jbtnSeccionActionPerformed(java.awt.event.ActionEvent evt) {                                            
 
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                        
                if (insertNode.getParent() != null)
                {
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    insertIndex = parent.getIndex(insertNode) + 1;
                    insertNode = parent;
                }
                jfrmSeccion jSe = new jfrmSeccion(this,docPpal,insertNode, insertIndex);
                
                jSe.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jSe); 
            }
        }
    }                                           

    /**
     * Opens the organisation form, computing the position the way jbtnParrafoActionPerformed does.
     */
    private void jbtnOrganizacionActionPerformed(java.awt.event.ActionEvent evt) {                                                 
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione el documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("Do")==false)
            {
                jlblMensaje.setText("Seleccione el documento de requisitos");
            }
            else
            {                
                int insertIndex = 0;
                        
                if (insertNode.getParent() != null)
                {
                    MutableTreeNode parent = (MutableTreeNode) insertNode.getParent();
                    insertIndex = parent.getIndex(insertNode) + 1;
                    insertNode = parent;
                }
                jfrmOrganizacion jOrg = new jfrmOrganizacion(this,docPpal,insertNode, insertIndex);
                
                jOrg.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jOrg);  
            }
        }

    }                                                
        
    /**
     * Writes resultado to a file the user chooses. filtroHtml only adds a choice to the dialog:
     * the name is used as typed and no extension is added. Only an approved dialog writes. IO
     * errors are only printed, and the file is closed on every path.
     */
    private void jmniGuardarHTMLActionPerformed(java.awt.event.ActionEvent evt) {                                                
      try {
            
            // The chooser opens in the working directory, the same place transformar reads its
            // files from.
            JFileChooser fc =new JFileChooser(System.getProperty("user.dir"));

            fc.addChoosableFileFilter(filtroHtml);
            
            File Guardar = fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;

            if(Guardar != null)
            {
                // FileWriter uses the default charset, and the file receives the HTML of the last
                // successful render.
                try (FileWriter Guardx = new FileWriter(Guardar)) {
                    Guardx.write(resultado);
                }
            }

        }
        catch(IOException ioe){System.out.println(ioe);}


    }                                               

    /**
     * Renders again like LeeArbol, but the pane keeps its current document, so setText replaces
     * only the text inside it. Failures are logged and the pane keeps its content.
     */
    private void jmniLeeArbolActionPerformed(java.awt.event.ActionEvent evt)
    {                                             
        try 
        {
            docPpal.toXML();
            resultado = transformar();
            jtxpDocumento.setText(resultado);

        } catch (Exception ex) 
        {
            Logger.getLogger(jfrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                            

    /**
     * Opens jfrmXSL with this window and disables the main window. setEstilo is the public method
     * that switches the sheet, and the switch shows on the next render.
     */
    private void jmniXSLActionPerformed(java.awt.event.ActionEvent evt) {                                        
        
        jfrmXSL jfX = new jfrmXSL(this);
        jfX.setVisible(true);
        this.setEnabled(false); 
    }                                       

    /**
     * Starts a fresh document with the defaults of a new window and a tree holding only the root.
     */
    private void jmniNuevoActionPerformed(java.awt.event.ActionEvent evt) {                                          
        // Observers registered on the previous document stay on it, and the new document starts
        // with none.
        docPpal = new DocumentoReq();
        valoresPorDefecto();
        // The tree gets a fresh root labelled as in initComponents, so every earlier node is
        // dropped together with its user objects.
        jtreDocumento.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Documento ER")));
        LeeArbol();
    }                                         

    /**
     * Placeholder header for a document: number 1, name SinNombre, and a question mark for
     * creator, date and preparer. It runs for the constructor's document and for Nuevo, but not
     * after Abrir, which keeps the loaded header.
     */
    private void valoresPorDefecto()
    {
        docPpal.setId_n(1);
        docPpal.setNombre("SinNombre");
        docPpal.setCreador("?");
        docPpal.setFecha("?");
        docPpal.setPreparado("?");
    }

    /**
     * Loads a file written by jmniGuardarActionPerformed. The file holds two serialized objects,
     * first the DocumentoReq and then the tree's DefaultTreeModel, and they are read back in that
     * order. Only an approved chooser loads a file, and the file is closed on every path.
     */
    private void jmniAbrirActionPerformed(java.awt.event.ActionEvent evt) {                                          

        try{
            JFileChooser fc =new JFileChooser(System.getProperty("user.dir"));

            // filtro only adds a choice in the dialog, so any file the user picks is read.
            fc.addChoosableFileFilter(filtro);

            // A cancelled or closed dialog yields null, and nothing is read or changed.
            File Abrir = fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;

            if(Abrir != null)
            {
                try (FileInputStream Abrirx = new FileInputStream(Abrir);
                        ObjectInputStream ois = new ObjectInputStream(Abrirx)) {
                    // The filter must be set before the first readObject, because ObjectInputStream
                    // refuses a new filter once reading has started. Patterns are tried left to right
                    // and the first match decides. "modelo.**" accepts modelo and all its subpackages.
                    // "java.lang.*", "java.util.*", "javax.swing.tree.*" and "javax.swing.event.*"
                    // accept classes in those packages only, not their subpackages; "java.io.File"
                    // admits the file of each FicheroGrafico. "!*" rejects
                    // everything else. For an array the element type is what gets checked.
                    // javax.swing.event is listed because DefaultTreeModel serializes its listener
                    // list, which is of that package. A rejected class ends the read with an
                    // InvalidClassException, and the IOException handler below only prints it.
                    ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                            "modelo.**;java.lang.*;java.util.*;java.io.File;javax.swing.tree.*;javax.swing.event.*;!*"));

                    // A first object of another type ends here with a ClassCastException, which
                    // neither handler below catches.
                    // docPpal is replaced before the tree model is read. If the second read throws,
                    // the new document stays in place while the tree still shows the old model. Forms
                    // registered as observers of the previous document stay on it and are not moved to
                    // this one.
                    docPpal=(DocumentoReq)ois.readObject(); 
                    DefaultTreeModel loadedTreeModel = (DefaultTreeModel) ois.readObject();

                
                    // The loaded model replaces the tree's model, while the renderer and the
                    // selection mode belong to the JTree and stay as the constructor set them.
                    jtreDocumento.setModel(loadedTreeModel);
                    // Renders from the loaded document, so the HTML pane and resultado follow the
                    // new model.
                    this.LeeArbol();
                    System.out.println("Abierto correctamente");
                }
            }
        }catch (ClassNotFoundException ex) {
            // A class missing from the classpath is logged. IO errors, including a class refused
            // by the filter, are only printed, and whatever was replaced before the error stays
            // replaced.
            Logger.getLogger(jfrmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }catch(IOException ioe){System.out.println(ioe);}
    }                                         

    /**
     * Saves docPpal and then the tree model with Java serialization. jmniAbrirActionPerformed
     * reads the same two objects back in this same order, so a change to one method needs the same
     * change in the other. Every object reachable from both must be Serializable, the user objects
     * of tree nodes included. Otherwise writing fails with an IOException that is only printed,
     * and the file keeps whatever was written up to that point. Returns whether the file was
     * written; the stream is closed on every path.
     */
    private boolean jmniGuardarActionPerformed(java.awt.event.ActionEvent evt) {                                            
  

        try
        {
            JFileChooser fc =new JFileChooser(System.getProperty("user.dir"));

            // filtro only adds a choice in the dialog, and the name is used as typed, with no
            // extension added.
            fc.addChoosableFileFilter(filtro);
            
            // Only an approved dialog writes, and mostrarMensaje ends the process only once
            // something was saved.
            File Guardar = fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;

            if(Guardar != null)
            {
                try (FileOutputStream Guardx = new FileOutputStream(Guardar);
                        ObjectOutputStream oos = new ObjectOutputStream(Guardx)) {
                
                    // The model goes first, because jmniAbrirActionPerformed casts its first read
                    // to DocumentoReq.
                    oos.writeObject(docPpal);
                
                    ((DefaultTreeModel) jtreDocumento.getModel()).reload();
                
                    // The same model object the tree shows is written, user objects of its nodes
                    // included.
                    oos.writeObject(jtreDocumento.getModel());
                    oos.flush();
                }
                // Reached only after the try block has closed the stream without an error, so true
                // means both objects were written.
                System.out.println("Guardado correctamente");
                return true;
            }
        }catch(IOException ioe){System.out.println(ioe);}
        // false for a cancelled dialog or an IO error, and mostrarMensaje then keeps the window
        // open.
        return false;

    }                                           

    /**
     * Popup variant of the subobjective add. Ob is looked up from the selected objective, as the
     * toolbar variant does.
     */
    private void jmniSUBOActionPerformed(java.awt.event.ActionEvent evt) {                                         
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            if (NomC.startsWith("OB")==false)
            {
                jlblMensaje.setText("Seleccione un objetivo");
            }
            else
            {

                    int insertIndex = 0;
                    // The last objective whose ident equals the label becomes Ob, as in the
                    // toolbar variant.
                    for (int i = 0; i < docPpal.getObjetivo().size();i++)
                        if (docPpal.getObjetivo().get(i).getIdent().equals(NomC)) Ob = docPpal.getObjetivo().get(i);

                    jfrmSubobjetivo jfSubo = new jfrmSubobjetivo(this,docPpal,insertNode,insertIndex,Ob);
                    jfSubo.setVisible(true);
                    this.setEnabled(false); 
                    jlblMensaje.setText("");
                    docPpal.addObserver(jfSubo);
                
            } 
        }

    }

    /**
     * Popup variant of the specific datum add. RI is looked up from the selected requirement, as
     * the toolbar variant does.
     */
    private void jmniDEActionPerformed(java.awt.event.ActionEvent evt) {                                       
        
        TreePath tp = getJtreDocumento().getSelectionPath();   
        
        if (tp == null)
        {
           jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
           MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
           String NomC = insertNode.toString();

            if (NomC.startsWith("RI")==false )
            {
                jlblMensaje.setText("Seleccione un requisito de informacion");
            }
            else
            {
                int insertIndex = 0;
                // The last requirement whose ident equals the label becomes RI, as in the toolbar
                // variant.
                for (int i = 0; i < docPpal.getRequisitoInformacion().size();i++)
                    if (docPpal.getRequisitoInformacion().get(i).getIdent().equals(NomC)) RI = docPpal.getRequisitoInformacion().get(i);
                jfrmDatoEspecifico jfDE = new jfrmDatoEspecifico(this,docPpal, insertNode, insertIndex,RI);
                jfDE.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfDE);
            } 
        }

    }                                      

    /**
     * Popup variant of the exception add. PS is set to the last step, in any use case, whose ident
     * equals the selected label.
     */
    private void jmniExcepcion1ActionPerformed(java.awt.event.ActionEvent evt) {                                               
    
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
            
            
            if (NomC.startsWith("PCU")==false)
            {
                jlblMensaje.setText("Seleccione un paso");
            }

            else
            {
                int insertIndex = 0;
                boolean encontrado = false;
                for (int i = 0; i < docPpal.getCasodeUso().size();i++)
                {
                    for (int j = 0; j<docPpal.getCasodeUso().get(i).getPasoCU().size();j++)
                    {
                        if (docPpal.getCasodeUso().get(i).getPasoCU().get(j).getIdent().equals(NomC))
                        {
                            encontrado = true;
                            PS = docPpal.getCasodeUso().get(i).getPasoCU().get(j);
                        }
                    }    
                }    
                jfrmExcepcionCU jfexpCU = new jfrmExcepcionCU(this,docPpal, insertNode, insertIndex,CU,PS);
                jfexpCU.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfexpCU);
            }
        }
      
    }                                              

    /**
     * Popup variant of jmniPasoActionPerformed, with the same lookup of CU and the same form.
     */
    private void jmniPaso1ActionPerformed(java.awt.event.ActionEvent evt) {                                          
        
        TreePath tp = getJtreDocumento().getSelectionPath();
        if (tp == null)
        {
            jlblMensaje.setText("Seleccione un documento de requisitos");
        }
        else
        {
            MutableTreeNode insertNode = (MutableTreeNode) tp.getLastPathComponent();
            String NomC = insertNode.toString();
             if (NomC.startsWith("CU")==false)
            {
                jlblMensaje.setText("Seleccione un Caso de Uso");
            }
             else
            {
                boolean encontrado = false;
                int insertIndex = 0;
                for (int i = 0; i < docPpal.getCasodeUso().size();i++)
                {
                    if (docPpal.getCasodeUso().get(i).getIdent().equals(NomC))
                    {
                        encontrado = true;
                        CU = docPpal.getCasodeUso().get(i);

                    }

                }
                jfrmPaso jfPaso = new jfrmPaso(this,docPpal,insertNode, insertIndex,CU);
                jfPaso.setVisible(true);
                this.setEnabled(false); 
                jlblMensaje.setText("");
                docPpal.addObserver(jfPaso);
            }
        }
        
    }                                                                                         

    /**
     * Closing the window asks whether to save. mostrarMensaje then ends the process in each
     * answer, unless a save asked for was not written.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {                                  
        mostrarMensaje("Desea guardar el documento");
        // Reached only when mostrarMensaje returns, that is after a yes whose save was not
        // written.
        this.setEnabled(true);
    }                                 

    /**
     * Rebuilds the popup for a kind code from jppupMenuPopupMenuWillBecomeVisible. Every branch
     * first empties the menu, so items never pile up across openings. Editar is offered for every
     * selected node, and Eliminar for every node except the root. -2 matches none of the first
     * tests and falls into the last branch, and the test after the chain removes those items
     * again.
     */
    public void boton_derecho(int i)
    {
       if (i==-1)
       {
            jppupMenu.removeAll();
            jppupMenu.add(jmniEditar);
       }
       else if(i==0)//Caso de uso
        {
            jppupMenu.removeAll();
            jppupMenu.add(jmniPaso1);
            jppupMenu.add(jmniEditar);
            jppupMenu.add(jmniEliminar);
        }
        else if (i==1)//paso
        {
            jppupMenu.removeAll();
            jppupMenu.add(jmniExcepcion1);
            jppupMenu.add(jmniEditar);
            jppupMenu.add(jmniEliminar);
        }
        else if(i==2)
        {
            jppupMenu.removeAll();
            jppupMenu.add(jmniSUBO);
            jppupMenu.add(jmniEditar);
            jppupMenu.add(jmniEliminar);
        }
        else if(i==3)
        {
            jppupMenu.removeAll();
            jppupMenu.add(jmniDE);
            jppupMenu.add(jmniEditar);
            jppupMenu.add(jmniEliminar);
        }
        else 
        {
            jppupMenu.removeAll();
            jppupMenu.add(jmniEditar);
            jppupMenu.add(jmniEliminar);
        }
        
        // Runs after the chain above, so for -2 the Editar and Eliminar items just added are
        // removed and the popup is left empty.
        if (i==-2)
        {
            jppupMenu.removeAll(); 
        }
    }
    /**
    * @return the jtreDocumento
    */
    public JTree getJtreDocumento()
    { return jtreDocumento;}

    /**
     * @param jtreDocumento the jtreDocumento to set
     */
    public void setJtreDocumento(JTree jtreDocumento) {
        // Replaces only the field. The tree placed in the scroll pane by initComponents stays on
        // screen, while handlers that call getJtreDocumento use the new tree.
        this.jtreDocumento = jtreDocumento;
    }
    
    /**
     * Asks whether to save, then ends the process. With YES_NO_OPTION, showConfirmDialog returns
     * YES_OPTION for yes, NO_OPTION for no and CLOSED_OPTION when the dialog is closed. All three
     * lead to System.exit, and only yes saves first, through the file dialog of
     * jmniGuardarActionPerformed; a save that is cancelled or fails leaves the window open instead.
     */
    protected void mostrarMensaje(String mensaje)
    {
        int respuesta = JOptionPane.showConfirmDialog(this, mensaje, "Advertencia", JOptionPane.YES_NO_OPTION);
        if (respuesta == JOptionPane.YES_OPTION)
        {
            // Nothing written, so the document stays open.
            if (!jmniGuardarActionPerformed(evt)) return;
            // dispose releases the window's resources before System.exit ends the process.
            this.setEnabled(true);
            this.dispose();
            System.exit(0);
        }
        if (respuesta == JOptionPane.NO_OPTION) System.exit(0);
        if (respuesta == JOptionPane.CLOSED_OPTION) System.exit(0);
    }
    
    /**
     * Empty, so notifications reaching this frame change nothing; the view is refreshed only by
     * the explicit LeeArbol calls.
     */
    @Override
    public void update(Observable o, Object arg) 
    {
        
    }
       
    /**
        * Cambia el estilo de la transformación (de XML a HTML).
        * @param estiloPredet Valor booleano que define el estilo: true (estilo 1),
        * false (estilo 2).
        */
    public void setEstilo(boolean estiloPredet) 
    {
        // Only stores the choice; the sheet changes when transformar next runs, through LeeArbol.
        this.estiloPredet = estiloPredet;

    }
    
    
    
    /**
     * Components created in initComponents. The handlers reach the tree, the HTML pane, the
     * message label and the popup through these fields.
     */
    private javax.swing.JInternalFrame jInternalFrame1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JButton jbtnActor;
    private javax.swing.JButton jbtnDatoEspecifico;
    private javax.swing.JButton jbtnFicheroGrafico;
    private javax.swing.JButton jbtnMatrizRastreabilidad;
    private javax.swing.JButton jbtnObjetivo;
    private javax.swing.JButton jbtnOrganizacion;
    private javax.swing.JButton jbtnParrafo;
    private javax.swing.JButton jbtnParticipante;
    private javax.swing.JButton jbtnReqFuncional;
    private javax.swing.JButton jbtnReqInformacion;
    private javax.swing.JButton jbtnReqNoFuncional;
    private javax.swing.JButton jbtnReqRestriccion;
    private javax.swing.JButton jbtnReunion;
    private javax.swing.JButton jbtnSeccion;
    private javax.swing.JButton jbtnSubobjetivo;
    /**
     * Shows the prompt when a handler's selection check fails, and is cleared when a form opens.
     */
    private javax.swing.JLabel jlblMensaje;
    private javax.swing.JMenuItem jmniAbrir;
    private javax.swing.JMenuItem jmniDE;
    private javax.swing.JMenuItem jmniEditar;
    private javax.swing.JMenuItem jmniEliminar;
    private javax.swing.JMenuItem jmniExcepcion;
    private javax.swing.JMenuItem jmniExcepcion1;
    private javax.swing.JMenuItem jmniGuardar;
    private javax.swing.JMenuItem jmniGuardarHTML;
    private javax.swing.JMenuItem jmniLeeArbol;
    /**
     * Public, unlike the other items, so code outside this class can reach the Nuevo item.
     */
    public javax.swing.JMenuItem jmniNuevo;
    private javax.swing.JMenuItem jmniNuevoCU;
    private javax.swing.JMenuItem jmniPaso;
    private javax.swing.JMenuItem jmniPaso1;
    private javax.swing.JMenuItem jmniSUBO;
    private javax.swing.JMenuItem jmniSalir;
    private javax.swing.JMenuItem jmniXSL;
    private javax.swing.JMenu jmnuArchivo;
    private javax.swing.JMenuBar jmnuBarraPpal;
    private javax.swing.JMenu jmnuCU;
    private javax.swing.JMenu jmnuHerramientas;
    private javax.swing.JMenu jmnuSalir;
    /**
     * Contents are rebuilt by boton_derecho on each opening.
     */
    private javax.swing.JPopupMenu jppupMenu;
    /**
     * The handlers look elements up by the labels of this tree's nodes, so those labels must match
     * the idents in docPpal. Its model is replaced by Nuevo and Abrir and written out by Guardar.
     */
    private javax.swing.JTree jtreDocumento;
    /**
     * Shows the HTML from the last successful render, and is read-only.
     */
    private javax.swing.JTextPane jtxpDocumento;
}
