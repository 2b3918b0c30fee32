/*
 * Tests the main window's own behaviour rather than a single form. It covers the initial tree and
 * HTML, and the hint label shown when a button needs another kind of node. It also covers
 * rereading the tree from the model, switching between two XSL sheets, and saving HTML. The
 * remaining tests save and reopen a document and leave through Salir or the window's close event.
 * Files are written under the @TempDir folder, and SinSalida turns each exit request into a
 * recorded status plus an exception.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.html.CSS;
import javax.swing.text.html.HTMLDocument;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import modelo.ExportacionXMLTest;

/** The main window's own jobs: start, messages, Herramientas and the File and Salir menus. */
class PrincipalTest {

    @TempDir
    File dir;

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void arrancaConElDocumentoNuevo() {
        jfrmPrincipal p = arrancar();
        assertEquals(List.of("Documento ER"), nodos(p));
        assertTrue(html(p).contains("SinNombre"));
    }

    @Test
    void sinNodoOConOtroTipoDeNodoAvisaEnLaEtiqueta() {
        jfrmPrincipal p = arrancar();
        JLabel etiqueta = campo(p, "jlblMensaje");
        // With nothing selected, a button that needs the document node writes a hint to the label
        // instead of opening a form.
        boton(p, "Actor");
        assertEquals("Seleccione el documento de requisitos", etiqueta.getText());

        seleccionar(p, "Documento ER");
        boton(p, "Actor");
        aceptar(ventana(jfrmActor.class));
        seleccionar(p, "ACT1");
        // With an actor selected, each button or menu item that needs another node type leaves its
        // own hint; for example Subobjetivo asks for an objective.
        String[][] casos = {{"Parrafo/Glosario", "Seleccione el Documento de requisitos"},
            {"Dato Especifico", "Seleccione un requisito de informacion"}, {"Subobjetivo", "Seleccione un objetivo"}};
        for (String[] c : casos) {
            boton(p, c[0]);
            assertEquals(c[1], etiqueta.getText());
        }
        menu(p, "Paso");
        assertEquals("Seleccione un Caso de Uso", etiqueta.getText());
        menu(p, "Excepción");
        assertEquals("Seleccione un paso", etiqueta.getText());
        // None of these refusals may leave the main window disabled.
        assertTrue(enEDT(p::isEnabled));
    }

    @Test
    void leerArbolMuestraElModelo() {
        jfrmPrincipal p = arrancar();
        p.docPpal.nuevoA(1, "Ana", "cliente");
        // Adding to the model alone does not change the pane; the name appears only after Leer
        // árbol.
        assertFalse(html(p).contains("Ana"));
        menu(p, "Leer árbol");
        assertTrue(html(p).contains("Ana"));
    }

    @Test
    void estiloModernoYPorDefecto() {
        jfrmPrincipal p = arrancar();
        String porDefecto = p.resultado;
        String[][] estilos = {{"jrbtnEstiloModerno", "Seleccionado el estilo moderno"},
            {"jrbtnDefault", "Seleccionado el estilo por defecto"}};
        for (String[] e : estilos) {
            menu(p, "Seleccionar XSL");
            jfrmXSL x = ventana(jfrmXSL.class);
            enEDT(() -> ((JRadioButton) campo(x, e[0])).setSelected(true));
            assertEquals(e[1], aceptar(x));
            assertTrue(html(p).contains("SinNombre"));
            // resultado equals its starting value only while the default sheet is chosen, so the
            // modern sheet must yield different HTML.
            assertEquals(e[0].equals("jrbtnDefault"), porDefecto.equals(p.resultado));
            // The modern sheet's h1 background must not stay in the pane after switching back.
            Object fondo = enEDT(() -> ((HTMLDocument) ((JTextPane) campo(p, "jtxpDocumento")).getDocument())
                    .getStyleSheet().getRule("h1").getAttribute(CSS.Attribute.BACKGROUND_COLOR));
            assertEquals(e[0].equals("jrbtnEstiloModerno"), fondo != null);
        }
    }

    @Test
    void guardarHTMLEscribeLoQueMuestraElPanel() throws Exception {
        jfrmPrincipal p = arrancar();
        File f = new File(dir, "doc.html");
        menu(p, "Guardar HTML");
        elegirFichero(f);
        // The file must hold exactly the string kept in resultado.
        assertEquals(p.resultado, Files.readString(f.toPath()));
    }

