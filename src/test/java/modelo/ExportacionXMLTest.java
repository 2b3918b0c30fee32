/*
 * Builds one requirements document holding an element of every kind, writes it with toXML to
 * resultado.xml in the working directory, then parses that file with DOM and checks identifiers
 * and nesting with XPath string queries. documentoCompleto is public static so other tests can
 * reuse the same fixture. A second test drives GestorDocus to check document numbering and where
 * an edited document ends up in its list.
 */
package modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

/** toXML, which every view rests on, and the document list (job 30). */
public class ExportacionXMLTest {

    /** A document holding one element of every kind, built through its nuevoX calls. */
    public static DocumentoReq documentoCompleto() {
        DocumentoReq doc = new DocumentoReq();
        doc.setNombre("Doc");
        // The use case is made first because its ident feeds nuevoPaso, and the step's ident feeds
        // nuevaExcepcion; that is how the chained idents such as "EXCU1. PCU1. CU1" checked below
        // arise.
        CasodeUso cu = doc.nuevoCU(1, "Alta", false, "ev", 2, "dia", "pre", "post", "Alta", "Alta", "Alta", "Alta");
        PasoCU paso = cu.nuevoPaso(1, cu.getIdent(), false, "", true, false, false, "", "", "registra", 1, "s", "");
        paso.nuevaExcepcion(1, paso.getIdent(), "falla", "aborta", true, false, false, "", "", "avisa", 1, "s", "");
        doc.nuevaSeccion(1, "Intro", true, false, false, "c");
        doc.nuevoParrafo(1, "P", "texto", true, "c");
        doc.nuevoFichero(1, "F", new File("a.png"), "c");
        doc.nuevaOrga(1, "Acme", "calle", "1", "2", new ArrayList<String>(), "c");
        // The participant names "ORG1", the ident the organization above gets from number 1, and
        // the XML test expects it nested as PartiO under that organization.
        doc.nuevoPart(1, "Eva", "jefa", "ORG1", true, false, false);
        doc.NuevoReu(1, "R", "sala", "hoy", "todos", "ok");
        doc.nuevoRes(1, "RR", "d", "Alta", "Alta", "Alta", "Alta", new ArrayList<String>(), new ArrayList<String>());
        // nuevoRI returns the new requirement, so nuevoDato chains onto it and gives the DAT1
        // checked in the XML.
        doc.nuevoRI(1, "RI", "c", 1, "dia", 1, "dia", 1, 1, "Alta", "Alta", "Alta", "Alta",
                new ArrayList<String>(), new ArrayList<String>()).nuevoDato(1, "dato");
        doc.nuevoRF(1, "RF1", "d", "Alta", "Alta", "Alta", "Alta", new ArrayList<String>(), new ArrayList<String>());
        doc.nuevoRF(2, "RF2", "d", "Alta", "Alta", "Alta", "Alta", new ArrayList<String>(), new ArrayList<String>());
        doc.nuevoNRF(1, "RNF", "s", "Alta", "Alta", "Alta", "Alta", new ArrayList<String>(), new ArrayList<String>());
        doc.nuevoA(1, "Ana", "d");
        // The second list carries "RF2", and nuevoSubObj chains on the returned objective, giving
        // the SUBO1 checked in the XML.
        doc.nuevoObjetivo(1, "OB", "d", "Alta", "Alta", "Alta", "Alta",
                new ArrayList<String>(), new ArrayList<String>(List.of("RF2"))).nuevoSubObj(1, "S", "sub", "Alta", "Alta", "Alta", "Alta");
        // Rows are functional requirements and columns are objectives, so the two RFs and OB1 fill
        // the matrix whose column and rows the XML test reads.
        doc.nuevaMatriz(1, "M", "RequisitoFuncional", "Objetivo", "c");
        return doc;
    }

    @Test
    void toXMLEscribeCadaElementoLaOrganizacionConSuParticipanteYLaMatriz() throws Exception {
        DocumentoReq doc = documentoCompleto();
        // Removing an earlier output first means the parse can only succeed on what this toXML
        // call writes; File.delete just returns false if nothing is there.
        new File("resultado.xml").delete();
        doc.toXML();

        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("resultado.xml"));
        XPath x = XPathFactory.newInstance().newXPath();
        assertEquals("CU1", x.evaluate("//CasodeUso/identificacion", xml));
        assertEquals("PCU1. CU1", x.evaluate("//CasodeUso/PasoCU/identP", xml));
        assertEquals("EXCU1. PCU1. CU1", x.evaluate("//CasodeUso/PasoCU/ExcepcionCU/identE", xml));
        for (String ident : new String[] {"SECC1", "PARR1", "FICH1", "ORG1", "PART1", "REU1", "RRE1", "RI1",
                "RF1", "RF2", "RNF1", "OB1", "MAT1"}) {
            // count() yields a number that evaluate renders as "1" only when exactly one direct
            // child of Documento carries that ident; the ident doubles as the failure message.
            assertEquals("1", x.evaluate("count(/xml/Documento/*[ident='" + ident + "'])", xml), ident);
        }
        assertEquals("ACT1", x.evaluate("//Actor/identificacion", xml));
        assertEquals("DAT1", x.evaluate("//RequisitoInformacion/DatoEsp/ident", xml));
        assertEquals("SUBO1", x.evaluate("//Objetivo/Subobjetivo/identSO", xml));
        assertEquals("PART1", x.evaluate("//Organizacion/PartiO/identP", xml));
        assertEquals("OB1", x.evaluate("//MatrizRastreabilidad/mColumna/cm", xml));
        assertEquals("tr2", x.evaluate("//MatrizRastreabilidad/mFila[fm='RF2']/aux/traza", xml));
        assertEquals("tr1", x.evaluate("//MatrizRastreabilidad/mFila[fm='RF1']/aux/traza", xml));
    }

    @Test
    void gestorDocusCreaYEditaDocumentos() {
        GestorDocus gd = new GestorDocus();
        gd.NuevoDocu(1, "Uno", "hoy", "yo", "tu", "c");
        gd.NuevoDocu(2, "Dos", "hoy", "yo", "tu", "c");
        gd.NuevoDocu(3, "Tres", "hoy", "yo", "tu", "c");
        gd.editarDocu(1, "Uno bis", "mañana", "yo", "tu", "c");
        DocumentoReq editado = gd.editarDocu(1, "Uno ter", "mañana", "yo", "tu", "c");

        assertEquals("DOCR1", editado.getIdent());
        // The twice-edited DOCR1 keeps its ident, appears only once, and is expected at the end of
        // the list, after the untouched documents.
        assertEquals(List.of("DOCR2", "DOCR3", "DOCR1"), gd.getDocReq().stream().map(DocumentoReq::getIdent).toList());
        assertEquals("Uno ter", gd.getDocReq().get(2).getNombre());
    }
}
