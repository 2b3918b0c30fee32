/*
 * Swing window that collects a matriz's name, comments, one row type and one column type, and on
 * Aceptar either adds a new MatrizRastreabilidad to the shared DocumentoReq or rebuilds an
 * existing one under its old number. A new matriz also gets a node in the main window's tree. The
 * constructor proposes an identifier from the document's list of number flags, and Aceptar takes
 * the number the same way. editarPropiedades must be called after construction and before Aceptar
 * to switch to replace mode. Aceptar, Cancelar and the title-bar close all end with the main
 * window enabled again.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import modelo.DocumentoReq;
import modelo.MatrizRastreabilidad;

/**
 * Form for creating or editing one matriz de rastreabilidad in the document shared with the main
 * window. The row and column lists each hold one type name, chosen with jfrmAnadirF and
 * jfrmAnadirC.
 */
public class jfrmMatrizRastreabilidad extends JFrame implements Observer
{
    DocumentoReq auxDocPpal; //Documento principal
    /**
     * Main window: its tree receives the node for a new matriz, its LeeArbol is called after
     * Aceptar and Cancelar, and every exit path calls setEnabled(true) on it.
     */
    jfrmPrincipal jfaux;
    /**
     * Matriz built by the last Aceptar; it is read for the confirmation message and by update.
     */
    MatrizRastreabilidad newMR;
    /**
     * Parent node and child index where a newly created matriz is inserted in the main tree.
     */
    MutableTreeNode auxinsertNode;
    int auxinsertIndex;
    /**
     * false means Aceptar inserts a new matriz; editarPropiedades sets it to true.
     */
    private boolean editar=false;

    /** Creates new form jfrmMatrizRastreabilidad */
    public jfrmMatrizRastreabilidad(jfrmPrincipal jf, DocumentoReq docPpal, MutableTreeNode insertNode, int insertIndex)
    {
        auxinsertNode=insertNode;
        auxinsertIndex=insertIndex;
        jfaux=jf;
        auxDocPpal=docPpal;

        // The icon is loaded from the classpath folder /imagenes, so the image must be packaged
        // there.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/matrizRastr.jpg")).getImage());
        // initComponents has to run before the numbering below, because it creates jtxtId, which
        // the last line fills.
        initComponents();
        // Only a preview: Aceptar repeats the same choice and marks the flag.
        int l=0;
        int i=0;
        // cont counts the slots in the document's flag list, where slot l stands for number l+1
        // and 0 marks the number as free; i starts as the number of matrices.
        int cont= auxDocPpal.getLIdentMR().size();
        i=auxDocPpal.getMatrizRastreabilidad().size();
        // When the matrices fill every slot there is no gap to reuse, so the proposal is one past
        // the end: 3 matrices and 3 slots give 4, shown as MAT4.
        if(i==cont)
        {
            i=i+1;
        }
        else
        {
            // Reutiliza un identificador libre (marcado con 0)
            for(l=0;l<cont;l++)
            {
                if((auxDocPpal.getLIdentMR().get(l)==0))
                {
                    // The first free slot wins: with flags [1,0,0] and 1 matriz, l=1 gives i=2, so
                    // MAT2. If no slot holds 0, i keeps the matrix count.
                    i=l+1;
                    break;
                }
            }
        }
        // The identifier text is the prefix MAT followed by the decimal number.
        String ident= "MAT"+ String.valueOf(i);
        jtxtId.setText(ident);
    }

