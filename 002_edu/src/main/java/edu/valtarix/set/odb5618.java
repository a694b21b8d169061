package edu.valtarix.set;

/**
 * Thrown when an item is popped from an empty container.
 */
public class odb5618 extends UnderflowException {

	private static final long serialVersionUID = 4410720155304563786L;

	public odb5618() {
		super();
	}

}
