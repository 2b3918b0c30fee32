/*
 * Adds a graphic file through the main window, picking the image with the form's file chooser,
 * then edits its name and deletes it, checking the tree, the HTML view and the stored File at each
 * step.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.io.File;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.FicheroGrafico;

/** Job 5: add, edit and delete a graphic file. */
class FicheroGraficoTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarFicheroGrafico() {
        // An absolute path is used because the assertions compare it with the text the chooser
        // puts in jtxtFichero and with the File kept in the model.
        File img = new File("src/main/resources/imagenes/ficherografico.JPG").getAbsoluteFile();
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Fichero Gráfico");
        jfrmFicheroGrafico f = ventana(jfrmFicheroGrafico.class);
        escribir(f, "jtxtNombre", "Diagrama");
        boton(f, "Examinar...");
        // Examinar opens a chooser, and elegirFichero selects img in it.
        elegirFichero(img);
        assertEquals(img.getPath(), ((JTextField) campo(f, "jtxtFichero")).getText());
        assertEquals("Insertado el fichero gráfico Diagrama", aceptar(f));
        assertTrue(nodos(p).contains("FICH1"));
        assertTrue(html(p).contains("Diagrama"), html(p));
        assertEquals(img, p.docPpal.getFicheroGrafico().get(0).getFichero());

        seleccionar(p, "FICH1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmFicheroGrafico.class);
        // The edit form opens with both the stored name and the stored path filled in.
        assertEquals("Diagrama", ((JTextField) campo(f, "jtxtNombre")).getText());
        assertEquals(img.getPath(), ((JTextField) campo(f, "jtxtFichero")).getText());
        escribir(f, "jtxtNombre", "Esquema");
        aceptar(f);
        FicheroGrafico fg = p.docPpal.getFicheroGrafico().get(0);
        assertEquals("FICH1", fg.getIdent());
        assertEquals("Esquema", fg.getNombre());
        // Changing only the name keeps the chosen file.
        assertEquals(img, fg.getFichero());

        seleccionar(p, "FICH1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("FICH1"));
        assertTrue(p.docPpal.getFicheroGrafico().isEmpty());
    }
}
