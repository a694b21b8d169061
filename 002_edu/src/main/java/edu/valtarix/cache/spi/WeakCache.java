/*
 * Holds entries in a WeakHashMap behind a synchronized wrapper. An entry can vanish once its key
 * is no longer strongly reachable elsewhere, and calls from several threads are serialized.
 */
package edu.valtarix.cache.spi;

import edu.valtarix.cache.ICache;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class WeakCache implements ICache, Serializable {
    transient Map items = Collections
            .synchronizedMap(new WeakHashMap());

    public void set(Object key, Object object) {
        items.put(key, object);
    }

    public Object get(Object key) {
        return items.get(key);
    }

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
     * items is transient and is rebuilt here as an empty synchronized weak map, so cached entries
     * do not survive serialization.
     */
    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        items = Collections.synchronizedMap(new WeakHashMap());
    }
}
