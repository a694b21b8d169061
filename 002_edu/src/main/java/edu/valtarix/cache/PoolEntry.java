package edu.valtarix.cache;

import edu.valtarix.global.INeedClose;

/**
 * Interface of entry in an Pool
 */
public interface PoolEntry extends INeedClose {
    /**
     * @return Returns pooled object
     */
    Object getObject();

    /**
     * ObjectPool sets this once, right after the entry factory creates the entry.
     */
    void setObject(Object o);

    /**
     * ObjectPool tests this when taking or recycling an entry.
     */
    boolean isClosed();

    /**
     * Closes pooled object.
     */
    void close();

    /**
     * Checks if pooled object is closed
     *
     * @return Returns true if pooled object is closed
     */
    boolean checkClosed();

    /**
     * Allows a pooled object knows it's used now
     */
    void activate();

    /**
     * Allows a pooled object knows it's not used by client
     */
    void passivate();
}