    /**
     * Creates every widget, wires each button to its handler and lays out a two-tab pane with
     * Aceptar and Cancelar stacked to its right; pack then sizes the window from the preferred
     * sizes.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jTabMatriz = new JTabbedPane();
        jpanGeneral = new JPanel();
        jLabel14 = new JLabel();
        jtxtId = new JTextField();
        jlbNombre = new JLabel();
        jtxtNombre = new JTextField();
        jlbComentarios = new JLabel();
        jScrollPane1 = new JScrollPane();
        jtxaComentarios = new JTextArea();
        jpanFilasColumnas = new JPanel();
        jlbFila = new JLabel();
        jScrollPane2 = new JScrollPane();
        jlstFila = new JList();
        jbtnAnadirFila = new JButton();
        jlbColumna = new JLabel();
        jScrollPane3 = new JScrollPane();
        jlstColumna = new JList();
        jbtnAnadirColumna = new JButton();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();

        // A title-bar close disposes the window, which fires windowClosed and so runs
        // formWindowClosed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Matriz de Rastreabilidad");
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent evt)
            {
                formWindowClosed(evt);
            }
        });

        jLabel14.setText("Identificador:");

        // The identifier is assigned by the constructor or by editarPropiedades, never typed.
        jtxtId.setEditable(false);

        jlbNombre.setText("Nombre");

        jlbComentarios.setText("Comentarios");

        jtxaComentarios.setColumns(20);
        jtxaComentarios.setRows(5);
        // The comments area starts at 5 rows by 20 columns and scrolls inside jScrollPane1.
        jScrollPane1.setViewportView(jtxaComentarios);

        GroupLayout jpanGeneralLayout = new GroupLayout(jpanGeneral);
        jpanGeneral.setLayout(jpanGeneralLayout);
        // General tab: the comments area stretches from 401 px wide, while the identifier field
        // (92 px) and the name field (226 px) keep fixed widths.
        jpanGeneralLayout.setHorizontalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 401, Short.MAX_VALUE)
                    .addComponent(jlbComentarios)
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jLabel14)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jpanGeneralLayout.createSequentialGroup()
                        .addComponent(jlbNombre)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        jpanGeneralLayout.setVerticalGroup(
            jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanGeneralLayout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(jtxtId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jlbNombre)
                    .addComponent(jtxtNombre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jlbComentarios)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                .addContainerGap())
        );

        jTabMatriz.addTab("General", jpanGeneral);

        jlbFila.setText("Filas");

        // The row list starts with the default empty model of a new JList; editarPropiedades may
        // install a filled one.
        jScrollPane2.setViewportView(jlstFila);

        jbtnAnadirFila.setText("Añadir Fila");
        jbtnAnadirFila.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnAnadirFilaActionPerformed(evt);
            }
        });

        jlbColumna.setText("Columnas");

        jScrollPane3.setViewportView(jlstColumna);

        jbtnAnadirColumna.setText("Añadir Columna");
        jbtnAnadirColumna.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnAnadirColumnaActionPerformed(evt);
            }
        });

        GroupLayout jpanFilasColumnasLayout = new GroupLayout(jpanFilasColumnas);
        jpanFilasColumnas.setLayout(jpanFilasColumnasLayout);
        // Both lists share one column and stretch from 260 px; the two add buttons share a column
        // 18 px to their right and are stretched to the same width.
        jpanFilasColumnasLayout.setHorizontalGroup(
            jpanFilasColumnasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanFilasColumnasLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpanFilasColumnasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jlbFila)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jlbColumna)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jpanFilasColumnasLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jbtnAnadirFila, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jbtnAnadirColumna, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jpanFilasColumnasLayout.setVerticalGroup(
            jpanFilasColumnasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jpanFilasColumnasLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jlbFila)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanFilasColumnasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                    .addComponent(jbtnAnadirFila))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jlbColumna)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jpanFilasColumnasLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                    .addComponent(jbtnAnadirColumna))
                .addContainerGap())
        );

        jTabMatriz.addTab("Filas y Columnas", jpanFilasColumnas);

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                jbtnCancelarActionPerformed(evt);
            }
        });

        // Content pane: the tab pane grows from 426 px, and the button column to its right starts
        // at 75 px.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabMatriz, GroupLayout.DEFAULT_SIZE, 426, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jbtnAceptar, GroupLayout.DEFAULT_SIZE, 75, Short.MAX_VALUE)
                    .addComponent(jbtnCancelar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabMatriz)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jbtnAceptar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(jbtnCancelar)))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Cancel writes nothing to the document: it only calls LeeArbol, re-enables the main window
     * and disposes this form, and that dispose also fires formWindowClosed.
     */
    private void jbtnCancelarActionPerformed(ActionEvent evt)
    {
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        this.dispose();
    }

    /**
     * Puts the form in edit mode, so Aceptar replaces the matching matriz instead of inserting a
     * new one. The identifier from MR overwrites the one the constructor proposed.
     */
    void editarPropiedades(MatrizRastreabilidad MR)
    {
        // Aceptar reads editar to choose between insert and replace, so this must run before the
        // user presses it.
        editar=true;
        jtxtId.setText(MR.getIdent());
        // Fresh models are installed only for a list that has something to show; otherwise the
        // list keeps its current model.
        DefaultListModel listModel = new DefaultListModel();
        DefaultListModel listModel2 = new DefaultListModel();

        jtxtNombre.setText(MR.getNombre());
        jtxaComentarios.setText(MR.getComentarios());

        // An empty type name means nothing was picked, so the list stays empty.
        if(!MR.getFila().isEmpty())
        {
            // Each list gets at most one entry here, which matches Aceptar reading only element 0.
            listModel.addElement(MR.getFila());
            jlstFila.setModel(listModel);
        }
        if(!MR.getColumna().isEmpty())
        {
            listModel2.addElement(MR.getColumna());
            jlstColumna.setModel(listModel2);
        }
    }

