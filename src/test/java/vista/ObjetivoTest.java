/*
 * Adds objective OB1 through its form, gives it a subobjective, renames it, then deletes it. After
 * each step it checks the tree nodes, the model and the HTML pane.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.Objetivo;

/** Job 15: add, edit and delete an objective. */
class ObjetivoTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarObjetivo() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Objetivo");
        jfrmObjetivo f = ventana(jfrmObjetivo.class);
        escribir(f, "jtxtNombre", "Vender");
        escribir(f, "jtxaDescripcion", "por internet");
        // The importance combo is set directly, and the edit form further down must show the same
        // value again.
        enEDT(() -> ((JComboBox<?>) campo(f, "jcbImportancia")).setSelectedItem("vital"));
        assertEquals("Insertado el Objetivo Vender", aceptar(f));
        assertTrue(nodos(p).contains("OB1"));
        assertTrue(html(p).contains("por internet"), html(p));
        // The main window must be enabled again once the form is accepted.
        assertTrue(enEDT(p::isEnabled));

        seleccionar(p, "OB1");
        popup(p, "Subobjetivo");
        // Accepting the subobjective form with its defaults is enough to create SUBO1 under OB1.
        aceptar(ventana(jfrmSubobjetivo.class));
        seleccionar(p, "OB1");
        popup(p, "Editar propiedades");
        jfrmObjetivo g = ventana(jfrmObjetivo.class);
        assertEquals("vital", enEDT(() -> ((JComboBox<?>) campo(g, "jcbImportancia")).getSelectedItem()));
        escribir(g, "jtxtNombre", "Comprar");
        aceptar(g);
        Objetivo ob = p.docPpal.getObjetivo().get(0);
        // The rename keeps the ident and the description typed at creation.
        assertEquals("OB1 Comprar por internet", ob.getIdent() + " " + ob.getNombre() + " " + ob.getDescripcion());
        assertEquals("SUBO1", ob.getSubobjetivo().get(0).getIdent());
        // The subobjective survives the objective edit, and its ident list holds exactly one
        // entry, so the edit did not add it twice.
        assertEquals(1, ob.getLIdentSO().size());
        assertTrue(html(p).contains("Comprar"));

        seleccionar(p, "OB1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("OB1"));
        assertTrue(p.docPpal.getObjetivo().isEmpty());
    }
}
