/*
 * Drives the program's real Swing windows from a test thread: arrancar closes every window, runs
 * Controlador.main and waits for the main frame, and the other helpers find buttons, menu items,
 * tree nodes and private fields and act on them. Each read or change of a component runs through
 * enEDT, which executes the work on the event dispatch thread and hands back its result. Clicks
 * are queued rather than awaited, so a modal dialog they open cannot block the test. The
 * responder, mensaje and elegirFichero helpers then poll through esperarA for that dialog and
 * close it, failing after ten seconds.
 */
package vista;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import controlador.Controlador;

/**
 * Test helper: starts the program, drives its real windows on the event thread and answers the
 * modal messages and file choosers they open.
 */
final class Ventanas {

    private Ventanas() {
    }

    /** Starts the program as the README does and returns its main window. */
    static jfrmPrincipal arrancar() {
        // Windows left open by an earlier test are disposed first, so ventana can only match the
        // frame this start creates.
        cerrarTodo();
        Controlador.main(new String[0]);
        // main may show the frame later on the event thread, so ventana polls until one is
        // showing.
        return ventana(jfrmPrincipal.class);
    }

    static void cerrarTodo() {
        enEDT(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    static void enEDT(Runnable r) {
        // Wraps the Runnable as a Callable that returns null, so both overloads share one path;
        // the null result is discarded.
        enEDT(() -> {
            r.run();
            return null;
        });
    }

    static <T> T enEDT(Callable<T> c) {
        // A list holds the result because the lambda passed to invokeAndWait cannot assign a local
        // variable.
        List<T> res = new ArrayList<>();
        // invokeAndWait throws an Error when called from the event thread itself, so the task runs
        // directly in that case.
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return c.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    res.add(c.call());
                } catch (Exception e) {
                    // Checked exceptions are wrapped here; invokeAndWait reports them as
                    // InvocationTargetException, which the catch below turns into an
                    // AssertionError that fails the test.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Holds exactly one element, because invokeAndWait returned normally only after the add
        // ran.
        return res.get(0);
    }

    /** Clicks the button on the event thread; returns once the click ran or opened a modal dialog. */
    static void pulsar(AbstractButton b) {
        // invokeLater is used instead of invokeAndWait because doClick does not return until any
        // modal dialog it opens is closed, which would hang the test.
        SwingUtilities.invokeLater(b::doClick);
        // The empty task is queued behind the click, so it runs once the click's handler returns
        // or once a modal dialog's own event loop starts pumping events.
        enEDT(() -> { });
    }

    static void boton(Container c, String textoOAyuda) {
        // Matching the tooltip as well as the text lets icon-only toolbar buttons be found; the
        // first match in depth-first order wins.
        pulsar(buscar(c, AbstractButton.class,
                b -> textoOAyuda.equals(b.getText()) || textoOAyuda.equals(b.getToolTipText())));
    }

    static void menu(jfrmPrincipal p, String texto) {
        pulsar(itemMenu(p.getJMenuBar(), texto));
    }

    /** Opens the tree's pop-up for the selected node and clicks one of its items. */
    static void popup(jfrmPrincipal p, String texto) {
        JMenuItem item = enEDT(() -> {
            JPopupMenu m = p.getJtreDocumento().getComponentPopupMenu();
            // Showing the menu fires its popup listeners before the item is looked up; it is
            // hidden again before the click is queued.
            m.show(p.getJtreDocumento(), 5, 5);
            JMenuItem i = itemMenu(m, texto);
            m.setVisible(false);
            return i;
        });
        pulsar(item);
    }

    private static JMenuItem itemMenu(MenuElement raiz, String texto) {
        for (MenuElement e : raiz.getSubElements()) {
            // A JMenu is also a JMenuItem, so submenus are skipped as matches and searched
            // recursively instead; the first leaf whose text matches exactly is returned, or null
            // if none does.
            if (e instanceof JMenuItem && !(e instanceof JMenu) && texto.equals(((JMenuItem) e).getText())) {
                return (JMenuItem) e;
            }
            JMenuItem i = itemMenu(e, texto);
            if (i != null) {
                return i;
            }
        }
        return null;
    }

    /** Selects the tree node whose label is etiqueta. */
    static void seleccionar(jfrmPrincipal p, String etiqueta) {
        enEDT(() -> {
            DefaultMutableTreeNode n = nodo(p, etiqueta);
            if (n == null) {
                // fail throws, so the selection below is never reached; the message lists every
                // label the tree held.
                fail("no node " + etiqueta + " in " + nodos(p));
            }
            p.getJtreDocumento().setSelectionPath(new TreePath(n.getPath()));
        });
    }

    static DefaultMutableTreeNode nodo(jfrmPrincipal p, String etiqueta) {
        return enEDT(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) p.getJtreDocumento().getModel().getRoot();
            // With duplicate labels, the first node in pre-order is returned.
            for (Object o : Collections.list(raiz.preorderEnumeration())) {
                if (o.toString().equals(etiqueta)) {
                    return (DefaultMutableTreeNode) o;
                }
            }
            return null;
        });
    }

