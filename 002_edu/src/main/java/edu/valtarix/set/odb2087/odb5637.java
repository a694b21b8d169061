package edu.valtarix.set.odb2087;

/**
 * Prints the content of a stack for debugging.
 */
public final class odb5637 {

    /**
     * Traces the stack from the top down under the given name; see StackTrace.trace.
     */
    public static void trace(StackOps stack, String name) {
        StackTrace.trace(stack, name);
    }
}
