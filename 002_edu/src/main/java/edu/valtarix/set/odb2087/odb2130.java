package edu.valtarix.set.odb2087;

/**
 * LIFO stack of values, top at the end of the list; Stack with top().
 */
public class odb2130 extends Stack implements odb2131 {

    private static final long serialVersionUID = -3562917486020374197L;

    public odb2130() {
        super();
    }

    public Object top() {
        return peek();
    }

    public Object odb1104() {
        return peek();
    }
}
