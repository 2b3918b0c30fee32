/*
 * Tests trace links between objectives and functional requirements. trazar opens a picker from a
 * form button, selects entries by their text and accepts it. lista copies a JList model into a
 * plain list, and editar opens a node's edit form from the popup. The single test creates RF1 and
 * RF2, links a new objective to them, and links RF1 back. It then edits OB1 again and checks each
 * item's destination and origin lists.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.Objetivo;
import modelo.RequisitoFuncional;

/** Job 21: trace links picked with jfrmAnadirTD / jfrmAnadirTO on an objective and on an RF. */
class TrazasTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    /** Opens the picker from the form's button, selects the idents and presses its Aceptar. */
    private static String trazar(JFrame form, String boton, Class<? extends JFrame> clase, String... idents) {
        pulsar(campo(form, boton));
        JFrame picker = ventana(clase);
        List<Object> todos = lista(picker, "jlstTrazas");
        // Each ident becomes its position in the picker's list; with no idents the array is empty,
        // which is how the test accepts with nothing selected.
        int[] indices = Arrays.stream(idents).mapToInt(todos::indexOf).toArray();
        enEDT(() -> ((JList<?>) campo(picker, "jlstTrazas")).setSelectedIndices(indices));
        return aceptar(picker);
    }

    private static List<Object> lista(JFrame f, String nombre) {
        // The model is read inside enEDT and a copy returned, so callers compare plain lists.
        return enEDT(() -> {
            JList<?> l = campo(f, nombre);
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < l.getModel().getSize(); i++) {
                r.add(l.getModel().getElementAt(i));
            }
            return r;
        });
    }

    private static <T extends JFrame> T editar(jfrmPrincipal p, String nodo, Class<T> clase) {
        seleccionar(p, nodo);
        popup(p, "Editar propiedades");
        return ventana(clase);
    }

    @Test
    void trazasDeObjetivoYRequisitoFuncional() {
        jfrmPrincipal p = arrancar();
        for (int n = 0; n < 2; n++) {
            seleccionar(p, "Documento ER");
            // Looping twice creates RF1 and RF2 from default forms.
            boton(p, "Resuisito Funcional");
            aceptar(ventana(jfrmReqFuncional.class));
        }
        seleccionar(p, "Documento ER");
        boton(p, "Objetivo");
        jfrmObjetivo ob = ventana(jfrmObjetivo.class);
        assertEquals("Insertada la traza destino", trazar(ob, "jbtnInsertarTDestino", jfrmAnadirTD.class, "RF1", "RF2"));
        trazar(ob, "jbtnInsertarTOrigen", jfrmAnadirTO.class, "RF2");
        // Accepting the origin picker with nothing chosen reports that no origin was added and
        // leaves the earlier RF2 as the only origin.
        assertEquals("No ha insertado ninguna traza origen", trazar(ob, "jbtnInsertarTOrigen", jfrmAnadirTO.class));
        assertEquals(List.of("RF2"), lista(ob, "jlstTOrigen"));
        // The objective form must be enabled again after its pickers close.
        assertTrue(enEDT(ob::isEnabled));
        aceptar(ob);
        Objetivo o = p.docPpal.getObjetivo().get(0);
        // Destinations keep the picked order, and origins hold only RF2.
        assertEquals("[RF1, RF2] [RF2]", o.getMDestino() + " " + o.getMOrigen());

        jfrmReqFuncional rf = editar(p, "RF1", jfrmReqFuncional.class);
        pulsar(campo(rf, "jbtnInsertarTDestino"));
        jfrmAnadirTD td = ventana(jfrmAnadirTD.class);
        // The picker lists the other items but not RF1 itself: here OB1 and RF2.
        assertEquals(List.of("OB1", "RF2"), lista(td, "jlstTrazas"));
        boton(td, "Cancelar");
        // Cancel must give control back to the RF form.
        assertTrue(enEDT(rf::isEnabled));
        trazar(rf, "jbtnInsertarTDestino", jfrmAnadirTD.class, "OB1");
        trazar(rf, "jbtnInsertarTOrigen", jfrmAnadirTO.class, "OB1", "RF2");
        aceptar(rf);
        // RF1 sits at index 1 of the model list here, not 0.
        RequisitoFuncional r = p.docPpal.getRequisitoFuncional().get(1);
        assertEquals("RF1 [OB1] [OB1, RF2]", r.getIdent() + " " + r.getMDestino() + " " + r.getMOrigen());

        ob = editar(p, "OB1", jfrmObjetivo.class);
        // Reopening OB1 shows its saved destinations.
        assertEquals(List.of("RF1", "RF2"), lista(ob, "jlstTDestino"));
        trazar(ob, "jbtnInsertarTOrigen", jfrmAnadirTO.class, "RF1");
        aceptar(ob);
        // A new origin is appended after the existing one: [RF2] becomes [RF2, RF1].
        assertEquals("[RF2, RF1]", p.docPpal.getObjetivo().get(0).getMOrigen().toString());
        rf = editar(p, "RF1", jfrmReqFuncional.class);
        // RF1's origins are unchanged by OB1's edit.
        assertEquals(List.of("OB1", "RF2"), lista(rf, "jlstTOrigen"));
    }
}
