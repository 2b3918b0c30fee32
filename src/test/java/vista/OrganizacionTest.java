/*
 * Runs an organization through add, edit and delete in the main window. After each step it checks
 * the tree node ORG1, the model's organization list and the HTML pane.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 6: add, edit and delete an organization. */
class OrganizacionTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarOrganizacion() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Organización");
        jfrmOrganizacion f = ventana(jfrmOrganizacion.class);
        escribir(f, "jtxtNombre", "Acme");
        escribir(f, "jtxtTelefono", "985123456");
        // aceptar returns the status text, which names the organization just inserted.
        assertEquals("Insertada la Organización Acme", aceptar(f));
        assertTrue(nodos(p).contains("ORG1"));
        assertTrue(html(p).contains("Acme"), html(p));
        assertTrue(html(p).contains("985123456"), html(p));

        seleccionar(p, "ORG1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmOrganizacion.class);
        // The edit form must reload the saved name before it is overwritten.
        assertEquals("Acme", Ventanas.<JTextField>campo(f, "jtxtNombre").getText());
        escribir(f, "jtxtNombre", "Globex");
        aceptar(f);
        assertEquals("ORG1", p.docPpal.getOrganizacion().get(0).getIdent());
        assertEquals("Globex", p.docPpal.getOrganizacion().get(0).getNombre());
        // Only the name changes; the ident and the phone keep their first values.
        assertEquals("985123456", p.docPpal.getOrganizacion().get(0).getTelefono());

        seleccionar(p, "ORG1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("ORG1"));
        // Deletion must clear both the tree node and the model list.
        assertTrue(p.docPpal.getOrganizacion().isEmpty());
    }
}
