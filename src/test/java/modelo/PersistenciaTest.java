/*
 * Stores model objects through their own persist method in unit ArquitecturaPU, reads them back
 * with a separate EntityManager, and expects a second object with an existing ident to make
 * persist throw.
 */
package modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import org.junit.jupiter.api.Test;

/** Job 29: persist(Object) stores a model object in unit ArquitecturaPU. */
class PersistenciaTest {

    @Test
    void persistGuardaActorYListaDeOrigenes() {
        // The nanoTime suffix keeps idents unique across runs against the same store, so this test
        // does not trip the duplicate check the next test relies on.
        String sufijo = String.valueOf(System.nanoTime());
        Actor actor = new Actor();
        actor.setIdent("ACT1-" + sufijo);
        actor.setNombre("Ana");
        actor.persist(actor);

        Objetivo ob = new Objetivo();
        ob.setIdent("OB1-" + sufijo);
        ob.setMOrigen(new ArrayList<>(List.of("RF2", "RI1")));
        ob.persist(ob);

        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        // Evicting the shared cache makes find load the rows from the store rather than return
        // cached instances.
        emf.getCache().evictAll();
        EntityManager em = emf.createEntityManager();
        try {
            assertEquals("Ana", em.find(Actor.class, "ACT1-" + sufijo).getNombre());
            // The origin list must come back with both entries in the order they were stored.
            assertEquals(List.of("RF2", "RI1"), em.find(Objetivo.class, "OB1-" + sufijo).getMOrigen());
        } finally {
            em.close();
            emf.close();
        }
    }

    @Test
    void persistDeUnIdentRepetidoLanzaElFallo() {
        Actor actor = new Actor();
        actor.setIdent("ACT2-" + System.nanoTime());
        actor.persist(actor);
        Actor otro = new Actor();
        otro.setIdent(actor.getIdent());
        assertThrows(PersistenceException.class, () -> otro.persist(otro));
    }
}
