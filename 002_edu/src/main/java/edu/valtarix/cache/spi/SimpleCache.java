/*
 * Maps keys to cached objects in a Hashtable. Each call is synchronized on its own, and a null key
 * or value is rejected with NullPointerException.
 */
package edu.valtarix.cache.spi;

import edu.valtarix.cache.ICache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * Cache backed by a Hashtable; its items are not serialized.
 *
 */
public class SimpleCache implements ICache, Serializable {
    transient Map items = new Hashtable();

    public void set(Object key, Object object) {
        items.put(key, object);
    }

    public Object get(Object key) {
        return items.get(key);
    }

    /**
     * Drops the removed value; remove returns it instead, or null when the key is absent.
     */
    public void removeItem(Object key) {
        items.remove(key);
    }

    public Object remove(Object key) {
        return items.remove(key);
    }

    public void clear() {
        items.clear();
    }

    /**
     * items is transient, so a deserialized cache starts empty.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        items = new Hashtable();
    }
}
