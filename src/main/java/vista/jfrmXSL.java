/*
 * A small window for choosing one of two display styles, shown as image-only radio buttons.
 * Aceptar passes the choice to the main window as a boolean, true for the default style and false
 * for the modern one. It then calls the main window's LeeArbol, re-enables that window and closes.
 * Cancelar and closing the window only re-enable the main window and dispose, leaving the style as
 * it was.
 */
package vista;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;

public class jfrmXSL extends javax.swing.JFrame {

    /**
     * Main window that receives the chosen style and is re-enabled when this window closes.
     */
    jfrmPrincipal jfaux;

    /** Creates new form jfrmXSL */
    public jfrmXSL(jfrmPrincipal jf) {

        //se identifica la clase padre
        jfaux = jf;
        // Like the radio button icons, this path is resolved against the classpath.
        setIconImage(new ImageIcon(getClass().getResource("/imagenes/xsl.jpg")).getImage());
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // The group makes the two radio buttons exclusive. Since the default one starts selected,
        // one of them is always selected when Aceptar runs.
        buttonGroup1 = new ButtonGroup();
        jbtnAceptar = new JButton();
        jbtnCancelar = new JButton();
        jrbtnDefault = new JRadioButton();
        jrbtnEstiloModerno = new JRadioButton();

        // Disposing fires windowClosed, so formWindowClosed also runs after the buttons call
        // dispose.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Elección de estilo");
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jbtnAceptar.setText("Aceptar");
        jbtnAceptar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnAceptarActionPerformed(evt);
            }
        });

        jbtnCancelar.setText("Cancelar");
        jbtnCancelar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbtnCancelarActionPerformed(evt);
            }
        });

        buttonGroup1.add(jrbtnDefault);
        jrbtnDefault.setSelected(true);
        // No text is set, so the image is the whole label. The selected icon replaces it when
        // chosen, because a custom icon hides the usual radio dot.
        jrbtnDefault.setIcon(new ImageIcon(getClass().getResource("/imagenes/estiloNormal.jpg"))); // NOI18N
        jrbtnDefault.setSelectedIcon(new ImageIcon(getClass().getResource("/imagenes/estiloNormalSel.jpg"))); // NOI18N

        buttonGroup1.add(jrbtnEstiloModerno);
        // Only the modern option has a tooltip. The default option shows its image alone.
        jrbtnEstiloModerno.setToolTipText("Estilo Moderno");
        jrbtnEstiloModerno.setIcon(new ImageIcon(getClass().getResource("/imagenes/estiloMod.jpg"))); // NOI18N
        jrbtnEstiloModerno.setSelectedIcon(new ImageIcon(getClass().getResource("/imagenes/estiloModSel.jpg"))); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(jrbtnDefault).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jrbtnEstiloModerno)).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap(448, Short.MAX_VALUE).addComponent(jbtnAceptar).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jbtnCancelar).addGap(428, 428, 428)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jrbtnDefault).addComponent(jrbtnEstiloModerno)).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jbtnAceptar).addComponent(jbtnCancelar)).addContainerGap(19, Short.MAX_VALUE)));
        pack();
    }// </editor-fold>//GEN-END:initComponents
    /** evento del boton jbtnAceptarActionPerformed */
    private void jbtnAceptarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnAceptarActionPerformed

        //si se ha seleccionado el estilo moderno se pone el estilo a false
        if (jrbtnEstiloModerno.isSelected()) {
            jfaux.setEstilo(false);
            mostrarmensaje("Seleccionado el estilo moderno");
        } else {
            //si no se ha seleccionado el estilo moderno se pone el estilo a true
            jfaux.setEstilo(true);
            mostrarmensaje("Seleccionado el estilo por defecto");
        }
        // Called only after setEstilo, so it runs with the new style value already set.
        jfaux.LeeArbol();
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnAceptarActionPerformed
    /** evento del boton CancelarActionPerformed */
    private void jbtnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbtnCancelarActionPerformed

        // Leaves the style untouched and skips LeeArbol, unlike Aceptar.
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_jbtnCancelarActionPerformed
    /** evento del cierre de la ventana */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed

        // Also reached after the buttons' own dispose calls, so the main window is re-enabled on
        // every path.
        jfaux.setEnabled(true);
        dispose();
    }//GEN-LAST:event_formWindowClosed

    /** muestra un mensaje de advertencia */
    private void mostrarmensaje(String mensaje) {
        // The modal dialog blocks until dismissed, so Aceptar's refresh and dispose wait for the
        // user.
        JOptionPane.showMessageDialog(this, mensaje, "Advertencia", JOptionPane.WARNING_MESSAGE);
    }

//GEN-BEGIN:variables
    // Variables declaration - do not modify                     
    private ButtonGroup buttonGroup1;
    private JButton jbtnAceptar;
    private JButton jbtnCancelar;
    private JRadioButton jrbtnDefault;
    private JRadioButton jrbtnEstiloModerno;
    // End of variables declaration//GEN-END:variables
}
