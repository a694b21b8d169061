/*
 * Keeps up to capacity instances for reuse as a last-in, first-out stack. getInstance returns the
 * most recently recycled instance, or null when none is stored, and never creates one. recycle
 * stores an instance only while there is room. Both methods work on the list while holding its own
 * monitor.
 */
package edu.valtarix.cache.spi;

import edu.valtarix.cache.IInstancePool;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Default storage for pending instance
 */
public class BoundedInstancePool implements IInstancePool, Serializable {
    int capacity;
    /**
     * The list is transient and is not serialized. readObject rebuilds it empty, so a deserialized
     * pool keeps its capacity but holds no instances.
     */
    transient List pool;

    public BoundedInstancePool(int capacity) {
        Debug.check(capacity > 0);
        this.capacity = capacity;
        pool = new ArrayList();
    }

    public Object getInstance(Object args) {
        synchronized (pool) {
            if (pool.size() <= 0) {
                return null;
            }
            return pool.remove(pool.size() - 1);
        }
    }

    /**
     * The timeout is ignored, so this returns at once, with null when the stack is empty.
     */
    public Object getInstance(long timeout, Object args) {
        return getInstance(args);
    }

    public boolean isInstance(Object instance) {
        throw Exceptions.notAllowed();
    }

    public boolean isAssignableFrom(Class type) {
        throw Exceptions.notAllowed();
    }

    public boolean isAssignableTo(Class type) {
        throw Exceptions.notAllowed();
    }

    public void recycle(Object instance) {
        Debug.check(instance);
        synchronized (pool) {
            // When the stack is full, the instance is dropped without being closed.
            if (pool.size() < capacity) {
                pool.add(instance);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
        pool = new ArrayList();
    }

    public void clear() {
        synchronized (pool) {
            pool.clear();
        }
    }
}
