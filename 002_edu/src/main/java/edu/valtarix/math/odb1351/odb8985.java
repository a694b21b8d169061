package edu.valtarix.math.odb1351;

/**
 * Reads vectors and matrices from files in the MatrixIO format.
 */
public class odb8985 extends MatrixIO {

	/**
	 * Column 0 of the matrix in the file.
	 */
	public static double[] odb9002(String fileName) {
		return readVector(fileName);
	}

	/**
	 * The whole matrix in the file, flattened row by row.
	 */
	public static double[] odb9182(String fileName) {
		return ArrayMath.flatten(read(fileName));
	}
}
