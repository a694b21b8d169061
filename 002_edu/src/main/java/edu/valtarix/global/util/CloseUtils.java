/*
 * Closes and queries objects through INeedClose and does nothing for objects that do not implement
 * it. The safeClose variants pass any exception from close to Debug.trace instead of throwing it.
 * The INeedClose overload also returns false on failure and true for null, and safeCloseAll
 * applies the Object overload to each element.
 */
package edu.valtarix.global.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.INeedClose;
import edu.valtarix.global.odb10817;

import java.util.Collection;
import java.util.Iterator;

public final class CloseUtils {

    public static boolean isClosed(Object source) {
        if (source instanceof INeedClose) return ((INeedClose)source).isClosed();
        else return true;
    }

    /**
     * This differs from isClosed: null counts as closed, but any other non-INeedClose value counts
     * as open, and odb10817 values answer through their own checkClosed.
     */
    public static boolean checkClosed(Object value) {
        if (value == null) return true;
        if (value instanceof odb10817)
            return ((odb10817)value).checkClosed();
        if (value instanceof INeedClose)
            return ((INeedClose)value).isClosed();
        return false;
    }

    public static void close(Object source) {
        if (source instanceof INeedClose) ((INeedClose)source).close();
    }

    public static void safeClose(Object source) {
        if (source instanceof INeedClose) {
            try {
                ((INeedClose)source).close();
            } catch (Exception e) {
                Debug.trace(e);
            }
        }
    }

    public static final boolean safeClose(INeedClose value) {
        if (value != null) {
            try {
                value.close();
            } catch (Exception e) {
                Debug.trace(e);
                return false;
            }
        }
        return true;
    }

    public static void safeCloseAll(Collection col) {
        for (Iterator i = col.iterator(); i.hasNext(); ) {
            safeClose(i.next());
        }
    }

}
