/*
 * Drives the main window through a full traceability-matrix cycle. The model is first filled with
 * one objective tracing to RF2 and with two functional requirements. The test then builds MAT1
 * through the matrix form and its column and row pickers, and checks the tree, the model and the
 * rendered HTML. Finally it reopens MAT1 to rename it and deletes it from the tree's popup menu.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.MatrizRastreabilidad;

/** Job 20: add, edit and delete a traceability matrix, rows and columns picked in their windows. */
class MatrizRastreabilidadTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarMatriz() {
        jfrmPrincipal p = arrancar();
        enEDT(() -> {
            // The last list of the objective holds RF2, and that entry is what later yields the
            // single X in the matrix; the model is filled inside enEDT like every other direct
            // component access in these tests.
            p.docPpal.nuevoObjetivo(1, "Vender", "", "PD", "PD ", "PD", "PD", new ArrayList<>(), new ArrayList<>(List.of("RF2")));
            p.docPpal.nuevoRF(1, "Alta", "", "PD", "PD ", "PD", "PD", new ArrayList<>(), new ArrayList<>());
            p.docPpal.nuevoRF(2, "Baja", "", "PD", "PD ", "PD", "PD", new ArrayList<>(), new ArrayList<>());
        });
        seleccionar(p, "Documento ER");
        boton(p, "Matriz Rastreabilidad");
        jfrmMatrizRastreabilidad f = ventana(jfrmMatrizRastreabilidad.class);
        escribir(f, "jtxtNombre", "Trazas OB-RF");
        boton(f, "Añadir Columna");
        jfrmAnadirC c = ventana(jfrmAnadirC.class);
        enEDT(() -> ((JList<?>) campo(c, "jlstColumna")).setSelectedValue("Objetivo", false));
        // Each picker's aceptar returns the status text, so the exact message confirms the column
        // (and below, the row) was stored before the matrix form itself is accepted.
        assertEquals("Insertada la Columna", aceptar(c));
        boton(f, "Añadir Fila");
        jfrmAnadirF r = ventana(jfrmAnadirF.class);
        enEDT(() -> ((JList<?>) campo(r, "jlstFila")).setSelectedValue("RequisitoFuncional", false));
        assertEquals("Insertada la Fila", aceptar(r));
        assertEquals("Insertada la Matriz Trazas OB-RF", aceptar(f));
        assertTrue(nodos(p).contains("MAT1"));
        // The form's choices land in the model with Objetivo as the column and RequisitoFuncional
        // as the row, not the other way round.
        MatrizRastreabilidad m = p.docPpal.getMatrizRastreabilidad().get(0);
        assertEquals("RequisitoFuncional", m.getFila());
        assertEquals("Objetivo", m.getColumna());
        String h = html(p);
        assertTrue(h.contains("Trazas OB-RF"), h);
        // The sheet marks with X the cell of the row traced from the column: RF2 under OB1, not RF1.
        String matriz = h.substring(h.indexOf("MAT1")).replace('\u00a0', ' ');
        assertTrue(matriz.matches("(?s).*OB1\\s+RF1\\s+RF2\\s+X.*"), matriz);

        seleccionar(p, "MAT1");
        popup(p, "Editar propiedades");
        f = ventana(jfrmMatrizRastreabilidad.class);
        // The edit form is reloaded from MAT1: its id and the single entry of each of the row and
        // column lists must come back as saved.
        assertEquals("MAT1", ((JTextField) campo(f, "jtxtId")).getText());
        assertEquals("RequisitoFuncional", ((JList<?>) campo(f, "jlstFila")).getModel().getElementAt(0));
        assertEquals("Objetivo", ((JList<?>) campo(f, "jlstColumna")).getModel().getElementAt(0));
        escribir(f, "jtxtNombre", "Objetivos");
        aceptar(f);
        // After the rename the ident and the column keep their first values.
        m = p.docPpal.getMatrizRastreabilidad().get(0);
        assertEquals("MAT1", m.getIdent());
        assertEquals("Objetivos", m.getNombre());
        assertEquals("Objetivo", m.getColumna());

        seleccionar(p, "MAT1");
        popup(p, "Eliminar");
        // Deletion must clear both the tree node and the model list.
        assertFalse(nodos(p).contains("MAT1"));
        assertTrue(p.docPpal.getMatrizRastreabilidad().isEmpty());
    }
}