    @Test
    void cancelarElSelectorNoEscribe() throws Exception {
        jfrmPrincipal p = arrancar();
        File f = new File(dir, "notas.html");
        Files.writeString(f.toPath(), "notas");
        // Both save items are checked: cancelling the chooser must leave an existing file's text
        // untouched.
        for (String item : new String[] {"Guardar HTML", "Guardar"}) {
            menu(p, item);
            elegirFichero(f, false);
            assertEquals("notas", Files.readString(f.toPath()));
        }
    }

    @Test
    void guardarNuevoYAbrirDevuelvenElDocumento() {
        jfrmPrincipal p = arrancar();
        enEDT(() -> {
            // The fuller document is installed, and each node is inserted at index 0 under the
            // root before LeeArbol. The root therefore ends with MAT1, RI1, ORG1, FICH1, CU1
            // first, and the tree and HTML captured next cover many kinds of node.
            p.docPpal = ExportacionXMLTest.documentoCompleto();
            DefaultTreeModel modelo = (DefaultTreeModel) p.getJtreDocumento().getModel();
            for (String ident : new String[] {"CU1", "FICH1", "ORG1", "RI1", "MAT1"}) {
                modelo.insertNodeInto(new DefaultMutableTreeNode(ident), (DefaultMutableTreeNode) modelo.getRoot(), 0);
            }
            p.LeeArbol();
        });
        List<String> arbol = nodos(p);
        String vista = html(p);
        File f = new File(dir, "doc.req");
        menu(p, "Guardar");
        elegirFichero(f);

        menu(p, "Nuevo");
        assertEquals(List.of("Documento ER"), nodos(p));
        assertEquals("SinNombre", p.docPpal.getNombre());
        assertTrue(p.docPpal.getCasodeUso().isEmpty());
        // Nuevo resets to an empty document named SinNombre, so the pane must differ from the
        // saved view.
        assertNotEquals(vista, html(p));

        menu(p, "Abrir");
        // Cancelling Abrir keeps the new empty document.
        elegirFichero(f, false);
        assertEquals(List.of("Documento ER"), nodos(p));
        menu(p, "Abrir");
        elegirFichero(f);
        assertEquals(arbol, nodos(p));
        assertEquals(vista, html(p));
        // The graphics file path survives the save and reload.
        assertEquals(new File("a.png"), p.docPpal.getFicheroGrafico().get(0).getFichero());
    }

    /** Traps System.exit so that the test JVM survives Salir. */
    static class SinSalida extends SecurityManager {
        /**
         * volatile so a status written by whichever thread asks to exit is seen by the test
         * thread.
         */
        volatile Integer estado;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The status is recorded before throwing, so the exit is stopped yet the test can
            // still read which code was requested.
            estado = status;
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    void salirPreguntaGuardaSiSeQuiereYTermina() throws Exception {
        SinSalida sm = new SinSalida();
        // The finally block removes this manager again so later tests run without it.
        System.setSecurityManager(sm);
        try {
            jfrmPrincipal p = arrancar();
            menu(p, "Salir");
            responder(JOptionPane.YES_OPTION);
            // Yes followed by a cancelled chooser must not exit.
            elegirFichero(new File(dir, "x.req"), false);
            menu(p, "Salir");
            responder(JOptionPane.YES_OPTION);
            // Saving into a folder that does not exist must not exit either; a null status and a
            // still-showing window prove it.
            elegirFichero(new File(dir, "no/existe.req"));
            assertNull(sm.estado);
            assertTrue(enEDT(p::isShowing));

            menu(p, "Salir");
            // Answering No skips saving and exits with status 0; responder returns the question
            // text shown.
            assertEquals("Desea guardar el documento", responder(JOptionPane.NO_OPTION));
            assertEquals(0, sm.estado);

            sm.estado = null;
            File f = new File(dir, "salida.req");
            // Posting WINDOW_CLOSING through invokeLater lets the question dialog open from the
            // event queue while the test thread answers it. Yes plus a real file then saves a
            // non-empty file and exits with 0.
            SwingUtilities.invokeLater(() -> p.dispatchEvent(new WindowEvent(p, WindowEvent.WINDOW_CLOSING)));
            responder(JOptionPane.YES_OPTION);
            elegirFichero(f);
            assertEquals(0, sm.estado);
            assertTrue(f.length() > 0);
        } finally {
            System.setSecurityManager(null);
        }
    }
}
