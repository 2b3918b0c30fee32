/*
 * Drives the main window through the Ventanas helpers: select a tree node, press a toolbar button
 * or pop-up item, fill and accept the form, then check the tree nodes, the HTML view and the model
 * in docPpal. The tests pin down how actor numbers are handed out after deletions.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 14: add, edit and delete an actor; deleting frees the element's own number. */
class ActorTest {

    @AfterEach
    void cerrar() {
        // Closing every window after each test lets the next arrancar start from a fresh document.
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarActor() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Actor");
        jfrmActor f = ventana(jfrmActor.class);
        escribir(f, "jtxtNombre", "Ana");
        assertEquals("Insertado el Actor Ana", aceptar(f));
        assertTrue(nodos(p).contains("ACT1"));
        assertTrue(html(p).contains("Ana"), html(p));

        seleccionar(p, "ACT1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmActor.class);
        escribir(f, "jtxtNombre", "Eva");
        aceptar(f);
        // Editing keeps the actor's ident while the name changes.
        assertEquals("ACT1", p.docPpal.getActor().get(0).getIdent());
        assertEquals("Eva", p.docPpal.getActor().get(0).getNombre());

        seleccionar(p, "ACT1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("ACT1"));
        assertTrue(p.docPpal.getActor().isEmpty());
    }

    /**
     * Returns the ident the form proposes in jtxtId, read on the event thread before accepting, so
     * a test can see which number a new actor gets.
     */
    private static String anadir(jfrmPrincipal p) {
        seleccionar(p, "Documento ER");
        boton(p, "Actor");
        jfrmActor f = ventana(jfrmActor.class);
        String ident = enEDT(() -> ((javax.swing.JTextField) campo(f, "jtxtId")).getText());
        aceptar(f);
        return ident;
    }

    @Test
    void eliminarLiberaElNumeroDelElementoYVaciaLaListaConElUltimo() {
        jfrmPrincipal p = arrancar();
        anadir(p);
        anadir(p);
        seleccionar(p, "ACT1");
        popup(p, "Editar propiedades");
        aceptar(ventana(jfrmActor.class));
        seleccionar(p, "ACT1");
        popup(p, "Eliminar");
        // After an edit and the deletion of ACT1, the freed number 1 is offered again rather than
        // 3.
        assertEquals("ACT1", anadir(p));

        for (String ident : new String[] {"ACT1", "ACT2"}) {
            seleccionar(p, ident);
            popup(p, "Eliminar");
        }
        // With the list emptied, numbering starts over at ACT1.
        assertEquals("ACT1", anadir(p));
    }

    @Test
    void trasDosEliminacionesSeReutilizanLosNumerosLibresSinRepetir() {
        jfrmPrincipal p = arrancar();
        for (int i = 0; i < 3; i++) {
            anadir(p);
        }
        for (String ident : new String[] {"ACT1", "ACT2"}) {
            seleccionar(p, ident);
            popup(p, "Eliminar");
        }
        assertEquals("ACT1", anadir(p));
        assertEquals("ACT2", anadir(p));
        List<String> nodos = nodos(p);
        nodos.sort(null);
        // Natural sorting puts the root "Documento ER" last; the exact list proves the two reused
        // numbers did not duplicate ACT3 or any other node.
        assertEquals(List.of("ACT1", "ACT2", "ACT3", "Documento ER"), nodos);
    }
}
