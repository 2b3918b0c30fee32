/*
 * Checks use cases, their steps and step exceptions through the main window, where step idents
 * embed the use case ("PCU1. CU1") and exception idents embed the step. casoConPasos sets up a use
 * case with two steps, the second an inclusion of CU1, while paso and texto read the model and
 * form fields back. Edits must keep idents and children, and deleting a child must leave its
 * siblings and other parents untouched.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.CasodeUso;
import modelo.PasoCU;

/** Jobs 17, 18 and 19: add, edit and delete a use case, a step and an exception. */
class CasodeUsoTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarCasodeUso() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        // Here the new use case comes from the menu bar rather than a toolbar button.
        menu(p, "Nuevo CU");
        jfrmCasodeUso f = ventana(jfrmCasodeUso.class);
        escribir(f, "jtxtNombre", "Pagar");
        escribir(f, "jtxaPrecondicion", "Carrito lleno");
        assertEquals("Insertado el Caso de Uso Pagar", aceptar(f));
        assertTrue(nodos(p).contains("CU1"));
        assertTrue(html(p).contains("Carrito lleno"), html(p));

        seleccionar(p, "CU1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmCasodeUso.class);
        // The edit form opens pre-filled from the stored use case.
        assertEquals("Carrito lleno", texto(f, "jtxaPrecondicion"));
        escribir(f, "jtxtNombre", "Cobrar");
        aceptar(f);
        assertEquals("CU1", p.docPpal.getCasodeUso().get(0).getIdent());
        assertEquals("Cobrar", p.docPpal.getCasodeUso().get(0).getNombre());

        seleccionar(p, "CU1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("CU1"));
        assertTrue(p.docPpal.getCasodeUso().isEmpty());
    }

    @Test
    void anadirEditarYEliminarPaso() {
        jfrmPrincipal p = casoConPasos();
        CasodeUso cu = p.docPpal.getCasodeUso().get(0);
        assertEquals(2, cu.getPasoCU().size());
        assertEquals("CU1", nodo(p, "PCU2. CU1").getParent().toString());
        // The second step, made with the inclusion option in casoConPasos, records the flag and
        // CU1 as its target.
        assertTrue(cu.getPasoCU().get(1).getInclusionExtension());
        assertEquals("CU1", cu.getPasoCU().get(1).getIE());
        assertTrue(html(p).contains("PCU1. CU1") && html(p).contains("Pulsa pagar"), html(p));

        seleccionar(p, "PCU1. CU1");
        popup(p, "Editar propiedades");
        jfrmPaso f = ventana(jfrmPaso.class);
        assertEquals("Pulsa pagar", texto(f, "jtxaAccion"));
        escribir(f, "jtxaAccion", "Pulsa cobrar");
        aceptar(f);
        assertEquals("Pulsa cobrar", paso(p, "PCU1. CU1").getAccion());
        assertEquals("PCU1. CU1", p.docPpal.getCasodeUso().get(0).getPasoCU().get(0).getIdent());

        // Editing the use case keeps its steps.
        seleccionar(p, "CU1");
        popup(p, "Editar propiedades");
        aceptar(ventana(jfrmCasodeUso.class));
        assertEquals(2, p.docPpal.getCasodeUso().get(0).getPasoCU().size());

        seleccionar(p, "PCU1. CU1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("PCU1. CU1"));
        // Deleting PCU1 does not renumber the remaining step.
        assertEquals("PCU2. CU1", p.docPpal.getCasodeUso().get(0).getPasoCU().get(0).getIdent());
    }

    @Test
    void anadirEditarYEliminarExcepcion() {
        jfrmPrincipal p = casoConPasos();
        seleccionar(p, "PCU1. CU1");
        // Exceptions are added to PCU1 from the menu, to PCU2 from the pop-up, then once more to
        // PCU1, so PCU1 ends with two and PCU2 with one.
        menu(p, "Excepción");
        jfrmExcepcionCU f = ventana(jfrmExcepcionCU.class);
        escribir(f, "jtxtCondicion", "Tarjeta caducada");
        escribir(f, "jtxaAccion", "Avisa al cliente");
        assertEquals("Insertada la Excepción EXCU1. PCU1. CU1", aceptar(f));
        seleccionar(p, "PCU2. CU1");
        popup(p, "Excepción");
        f = ventana(jfrmExcepcionCU.class);
        escribir(f, "jtxaAccion", "Cancela");
        aceptar(f);
        seleccionar(p, "PCU1. CU1");
        menu(p, "Excepción");
        aceptar(ventana(jfrmExcepcionCU.class));
        assertEquals("PCU1. CU1", nodo(p, "EXCU1. PCU1. CU1").getParent().toString());
        // PCU2's own exception keeps its text, so the forms did not mix up which step they were
        // adding to.
        assertEquals("Cancela", paso(p, "PCU2. CU1").getExcepcionCU().get(0).getAccion());
        assertTrue(html(p).contains("EXCU1. PCU1. CU1") && html(p).contains("Avisa al cliente"), html(p));

        seleccionar(p, "EXCU1. PCU1. CU1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmExcepcionCU.class);
        assertEquals("Tarjeta caducada", texto(f, "jtxtCondicion"));
        escribir(f, "jtxaAccion", "Pide otra tarjeta");
        aceptar(f);
        assertEquals("EXCU1. PCU1. CU1", paso(p, "PCU1. CU1").getExcepcionCU().get(0).getIdent());
        assertEquals("Pide otra tarjeta", paso(p, "PCU1. CU1").getExcepcionCU().get(0).getAccion());

        // Editing the step keeps its exceptions.
        seleccionar(p, "PCU1. CU1");
        popup(p, "Editar propiedades");
        aceptar(ventana(jfrmPaso.class));
        // Both PCU1 exceptions survive re-accepting the step form.
        assertEquals(2, paso(p, "PCU1. CU1").getExcepcionCU().size());

        // PCU2 was the last step used; the exception of PCU1 must still go.
        seleccionar(p, "EXCU1. PCU1. CU1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("EXCU1. PCU1. CU1"));
        // Only the selected exception goes: PCU1 keeps its other one and PCU2's is untouched.
        assertEquals(1, paso(p, "PCU1. CU1").getExcepcionCU().size());
        assertEquals(1, paso(p, "PCU2. CU1").getExcepcionCU().size());
    }

    /** A use case CU1 with a step from the CU menu and one, an inclusion of CU1, from the pop-up. */
    private static jfrmPrincipal casoConPasos() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        menu(p, "Nuevo CU");
        aceptar(ventana(jfrmCasodeUso.class));
        seleccionar(p, "CU1");
        menu(p, "Paso");
        jfrmPaso f = ventana(jfrmPaso.class);
        escribir(f, "jtxaAccion", "Pulsa pagar");
        assertEquals("Insertado el Paso PCU1. CU1", aceptar(f));
        seleccionar(p, "CU1");
        popup(p, "Paso");
        jfrmPaso g = ventana(jfrmPaso.class);
        // Swing components are changed on the event thread; choosing jrbtnIE and CU1 in jcbIE
        // makes this step an inclusion of the same use case.
        enEDT(() -> {
            ((JRadioButton) campo(g, "jrbtnIE")).setSelected(true);
            ((JComboBox<?>) campo(g, "jcbIE")).setSelectedItem("CU1");
        });
        aceptar(g);
        assertEquals("CU1", nodo(p, "PCU1. CU1").getParent().toString());
        return p;
    }

    /**
     * Finds a step of the first use case by ident; an AssertionError naming the ident fails the
     * test when it is absent.
     */
    private static PasoCU paso(jfrmPrincipal p, String ident) {
        for (PasoCU ps : p.docPpal.getCasodeUso().get(0).getPasoCU()) {
            if (ps.getIdent().equals(ident)) {
                return ps;
            }
        }
        throw new AssertionError("no step " + ident);
    }

    /**
     * Reads any text field or area on the event thread.
     */
    private static String texto(Object form, String campo) {
        return enEDT(() -> ((JTextComponent) campo(form, campo)).getText());
    }
}
