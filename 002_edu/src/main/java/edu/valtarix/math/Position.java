/*
 * Mutable wrapper for one int position; plus and distanceTo compute from it without changing it,
 * e.g. pos 3 gives distanceTo(7) = 4 and distanceTo(1) = -2.
 */
package edu.valtarix.math;

public final class Position {

	int pos;

	/**
	 * position on a tread axel.
	 */

	public Position(int pos) {
		this.pos = pos;
	}

	public double toDouble() {
		return pos;
	}
	
	public void setPos(int pos){
		this.pos = pos;
	}

	public int plus(int offset) {
		return pos + offset;
	}

	public int distanceTo(int other) {
		return other - pos;
	}
	
}
