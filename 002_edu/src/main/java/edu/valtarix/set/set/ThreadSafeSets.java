package edu.valtarix.set.set;

import edu.valtarix.global.IThreadSafe;

import java.util.Collections;
import java.util.Set;

/**
 * helper object for creating thread safe set
 */
public final class ThreadSafeSets {
    /**
     * tester for checking if a set is thread safe
     * @param set
     * @return true or false
     */
    public static boolean isThreadSafe(Set set) {
        // Only the IThreadSafe marker counts here. A set returned by Collections.synchronizedSet
        // does not implement it, so it reports false.
        if (set instanceof IThreadSafe) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * - if the set input is thread safe,return it directly.
     * - if not thread safe,create a thread safe set which will synchronize each method call
     * of the set.
     * @param set backup set
     * @return the thread safe set
     * @see java.util.Collections#synchronizedSet(Set)
     */
    public static Set toThreadSafe(Set set) {
        // A set already marked thread safe is returned as it is, so no second lock layer is added.
        if (isThreadSafe(set)) {
            return set;
        } else {
            return Collections.synchronizedSet(set);
        }
    }
}
