package edu.valtarix.set.odb2087;

/**
 * A stack of values that rules push, pop and read while a document is processed.
 */
public interface ValueStack extends StackOps {

    /**
     * The value on top, the same as peek().
     */
    Object top();
}