    private void jbtnAceptarActionPerformed(ActionEvent evt)
    {
        // j holds the edited matriz's own number and is used only in edit mode.
        int j=0;
        String ident=jtxtId.getText();
        // toXML drops the whole export on a null columna, so an empty list gives "".
        String fila="";
        String columna="";
        // Only element 0 is read, so a row list holding "A" and "B" gives fila = "A".
        if (jlstFila.getModel().getSize()!=0)
        {
            fila=jlstFila.getModel().getElementAt(0).toString();
        }
        if (jlstColumna.getModel().getSize()!=0)
        {
            columna=jlstColumna.getModel().getElementAt(0).toString();
        }

        int l=0;
        if (editar==false)
        {
            // Same rule as the constructor, so the number stored matches the identifier shown.
            int cont = auxDocPpal.getLIdentMR().size();
            int i=auxDocPpal.getMatrizRastreabilidad().size();
            if(i==cont)
            {
                i=i+1;
                // Grows the flag list by one slot marked 1, so slot i-1 now records number i as
                // used.
                auxDocPpal.getLIdentMR().add(1);
            }
            else
            {
                for(l=0;l<cont;l++)
                {
                    if((auxDocPpal.getLIdentMR().get(l)==0))
                    {
                        i=l+1;
                        // Marks the reused slot as taken, so the next new matriz gets a different
                        // number.
                        auxDocPpal.getLIdentMR().set(l,1);
                        break;
                    }
                }
            }

            // The tree node's label is the identifier that the returned matriz reports, not the
            // text in jtxtId.
            newMR=auxDocPpal.nuevaMatriz(i,jtxtNombre.getText(),fila,columna,jtxaComentarios.getText());
            MutableTreeNode node = new DefaultMutableTreeNode(newMR.getIdent());
            DefaultTreeModel model = (DefaultTreeModel) jfaux.getJtreDocumento().getModel();
            // insertNodeInto notifies the tree's listeners of the new child; auxinsertIndex must
            // lie between 0 and the parent's current child count.
            model.insertNodeInto(node, auxinsertNode, auxinsertIndex);

            jfaux.LeeArbol();
            // showMessageDialog is modal, so the main window is re-enabled and this form disposed
            // only after the user closes the message.
            mostrarmensaje("Insertada la Matriz "+newMR.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
        else
        {
            boolean encontrado= false;
            // The matriz keeps its own number, so its identifier and tree node stay the same.
            for (int i = 0; i < auxDocPpal.getMatrizRastreabilidad().size()&&!encontrado; i++)
            {
                // Matches on the identifier text that editarPropiedades copied into jtxtId from
                // the edited matriz.
                if(auxDocPpal.getMatrizRastreabilidad().get(i).getIdent().equals(ident))
                {
                    encontrado= true;
                    j=auxDocPpal.getMatrizRastreabilidad().get(i).getId_n();
                    // The old entry at index i is removed before nuevaMatriz builds the
                    // replacement from the form fields with the same number j; encontrado then
                    // ends the loop.
                    auxDocPpal.getMatrizRastreabilidad().remove(i);
                    newMR=auxDocPpal.nuevaMatriz(j,jtxtNombre.getText(),fila,columna,jtxaComentarios.getText());
                }
            }
            jfaux.LeeArbol();
            mostrarmensaje("Insertada la Matriz "+newMR.getNombre());
            jfaux.setEnabled(true);
            this.dispose();
        }
    }

    private void jbtnAnadirFilaActionPerformed(ActionEvent evt)
    {
        // The picker receives this form, the document and jlstFila itself, so whatever ends up in
        // that list is what Aceptar reads as fila.
        jfrmAnadirF jfF= new jfrmAnadirF(this,auxDocPpal,jlstFila);
        jfF.setVisible(true);
        // This form stays disabled while the picker is open; the picker re-enables it.
        this.setEnabled(false);
    }

    private void jbtnAnadirColumnaActionPerformed(ActionEvent evt)
    {
        // Same pattern as the row picker, applied to the column list that Aceptar reads as
        // columna.
        jfrmAnadirC jfC= new jfrmAnadirC(this,auxDocPpal,jlstColumna);
        jfC.setVisible(true);
        this.setEnabled(false);
    }

    private void formWindowClosed(WindowEvent evt)
    {
        // windowClosed also fires after the dispose() calls in Aceptar and Cancelar, so the main
        // window is re-enabled on every path, including the title-bar close.
        jfaux.setEnabled(true);
        // Detaches this form from the document's observers, so update is not called on a closed
        // form.
        auxDocPpal.deleteObserver(this);
        this.dispose();
    }

    private void mostrarmensaje(String mensaje)
    {
        // Every message uses the warning icon and the title Advertencia, including the insert
        // confirmations.
        JOptionPane.showMessageDialog(this,mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Refreshes the fields from newMR, which is set only in jbtnAceptarActionPerformed and is null
     * before that.
     */
    @Override
    public void update(Observable o, Object arg)
    {
        // String.valueOf turns a null name into the text "null" rather than failing.
        jtxtNombre.setText(String.valueOf(newMR.getNombre()));
        jtxaComentarios.setText(String.valueOf(newMR.getComentarios()));
    }

    /**
     * Widget fields, all created in initComponents and null until it runs.
     */
    private JLabel jLabel14;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JTabbedPane jTabMatriz;
    private JButton jbtnAceptar;
    private JButton jbtnAnadirColumna;
    private JButton jbtnAnadirFila;
    private JButton jbtnCancelar;
    private JLabel jlbColumna;
    private JLabel jlbComentarios;
    private JLabel jlbFila;
    private JLabel jlbNombre;
    private JList jlstColumna;
    private JList jlstFila;
    private JPanel jpanFilasColumnas;
    private JPanel jpanGeneral;
    private JTextArea jtxaComentarios;
    private JTextField jtxtId;
    private JTextField jtxtNombre;
}
