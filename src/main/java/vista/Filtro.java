package vista;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro de los selectores de Guardar y Abrir: carpetas y documentos de requisitos (.req).
 */
public class Filtro extends FileFilter {

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".req");
    }

    @Override
    public String getDescription() {
        return "Documento de requisitos (*.req)";
    }
}
