package edu.valtarix.set;

/**
 * Thrown when an item is pushed into a full bounded container.
 */
public class odb5616 extends OverflowException {

	private static final long serialVersionUID = -2915380371458046261L;

	public odb5616() {
		super();
	}

}
