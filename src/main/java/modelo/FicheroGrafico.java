/*
 * JPA entity for a graphic file entry with a name, a java.io.File and a comment, observable by the
 * forms. The setters for ident, nombre, fichero and comentarios notify observers; setId and
 * setId_n do not. persist stores any object in its own ArquitecturaPU transaction.
 */
package modelo;

import java.io.File;
import java.io.Serializable;
import java.util.Observable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Id;
import javax.persistence.Persistence;
import javax.persistence.Table;

@Entity
@Table(name="Fichero gráfico")
public class FicheroGrafico extends Observable implements Serializable{
    private String id;
    private int id_n;
    @Id private String ident;
    @Column(name="name File") private String nombre;
    /**
     * A File holds only a pathname, so what is stored is that path as a serializable value, not
     * the bytes of the file it names.
     */
    @Column(name="file") private File fichero;
    @Column(name="comment") private String comentarios;

    public String getComentarios() {
        return comentarios;
    }

    public void setComentarios(String val) {
        comentarios = val;
        this.setChanged();
        this.notifyObservers();
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String val) {
        nombre = val;
        this.setChanged();
        this.notifyObservers();
    }
    
    public File getFichero() {
        return fichero;
    }

    /**
     * The path is kept as given; nothing here checks that the file exists or is readable.
     */
    public void setFichero(File fichero) {
        this.fichero = fichero;
        this.setChanged();
        this.notifyObservers();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getId_n() {
        return id_n;
    }

    public void setId_n(int id_n) {
        this.id_n = id_n;
    }

    
    
    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Same persistence contract as in the other entities: one transaction, with errors printed and
     * rethrown.
     */
    public void persist (Object object){
        EntityManagerFactory emf = Persistence.createEntityManagerFactory("ArquitecturaPU");
        EntityManager em = emf.createEntityManager();
        em.getTransaction().begin();
        try{
            em.persist(object);
            em.getTransaction().commit();
        }catch(Exception e){
            e.printStackTrace();
            // Rollback happens only on an active transaction, since rolling back an inactive one
            // throws IllegalStateException and would hide the original error.
            if (em.getTransaction().isActive()) em.getTransaction().rollback();
            throw e;
        }finally{
            em.close();
            emf.close();
        }
    }
    
}
