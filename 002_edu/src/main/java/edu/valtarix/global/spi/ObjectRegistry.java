/*
 * Keeps objects in a hash table keyed by IUnique values, so lookups rely on the keys' equals and
 * hashCode. registerAll takes odb7768 pairs and registers each first element as the key for its
 * second. unregisterAll takes the keys themselves. The args parameters are accepted but never
 * read.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.IUnique;
import edu.valtarix.global.odb10833;
import edu.valtarix.model.data.odb7768;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
   default implementation for register/unregister objects
 */
public class ObjectRegistry implements odb10833, Serializable {
    Map objects = new Hashtable();

    public boolean exists(IUnique key) {
        return objects.containsKey(key);
    }
    public void register(IUnique key, Object object, Object args) {
        // Registering a key that is already present replaces its object without error; Hashtable
        // throws on a null key or object.
        objects.put(key, object);
    }
    public void unregister(IUnique key, Object args) {
        objects.remove(key);
    }
    public void registerAll(Collection coll, Object args) {
        for (Iterator it = coll.iterator(); it.hasNext(); ) {
            odb7768 rm = (odb7768) it.next();
            this.register((IUnique)rm.getFirst(), rm.getSecond(), args);
        }
    }
    public void unregisterAll(Collection coll, Object args) {
        for (Iterator it = coll.iterator(); it.hasNext(); ) {
            this.unregister((IUnique)it.next(), args);
        }
    }
    public Collection objects() {
        // This is the table's live value view, so later registrations show through it.
        return objects.values();
    }
    public Object getObject(IUnique id) {
        return objects.get(id);
    }
}
