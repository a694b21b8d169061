package edu.valtarix.math.odb1351;

/**
 * The array operations of the QP solver and the frontier on row-major m-by-n matrices held in
 * flat double arrays; each one is done by ArrayMath.
 */
public class odb8984 {

	public static double[] make(int n, double value) {
		return ArrayMath.make(n, value);
	}

	public static double[] make(int m, int n, double value) {
		return ArrayMath.make(m, n, value);
	}

	public static double max(double[] x) {
		return ArrayMath.max(x);
	}

	/**
	 * An m-by-n matrix of ones.
	 */
	public static double[] odb5118(int m, int n) {
		return ArrayMath.ones(m, n);
	}

	/**
	 * An m-by-n matrix of zeros.
	 */
	public static double[] odb4296(int m, int n) {
		return ArrayMath.zeros(m, n);
	}

	/**
	 * The dot product of x and y.
	 */
	public static double odb5203(double[] x, double[] y) {
		return ArrayMath.dot(x, y);
	}

	/**
	 * Sets row i of the m-by-n matrix A to row.
	 */
	public static void odb9177(double[] A, int m, int n, int i, double[] row) {
		ArrayMath.setRow(A, m, n, i, row);
	}

	/**
	 * x' A x, with A n-by-n and n the length of x.
	 */
	public static double odb9180(double[] A, double[] x) {
		return ArrayMath.quadraticForm(A, x);
	}

	/**
	 * The full symmetric n-by-n matrix from its upper triangle S of n(n+1)/2 values, listed row by
	 * row with the diagonal first.
	 */
	public static double[] odb9181(double[] S) {
		int n = (int) Math.round((Math.sqrt(8.0 * S.length + 1) - 1) / 2);
		return ArrayMath.symmetricFromUpper(S, n);
	}

	/**
	 * The Euclidean norm of x.
	 */
	public static double odb9213(double[] x) {
		return ArrayMath.norm(x);
	}

	/**
	 * Solves A x = b for the m-by-n matrix A.
	 */
	public static void odb9169(double[] A, int m, int n, double[] b, double[] x) {
		ArrayMath.solve(A, m, n, b, x);
	}

	/**
	 * The offset of element (i, j) of an m-by-n matrix.
	 */
	public static int odb9221(int m, int n, int i, int j) {
		return ArrayMath.index(m, n, i, j);
	}

	/**
	 * The dot product of row i of the m-by-n matrix A with x.
	 */
	public static double odb9229(double[] A, int m, int n, double[] x, int i) {
		return ArrayMath.rowDot(A, m, n, x, i);
	}

	/**
	 * The dot product of column j of the m-by-n matrix A with x.
	 */
	public static double odb9230(double[] A, int m, int n, double[] x, int j) {
		return ArrayMath.columnDot(A, m, n, x, j);
	}
}
