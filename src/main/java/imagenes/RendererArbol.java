/*
 * Tree cell renderer that lets the default renderer set up the label and then replaces its icon
 * according to the node's text. One ImageIcon per node kind is loaded when the renderer is built
 * and reused on every call. The substring tests run one after another without else, so when a text
 * matches several of them, the icon of the last matching test is the one shown.
 */
package imagenes;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree renderer that picks an icon from substrings of each node's text. The icons are read from
 * the classpath, so they are found wherever the program runs from.
 */
public class RendererArbol extends DefaultTreeCellRenderer{
    /**IMÁGENES DIFERENTES PARA CADA TIPO DE NODO**/
    
                    ImageIcon actor = new ImageIcon(getClass().getResource("/imagenes/actor.jpg"));
                    /**
                     * The leading slash makes getResource resolve each path from the classpath
                     * root rather than from the package of this class.
                     */
                    ImageIcon casouso = new ImageIcon(getClass().getResource("/imagenes/casouso.jpg"));
                    ImageIcon datoEsp = new ImageIcon(getClass().getResource("/imagenes/datoEspecifico.jpg"));
                    ImageIcon docum = new ImageIcon(getClass().getResource("/imagenes/documento.jpg"));
                    ImageIcon parrafo = new ImageIcon(getClass().getResource("/imagenes/parrafo.jpg"));
                    ImageIcon excepcion = new ImageIcon(getClass().getResource("/imagenes/excepcion.jpg"));
                    ImageIcon funcional = new ImageIcon(getClass().getResource("/imagenes/funcional.jpg"));
                    ImageIcon informacion = new ImageIcon(getClass().getResource("/imagenes/informacion.jpg"));
                    ImageIcon nofuncional = new ImageIcon(getClass().getResource("/imagenes/nofuncional.jpg"));
                    ImageIcon objetivo = new ImageIcon(getClass().getResource("/imagenes/objetivo.jpg"));
                    ImageIcon participante = new ImageIcon(getClass().getResource("/imagenes/participante.jpg"));
                    ImageIcon paso = new ImageIcon(getClass().getResource("/imagenes/paso.jpg"));
                    ImageIcon restriccion = new ImageIcon(getClass().getResource("/imagenes/restriccion.jpg"));
                    ImageIcon reunion = new ImageIcon(getClass().getResource("/imagenes/reunion.jpg"));
                    ImageIcon subobjetivo = new ImageIcon(getClass().getResource("/imagenes/subobjetivo.jpg"));
                    ImageIcon matriz = new ImageIcon(getClass().getResource("/imagenes/matrizRastr.jpg"));
                    ImageIcon fichero = new ImageIcon(getClass().getResource("/imagenes/ficherografico.JPG"));
                    ImageIcon seccion = new ImageIcon(getClass().getResource("/imagenes/seccion.jpg"));
                    ImageIcon organizacion = new ImageIcon(getClass().getResource("/imagenes/organizacion.jpg"));
                    
    public RendererArbol() {
        super();
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The superclass call sets the text, the colours and the default leaf, open or closed icon
        // for this row; returning this relies on that state, and any test below that matches only
        // replaces the icon.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        // The cast requires every node in the tree model to be a DefaultMutableTreeNode; any other
        // node type throws ClassCastException here.
        DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) value;
        // DEPENDIENDO DEL NOMBRE DEL NODO SE METE UNA IMAGEN U OTRA
        
                if(nodo.toString().contains("ACT")){
                    setIcon(actor);
                }
                
                // contains matches anywhere in the text and is case-sensitive: EXCU1 and PCU3 both
                // contain CU and get this icon first, and only the later startsWith tests replace
                // it.
                if(nodo.toString().contains("CU")){
                    setIcon(casouso);
                }
                
                if(nodo.toString().contains("DAT")){
                    setIcon(datoEsp);
                }
                
                if(nodo.toString().contains("Documento")){
                    setIcon(docum);
                }
                
                if(nodo.toString().contains("PARR")){
                    setIcon(parrafo);
                }
                
                if(nodo.toString().startsWith("EXCU")){
                    setIcon(excepcion);
                }

                if(nodo.toString().contains("RF")){
                    setIcon(funcional);
                }
                
                // RI is only two letters and can match inside longer words in a node's text; any
                // later test that matches still overrides it.
                if(nodo.toString().contains("RI")){
                    setIcon(informacion);
                }
                
                
                // RNF1 contains neither RF nor RI, as N separates R and F, so only this test
                // matches it.
                if(nodo.toString().contains("RNF")){
                    setIcon(nofuncional);
                }
                
                if(nodo.toString().contains("OB")){
                    setIcon(objetivo);
                }
                
                if(nodo.toString().contains("PART")){
                    setIcon(participante);
                }
                
                
                // A step text built by CasodeUso.nuevoPaso looks like PCU3. Login; it takes the
                // step icon here, but the free text after the dot is still tested below, so a name
                // containing ORG would end with the organisation icon.
                if(nodo.toString().startsWith("PCU")){
                    setIcon(paso);
                }
                
                if(nodo.toString().contains("RRE")){
                    setIcon(restriccion);
                }
                
                if(nodo.toString().contains("REU")){
                    setIcon(reunion);
                }
                
                
                if(nodo.toString().contains("SUBO")){
                    setIcon(subobjetivo);
                }
                
                if(nodo.toString().contains("MAT")){
                    setIcon(matriz);
                }
                
                
                if(nodo.toString().contains("FICH")){
                    setIcon(fichero);
                }
                
                if(nodo.toString().contains("SECC")){
                    setIcon(seccion);
                }
                
                if(nodo.toString().contains("ORG")){
                    setIcon(organizacion);
                }
                
            // Text matching none of the tests keeps the icon chosen by the superclass call.
            return this;    
    }
}
