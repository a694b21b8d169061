/*
 * Sends a header with the name and size, then each element from top to bottom via peek(i), then a
 * closing bracket, to Debug.trace.
 */
package edu.valtarix.set.odb2087;

import edu.valtarix.global.Debug;

/**
 * Prints tracing information in an stack for debugging purposes
 *
 */
public final class StackTrace {

    public static void trace(StackOps stack, String name) {
        Debug.trace(new StringBuffer("CAN_stack::").append(name)
                    .append(",")
                    .append(stack.size())
                    .append("[").toString());
        int n = stack.size();
        for (int i=0; i<n; i++) {
            Debug.trace(stack.peek(i));
        }
        Debug.trace("]");
    }

}
