/*
 * Wraps one pooled object and closes it through CloseUtils; activate and passivate do nothing.
 */
package edu.valtarix.cache.spi;

import edu.valtarix.cache.PoolEntry;
import edu.valtarix.global.util.CloseUtils;

/**
 * Default object container for a pooled instance
 *
 */
public class SimpleEntry implements PoolEntry {
    protected Object object;
    volatile boolean closed = false;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("odb12170::").append(object);
        return sb.toString();
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void close() {
        // The flag is set before the object is closed, so isClosed reports true from here on.
        closed = true;
        CloseUtils.close(object);
    }

    /**
     * True once close has been called, or when CloseUtils reports the wrapped object closed.
     */
    public boolean isClosed() {
        if (closed) {
            return true;
        }

        return CloseUtils.isClosed(object);
    }

    /**
     * Ignores the closed flag and asks CloseUtils.checkClosed about the object alone;
     * ObjectPool.cleanIdle relies on this.
     */
    public boolean checkClosed() {
        return CloseUtils.checkClosed(object);
    }

    public void activate() {
        // do nothing
    }

    public void passivate() {
        // do nothing
    }
}
