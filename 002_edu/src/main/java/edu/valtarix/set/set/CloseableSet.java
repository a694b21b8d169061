package edu.valtarix.set.set;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.odb153.odb5649;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * convert an existing set into a closeable set.
 * <p>
 * the set can be set to be closed, after that,
 * its iterators can not be used any more,and exception will be thrown out.
 * <p>
 * the backup set passed to the constructor must not be null.
 * <br>if the input set is thread safe, then this set will also be thread safe.
 * <br>if the input set is not thread safe, then this set will also be synchronized
 *     by def.
 */
public class CloseableSet extends SetDelegate implements INeedClose, IThreadSafe {
    //indicate if this set is closed
    protected volatile boolean closed = false;

    /**
     * This constructor stores a new HashSet, passed through
     * ThreadSafeSets.toThreadSafe as in the other constructor.
     */
    public CloseableSet() {
        this.set = ThreadSafeSets.toThreadSafe(new HashSet());
    }

    /**
     * construct a closeable set with the input set as backup store.
     * 
     * @param set
     *            the backup set.
     */
    public CloseableSet(Set set) {
        Debug.check(set);
        // An unmarked set is wrapped with Collections.synchronizedSet, so each delegated call
        // locks on that wrapper.
        this.set = ThreadSafeSets.toThreadSafe(set);
    }

    public boolean isThreadSafe() {
        // Collections.synchronizedSet return thread safe set
        return true;
    }

    /**
     * Nothing in this class sets closed back to false, so once closed the set stays closed.
     */
    protected void checkClosed() {
        if (closed) {
            throw Exceptions.closed("set.CAN_err_map_already_closed");
        }
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized void close() {
        closed = true;
    }

    protected class CloseableIterator extends odb5649 implements INeedClose, IThreadSafe {
        public CloseableIterator(Iterator iterator) {
            super(iterator);
        }

        public boolean isThreadSafe() {
            return true;
        }

        // fails once the owning set has been closed
        protected Iterator odb5653() {
            CloseableSet.this.checkClosed();
            return odb153;
        }

        public boolean isClosed() {
            return CloseableSet.this.isClosed();
        }

        /**
         * Closing one iterator closes the whole owning set. Every other iterator of this set then
         * fails its closed check as well.
         */
        public void close() {
            CloseableSet.this.close();
        }
    }

    /**
     * Each call makes a new iterator bound to this set, so it sees a close made later.
     */
    public Iterator iterator() {
        return new CloseableIterator(set.iterator());
    }
}
