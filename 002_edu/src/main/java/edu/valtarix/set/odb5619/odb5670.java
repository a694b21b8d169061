package edu.valtarix.set.odb5619;

/**
 * Thread-safe bounded queue that servers and queue workers pass their tasks through: push adds
 * at the end and pop takes from the front, as in BoundedStack.
 */
public class odb5670 extends BoundedStack {

    private static final long serialVersionUID = -1779436350184612330L;

}
