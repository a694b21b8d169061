package edu.valtarix.java.odb6721.odb6979;

/**
 * A source built on another source; stopping it stops the one below.
 */
public abstract class odb10101 implements odb10102 {
	protected final odb10102 source;

	public odb10101(odb10102 source) {
		this.source = source;
	}

	public void stop() {
		source.stop();
	}
}
