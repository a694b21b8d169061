/*
 * Sleeps the current thread and rethrows any exception, interruption included, through
 * Exceptions.source.
 */
package edu.valtarix.global.util;

import edu.valtarix.global.exceptions.Exceptions;

public class ThreadUtils {

    public static void sleep(long delay) {
        try {
         Thread.sleep(delay);
     } catch (Exception e) { throw Exceptions.source(e); }

    }

}
