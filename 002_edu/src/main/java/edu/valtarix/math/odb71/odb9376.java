package edu.valtarix.math.odb71;

/**
 * The strided array operations of the matrix and data view classes; each one is done by
 * ArrayMath. A range is given as start, end (exclusive) and step.
 */
public final class odb9376 {

	/**
	 * Copies the src range into the dst range; dst comes first.
	 */
	public static void odb9406(double[] dst, int dstStart, int dstEnd, int dstStep, double[] src, int srcStart, int srcStep) {
		ArrayMath.copyStrided(dst, dstStart, dstEnd, dstStep, src, srcStart, srcStep);
	}

	/**
	 * A new dense array holding the elements of the range.
	 */
	public static double[] odb6217(double[] data, int start, int end, int step) {
		return ArrayMath.extract(data, start, end, step);
	}

	public static boolean overlap(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yEnd, int yStep) {
		return ArrayMath.overlap(x, xStart, xEnd, xStep, y, yStart, yEnd, yStep);
	}

	/**
	 * Adds d to every element of the range.
	 */
	public static void odb9383(double[] data, int start, int end, int step, double d) {
		ArrayMath.addInPlace(data, start, end, step, d);
	}

	/**
	 * Adds the y range element by element to the x range.
	 */
	public static void odb9383(double[] x, int xStart, int xEnd, int xStep, double[] y, int yStart, int yStep) {
		ArrayMath.addInPlace(x, xStart, xEnd, xStep, y, yStart, yStep);
	}

	/**
	 * The element update that Matrix.updateInPlace applies to each row: ArrayMath's placeholder
	 * update, which leaves the values as they are.
	 */
	public static void odb9426(double[] data, int start, int end, int step) {
		ArrayMath.noOp(data, start, end, step);
	}

	public static double sum(double[] data, int start, int end, int step) {
		return ArrayMath.sum(data, start, end, step);
	}
}
