package edu.valtarix.set.odb2087;

/**
 * The object stack of a rule processor; odb2130 implements it.
 */
public interface odb2131 extends ValueStack {

    /**
     * The object on top of the stack, the same as top().
     */
    Object odb1104();
}
