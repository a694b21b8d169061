package edu.valtarix.math.odb71.odb142;

/**
 * A vector: a data view used for the rows and columns of a Matrix.
 */
public class odb9374 extends DataView {

	public odb9374() {
	}

	/**
	 * A compact copy, with its own data.
	 */
	public odb9374 copy() {
		DataView c = super.copy();
		odb9374 v = new odb9374();
		v.attach(c.getData(), c.getStart(), c.getEnd(), c.getStep());
		return v;
	}
}