    /** Labels of every tree node, root first, in pre-order. */
    static List<String> nodos(jfrmPrincipal p) {
        return enEDT(() -> {
            DefaultMutableTreeNode raiz = (DefaultMutableTreeNode) p.getJtreDocumento().getModel().getRoot();
            List<String> l = new ArrayList<>();
            for (Object o : Collections.list(raiz.preorderEnumeration())) {
                l.add(o.toString());
            }
            return l;
        });
    }

    /** Text content of the main window's HTML pane. */
    static String html(jfrmPrincipal p) {
        return enEDT(() -> {
            JTextPane pane = campo(p, "jtxpDocumento");
            // getText over the whole length returns the document's text without its markup.
            return pane.getDocument().getText(0, pane.getDocument().getLength());
        });
    }

    /** The last shown window of this class, waited for. */
    static <T extends Window> T ventana(Class<T> clase) {
        return esperarA(() -> {
            T encontrada = null;
            for (Window w : Window.getWindows()) {
                // The loop keeps overwriting, so the last match in getWindows order wins; null
                // while none is showing makes esperarA keep polling.
                if (clase.isInstance(w) && w.isShowing()) {
                    encontrada = clase.cast(w);
                }
            }
            return encontrada;
        }, clase.getSimpleName());
    }

    /** Answers the open message or question with valor and returns its text. */
    static String responder(int valor) {
        JOptionPane pane = enDialogo(JOptionPane.class);
        // The message is read before answering, since setting the value closes the dialog.
        String texto = String.valueOf(pane.getMessage());
        enEDT(() -> pane.setValue(valor));
        // Lets the events queued by the dialog closing run before the test continues.
        enEDT(() -> { });
        return texto;
    }

    /** Waits for a shown dialog that holds a component of the given class and returns it. */
    private static <T extends Component> T enDialogo(Class<T> clase) {
        return esperarA(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    // The first component of the class found in any showing dialog is returned.
                    T t = buscarOpcional((JDialog) w, clase, x -> true);
                    if (t != null) {
                        return t;
                    }
                }
            }
            return null;
        }, clase.getSimpleName());
    }

    static String mensaje() {
        return responder(JOptionPane.OK_OPTION);
    }

    static void elegirFichero(File f) {
        elegirFichero(f, true);
    }

    /** Selects f in the open file chooser, then approves or cancels it. */
    static void elegirFichero(File f, boolean aprobar) {
        JFileChooser fc = enDialogo(JFileChooser.class);
        enEDT(() -> {
            fc.setSelectedFile(f);
            if (aprobar) {
                // Approving or cancelling closes the chooser's dialog and decides what its show
                // method returns to the program.
                fc.approveSelection();
            } else {
                fc.cancelSelection();
            }
        });
        enEDT(() -> { });
    }

    /** Presses Aceptar on the form and returns the message it shows. */
    static String aceptar(Window form) {
        boton(form, "Aceptar");
        return mensaje();
    }

    static void escribir(Object form, String campo, String texto) {
        // The named field must hold a JTextComponent, otherwise the cast throws
        // ClassCastException.
        enEDT(() -> ((JTextComponent) campo(form, campo)).setText(texto));
    }

    @SuppressWarnings("unchecked")
    static <T> T campo(Object o, String nombre) {
        // getDeclaredField sees only fields declared in that exact class, so the search climbs the
        // superclass chain; the declaration nearest the object's own class wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                // Lets private fields be read.
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + nombre + " in " + o.getClass());
    }

    static <T extends Component> T buscar(Container c, Class<T> clase, Predicate<T> cond) {
        T t = buscarOpcional(c, clase, cond);
        if (t == null) {
            fail("no " + clase.getSimpleName() + " found in " + c.getClass().getSimpleName());
        }
        return t;
    }

    /**
     * Searches depth-first, testing each child before descending into it, and returns null when
     * nothing matches.
     */
    private static <T extends Component> T buscarOpcional(Container c, Class<T> clase, Predicate<T> cond) {
        for (Component hijo : c.getComponents()) {
            if (clase.isInstance(hijo) && cond.test(clase.cast(hijo))) {
                return clase.cast(hijo);
            }
            if (hijo instanceof Container) {
                T t = buscarOpcional((Container) hijo, clase, cond);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static <T> T esperarA(Callable<T> c, String que) {
        // Polls every 50 ms for up to 10000 ms; each poll runs on the event thread, so it sees
        // component state consistently.
        long fin = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < fin) {
            T t = enEDT(c);
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for " + que);
    }
}
