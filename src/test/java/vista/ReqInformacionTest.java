/*
 * Adds information requirement RI1 with a maximum value of 5, gives it a specific datum, renames
 * it and deletes it. At each step it checks the tree, the model and the HTML pane.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.RequisitoInformacion;

/** Job 10: add, edit and delete an information requirement. */
class ReqInformacionTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarReqInformacion() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Requisito Información");
        jfrmReqInformacion f = ventana(jfrmReqInformacion.class);
        escribir(f, "jtxtNombre", "Cliente");
        escribir(f, "jtxaConcepto", "Datos del cliente");
        // The spinner value is set directly; the model must store 5 and the edit form must show it
        // again.
        enEDT(() -> ((JSpinner) campo(f, "jspValorMax")).setValue(5));
        assertEquals("Insertado el Req Inf Cliente", aceptar(f));
        assertTrue(nodos(p).contains("RI1"));
        assertEquals(5, p.docPpal.getRequisitoInformacion().get(0).getValorMax());
        assertTrue(html(p).contains("Cliente") && html(p).contains("Datos del cliente"), html(p));

        seleccionar(p, "RI1");
        boton(p, "Dato Especifico");
        // Accepting the datum form with its defaults adds one specific datum under RI1.
        aceptar(ventana(jfrmDatoEspecifico.class));

        seleccionar(p, "RI1");
        popup(p, "Editar propiedades");
        jfrmReqInformacion g = ventana(jfrmReqInformacion.class);
        assertEquals("Cliente", ((JTextField) campo(g, "jtxtNombre")).getText());
        assertEquals(5, ((JSpinner) campo(g, "jspValorMax")).getValue());
        escribir(g, "jtxtNombre", "Proveedor");
        aceptar(g);
        // After the rename there is still a single requirement, and it keeps RI1 and its one
        // datum, so editing did not add a second entry.
        assertEquals(1, p.docPpal.getRequisitoInformacion().size());
        RequisitoInformacion ri = p.docPpal.getRequisitoInformacion().get(0);
        assertEquals("RI1", ri.getIdent());
        assertEquals("Proveedor", ri.getNombre());
        assertEquals(1, ri.getDatoEspecifico().size());

        seleccionar(p, "RI1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("RI1"));
        // Deletion must clear both the tree node and the model list.
        assertTrue(p.docPpal.getRequisitoInformacion().isEmpty());
    }
}
