package vista;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro del selector de Guardar HTML: carpetas y ficheros .html o .htm.
 */
public class FiltroHTML extends FileFilter {

    @Override
    public boolean accept(File f) {
        String nombre = f.getName().toLowerCase();
        return f.isDirectory() || nombre.endsWith(".html") || nombre.endsWith(".htm");
    }

    @Override
    public String getDescription() {
        return "Página HTML (*.html, *.htm)";
    }
}
