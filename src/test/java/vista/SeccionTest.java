/*
 * Adds section SECC1 marked as an appendix, renames it and deletes it. It checks the tree node,
 * the model and the HTML pane along the way.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.Seccion;

/** Job 3: add, edit and delete a section or appendix. */
class SeccionTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarSeccion() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Seccion/Apendice");
        jfrmSeccion f = ventana(jfrmSeccion.class);
        escribir(f, "jtxtNombre", "Glosario");
        // Pressing Apéndice makes getSeccionApendice true, and the edit form must show its radio
        // button selected.
        boton(f, "Apéndice");
        assertEquals("Insertada la sección Glosario", aceptar(f));
        assertTrue(nodos(p).contains("SECC1"));
        assertTrue(html(p).contains("Glosario"), html(p));
        assertTrue(p.docPpal.getSeccion().get(0).getSeccionApendice());

        seleccionar(p, "SECC1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmSeccion.class);
        assertEquals("Glosario", ((JTextField) campo(f, "jtxtNombre")).getText());
        assertTrue(((JRadioButton) campo(f, "jrbtnApendice")).isSelected());
        escribir(f, "jtxtNombre", "Anexos");
        aceptar(f);
        Seccion s = p.docPpal.getSeccion().get(0);
        assertEquals("SECC1", s.getIdent());
        assertEquals("Anexos", s.getNombre());
        // The appendix flag survives the rename along with the ident.
        assertTrue(s.getSeccionApendice());

        seleccionar(p, "SECC1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("SECC1"));
        // Deletion must clear both the tree node and the model list.
        assertTrue(p.docPpal.getSeccion().isEmpty());
    }
}
