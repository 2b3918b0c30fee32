/*
 * Covers participants and their organization link. The first test creates ORG1 and adds PART1
 * linked to it as a user. It checks the model, the exported resultado.xml and the HTML, then edits
 * and deletes the participant. The second test creates a participant before any organization
 * exists and checks that its empty organization is kept when it is edited after ORG1 appears.
 */
package vista;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static vista.Ventanas.*;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JComboBox;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 7: add a participant to an organization, edit it and delete it. */
class ParticipanteTest {

    @AfterEach
    void cerrar() {
        cerrarTodo();
    }

    @Test
    void anadirEditarYEliminarParticipante() throws Exception {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Organización");
        jfrmOrganizacion o = ventana(jfrmOrganizacion.class);
        escribir(o, "jtxtNombre", "Acme");
        aceptar(o);

        seleccionar(p, "Documento ER");
        boton(p, "Participante");
        jfrmParticipante f = ventana(jfrmParticipante.class);
        escribir(f, "jtxtNombre", "Ana");
        enEDT(() -> Ventanas.<JComboBox<?>>campo(f, "jcbOrganizacion").setSelectedItem("ORG1"));
        // Pressing Es usuario is what makes getEsUsuario true below.
        boton(f, "Es usuario");
        assertEquals("Insertado el Participante Ana", aceptar(f));
        assertTrue(nodos(p).contains("PART1"));
        assertEquals("ORG1", p.docPpal.getParticipante().get(0).getOrga());
        assertTrue(p.docPpal.getParticipante().get(0).getEsUsuario());
        // toXML nests the participant in the organization's entry.
        assertTrue(Files.readString(Path.of("resultado.xml")).contains("<identP>PART1</identP>"));
        assertTrue(html(p).contains("Ana"), html(p));

        seleccionar(p, "PART1");
        popup(p, "Editar propiedades");
        jfrmParticipante g = ventana(jfrmParticipante.class);
        // The combo must preselect the participant's stored organization.
        assertEquals("ORG1", Ventanas.<JComboBox<?>>campo(g, "jcbOrganizacion").getSelectedItem());
        escribir(g, "jtxtRol", "jefa");
        aceptar(g);
        assertEquals("PART1", p.docPpal.getParticipante().get(0).getIdent());
        assertEquals("jefa", p.docPpal.getParticipante().get(0).getRol());
        // Editing the role leaves the ident and the organization link unchanged.
        assertEquals("ORG1", p.docPpal.getParticipante().get(0).getOrga());

        seleccionar(p, "PART1");
        popup(p, "Eliminar");
        assertFalse(nodos(p).contains("PART1"));
        assertTrue(p.docPpal.getParticipante().isEmpty());
    }

    @Test
    void participanteSinOrganizacionLaConservaAlEditar() {
        jfrmPrincipal p = arrancar();
        seleccionar(p, "Documento ER");
        boton(p, "Participante");
        // Accepted with no input while no organization exists, so the participant gets none.
        aceptar(ventana(jfrmParticipante.class));
        seleccionar(p, "Documento ER");
        boton(p, "Organización");
        // ORG1 is added only now, so the edit form's combo offers it while the participant still
        // has no organization.
        aceptar(ventana(jfrmOrganizacion.class));

        seleccionar(p, "PART1");
        popup(p, "Editar propiedades");
        jfrmParticipante g = ventana(jfrmParticipante.class);
        // An empty selection stands for no organization, and the form must show that rather than
        // ORG1.
        assertEquals("", Ventanas.<JComboBox<?>>campo(g, "jcbOrganizacion").getSelectedItem());
        escribir(g, "jtxtRol", "jefa");
        aceptar(g);
        assertEquals("", p.docPpal.getParticipante().get(0).getOrga());
    }
}
