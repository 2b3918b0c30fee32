/*
 * Covers the remaining element forms through one pattern: add from the toolbar with a node
 * selected, check the tree and HTML view, reopen with the pop-up, edit, check the model, then
 * delete. The anadir and editar helpers carry that pattern, and the tests add checks for document
 * properties, traceability origins, and children added from both the pop-up and the toolbar.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.util.Date;
import java.util.List;

import javax.swing.JList;
import javax.swing.JSpinner;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import modelo.RequisitoFuncional;

/** The forms the first commit already had: jobs 2, 4, 8, 9, 11, 12, 13 and 16. */
class FormulariosTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    /** Adds through the toolbar button with the node selected, fills the name and accepts. */
    private static <T extends java.awt.Window> T anadir(jfrmPrincipal p, String nodo, String boton, Class<T> clase, String nombre) {
        seleccionar(p, nodo);
        boton(p, boton);
        T f = ventana(clase);
        // A null name leaves the form's default in place and still accepts it.
        if (nombre != null) {
            escribir(f, "jtxtNombre", nombre);
        }
        aceptar(f);
        return f;
    }

    /**
     * Opens the edit form for a node and returns it unaccepted, so the caller can change fields
     * first.
     */
    private static <T extends java.awt.Window> T editar(jfrmPrincipal p, String nodo, Class<T> clase) {
        seleccionar(p, nodo);
        popup(p, "Editar propiedades");
        return ventana(clase);
    }

    @Test
    void propiedadesDelDocumentoTrasCancelarOtroFormulario() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Actor");
        // Cancelling a first form must leave the main window usable for the document properties
        // form that follows.
        boton(ventana(jfrmActor.class), "Cancelar");
        String fecha = new Date(0).toString();
        // A known date is set on the model first, so the test can show that accepting the
        // properties form leaves the date as it was.
        enEDT(() -> p.docPpal.setFecha(fecha));

        jfrmDocumentoReq f = editar(p, "Documento ER", jfrmDocumentoReq.class);
        // The form starts with the document's default name.
        assertEquals("SinNombre", enEDT(() -> ((javax.swing.JTextField) campo(f, "jtxtNombre")).getText()));
        escribir(f, "jtxtNombre", "Tienda");
        escribir(f, "jtxtCreador", "Acme");
        assertEquals("Modificadas las propiedades del Documento", aceptar(f));
        assertEquals("Tienda", p.docPpal.getNombre());
        assertEquals(fecha, p.docPpal.getFecha());
        assertTrue(html(p).contains("Tienda"));
        // After accepting, the main window is enabled and the form is disposed, so it is no longer
        // displayable.
        assertTrue(enEDT(p::isEnabled));
        assertFalse(enEDT(f::isDisplayable));
    }

    @Test
    void parrafo() {
        jfrmPrincipal p = arrancar();
        anadir(p, "Documento ER", "Parrafo/Glosario", jfrmParrafo.class, "Alcance");
        assertTrue(nodos(p).contains("PARR1"));
        assertTrue(html(p).contains("Alcance"));

        jfrmParrafo f = editar(p, "PARR1", jfrmParrafo.class);
        escribir(f, "jtxtNombre", "Objeto");
        aceptar(f);
        assertEquals("PARR1 Objeto", p.docPpal.getParrafo().get(0).getIdent() + " " + p.docPpal.getParrafo().get(0).getNombre());

        seleccionar(p, "PARR1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("PARR1"));
        assertTrue(p.docPpal.getParrafo().isEmpty());
        // Deletion also drops the edited name from the HTML view.
        assertFalse(html(p).contains("Objeto"));
    }

    @Test
    void reunion() {
        jfrmPrincipal p = arrancar();
        anadir(p, "Documento ER", "Reunión", jfrmReunion.class, "Arranque");
        assertTrue(nodos(p).contains("REU1"));
        assertTrue(html(p).contains("Arranque"));

        jfrmReunion f = editar(p, "REU1", jfrmReunion.class);
        escribir(f, "jtxtLugar", "Sala 2");
        JSpinner fecha = campo(f, "jSpFecha");
        // The spinner is set on the event thread to the epoch date, whose toString text the
        // reunion is then expected to hold as its date.
        enEDT(() -> fecha.setValue(new Date(0)));
        aceptar(f);
        assertEquals("REU1 Sala 2", p.docPpal.getReunion().get(0).getIdent() + " " + p.docPpal.getReunion().get(0).getLugar());
        assertEquals(new Date(0).toString(), p.docPpal.getReunion().get(0).getFecha());

        seleccionar(p, "REU1");
        popup(p, "Eliminar");
        assertTrue(p.docPpal.getReunion().isEmpty());
        assertFalse(nodos(p).contains("REU1"));
    }

    @Test
    void requisitoRestriccion() {
        jfrmPrincipal p = arrancar();
        anadir(p, "Documento ER", "Requisito Restricción", jfrmReqRestriccion.class, "Plazo");
        assertTrue(nodos(p).contains("RRE1"));
        assertTrue(html(p).contains("Plazo"));

        jfrmReqRestriccion f = editar(p, "RRE1", jfrmReqRestriccion.class);
        escribir(f, "jtxaDescripcion", "seis meses");
        aceptar(f);
        assertEquals("RRE1 seis meses", p.docPpal.getRequisitoRestriccion().get(0).getIdent() + " "
                + p.docPpal.getRequisitoRestriccion().get(0).getDescripcion());

        seleccionar(p, "RRE1");
        popup(p, "Eliminar");
        assertTrue(p.docPpal.getRequisitoRestriccion().isEmpty());
        assertFalse(nodos(p).contains("RRE1"));
    }

    @Test
    void requisitoFuncionalEditarUnoYLuegoOtroConservaSusIdents() {
        jfrmPrincipal p = arrancar();
        // Two functional requirements get RF1 and RF2 in order of creation.
        anadir(p, "Documento ER", "Resuisito Funcional", jfrmReqFuncional.class, "Alta");
        anadir(p, "Documento ER", "Resuisito Funcional", jfrmReqFuncional.class, "Baja");
        assertTrue(html(p).contains("Baja"));

        jfrmReqFuncional f = editar(p, "RF1", jfrmReqFuncional.class);
        escribir(f, "jtxtNombre", "Alta cliente");
        aceptar(f);
        f = editar(p, "RF2", jfrmReqFuncional.class);
        escribir(f, "jtxtNombre", "Baja cliente");
        aceptar(f);
        // The pairs are sorted so the check does not depend on where edited requirements sit in
        // the list.
        assertEquals(List.of("RF1 Alta cliente", "RF2 Baja cliente"),
                p.docPpal.getRequisitoFuncional().stream().map(r -> r.getIdent() + " " + r.getNombre()).sorted().toList());

        seleccionar(p, "RF2");
        popup(p, "Eliminar");
        // Deleting RF2 leaves RF1 alone in the model.
        assertEquals(List.of("RF1"), p.docPpal.getRequisitoFuncional().stream().map(RequisitoFuncional::getIdent).toList());
        assertFalse(nodos(p).contains("RF2"));
    }

    @Test
    void requisitoNoFuncionalConTrazaDeOrigen() {
        jfrmPrincipal p = arrancar();
        anadir(p, "Documento ER", "Resuisito Funcional", jfrmReqFuncional.class, "Alta");
        seleccionar(p, "Documento ER");
        boton(p, "Requisito no Funcional");
        jfrmReqNoFuncional f = ventana(jfrmReqNoFuncional.class);
        escribir(f, "jtxtNombre", "Rendimiento");
        // jbtnInsertarTOrigen opens jfrmAnadirTO; the predicate accepts any JList, so the first
        // one found gets RF1 selected, and that dialog is accepted before the outer form.
        pulsar(campo(f, "jbtnInsertarTOrigen"));
        jfrmAnadirTO to = ventana(jfrmAnadirTO.class);
        enEDT(() -> buscar(to, JList.class, l -> true).setSelectedValue("RF1", false));
        aceptar(to);
        aceptar(f);
        assertEquals(List.of("RF1"), p.docPpal.getRequisitoNoFuncional().get(0).getMOrigen());
        assertTrue(html(p).contains("Rendimiento"));

        f = editar(p, "RNF1", jfrmReqNoFuncional.class);
        escribir(f, "jtxtNombre", "Latencia");
        aceptar(f);
        // Renaming keeps the origin list [RF1].
        assertEquals("RNF1 Latencia [RF1]", p.docPpal.getRequisitoNoFuncional().get(0).getIdent() + " "
                + p.docPpal.getRequisitoNoFuncional().get(0).getNombre() + " " + p.docPpal.getRequisitoNoFuncional().get(0).getMOrigen());

        seleccionar(p, "RNF1");
        popup(p, "Eliminar");
        assertTrue(p.docPpal.getRequisitoNoFuncional().isEmpty());
    }

    @Test
    void datoEspecificoDesdeElPopupYDesdeLaBarra() {
        jfrmPrincipal p = arrancar();
        anadir(p, "Documento ER", "Requisito Información", jfrmReqInformacion.class, "Cliente");
        seleccionar(p, "RI1");
        // The first datum comes from the pop-up and the second from the toolbar with RI1 selected;
        // both are numbered within the requirement, DAT1 then DAT2.
        popup(p, "Dato especifico");
        jfrmDatoEspecifico f = ventana(jfrmDatoEspecifico.class);
        escribir(f, "jtxaDescripcion", "nombre");
        aceptar(f);
        seleccionar(p, "RI1");
        boton(p, "Dato Especifico");
        f = ventana(jfrmDatoEspecifico.class);
        escribir(f, "jtxaDescripcion", "fecha");
        aceptar(f);
        assertEquals(List.of("DAT1 nombre", "DAT2 fecha"), p.docPpal.getRequisitoInformacion().get(0).getDatoEspecifico()
                .stream().map(d -> d.getIdent() + " " + d.getDescripcion()).toList());
        assertTrue(html(p).contains("nombre"));

        f = editar(p, "DAT1", jfrmDatoEspecifico.class);
        escribir(f, "jtxaDescripcion", "apellidos");
        aceptar(f);
        assertTrue(html(p).contains("apellidos"));
        seleccionar(p, "DAT1");
        popup(p, "Eliminar");
        // Deleting DAT1 leaves DAT2 with its number unchanged.
        assertEquals(List.of("DAT2"), p.docPpal.getRequisitoInformacion().get(0).getDatoEspecifico()
                .stream().map(d -> d.getIdent()).toList());
        assertFalse(nodos(p).contains("DAT1"));
    }

    @Test
    void subobjetivoDesdeElPopupYDesdeLaBarra() {
        jfrmPrincipal p = arrancar();
        anadir(p, "Documento ER", "Objetivo", jfrmObjetivo.class, "Vender");
        seleccionar(p, "OB1");
        // As with data, subobjectives come from the pop-up and from the toolbar, numbered SUBO1
        // and SUBO2.
        popup(p, "Subobjetivo");
        jfrmSubobjetivo f = ventana(jfrmSubobjetivo.class);
        escribir(f, "jtxtNombre", "Catalogo");
        aceptar(f);
        anadir(p, "OB1", "Subobjetivo", jfrmSubobjetivo.class, "Ofertas");
        assertEquals(List.of("SUBO1 Catalogo", "SUBO2 Ofertas"), p.docPpal.getObjetivo().get(0).getSubobjetivo()
                .stream().map(o -> o.getIdent() + " " + o.getNombre()).toList());
        assertTrue(html(p).contains("SUBO1"));

        f = editar(p, "SUBO1", jfrmSubobjetivo.class);
        escribir(f, "jtxtNombre", "Rebajas");
        aceptar(f);
        // After its edit SUBO1 is expected at index 1, behind SUBO2, while keeping its ident.
        assertEquals("SUBO1 Rebajas", p.docPpal.getObjetivo().get(0).getSubobjetivo().get(1).getIdent() + " "
                + p.docPpal.getObjetivo().get(0).getSubobjetivo().get(1).getNombre());
        seleccionar(p, "SUBO1");
        popup(p, "Eliminar");
        assertEquals(1, p.docPpal.getObjetivo().get(0).getSubobjetivo().size());
        assertFalse(nodos(p).contains("SUBO1"));
    }
}
