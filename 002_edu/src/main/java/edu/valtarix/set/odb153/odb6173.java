package edu.valtarix.set.odb153;

/**
 * Loop state of a loop without items or bounds: moveNext counts the passes, so index and count
 * tell how far the loop has gone; the same as SimpleLoopState.
 */
public class odb6173 extends SimpleLoopState {

	public odb6173() {
		super();
	}
}
