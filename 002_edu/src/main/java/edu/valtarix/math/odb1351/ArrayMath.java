/*
 * Provides static helpers on double arrays. Matrices are flat row-major arrays with m rows and n
 * columns, with element (i, j) at i*n + j, as index computes. The helpers cover building arrays,
 * row and column access, permutation, reshaping, vector statistics and products. solve hands
 * linear systems to LUDecomposition with singular repair turned on, and main checks that
 * symmetricFromUpper unpacks correctly.
 */
package edu.valtarix.math.odb1351;

import edu.valtarix.global.Debug;

public final class ArrayMath {
//======================================================================
// Utility Functions
//----------------------------------------------------------------------
	public static boolean isClose(double x1, double x2, double tolerance) {
		// The test is strict, so a tolerance of 0 never matches, and any NaN gives false.
		if (Math.abs(x1 - x2) < tolerance) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * NaN passes through unchanged, because both comparisons are false for it.
	 */
	public static double limit(double x, double lower, double upper) {
		if (x < lower) {
			return lower;
		}
		if (x > upper) {
			return upper;
		}
		return x;
	}

	public static double[] copy(double[] x) {
		int n = x.length;
		double[] result = new double[n];
		System.arraycopy(x, 0, result, 0, n);
		return result;
	}

	/**
	 * Returns the identity permutation {0, ..., n-1}, which LUDecomposition uses as its starting
	 * pivot order.
	 */
	public static int[] sequence(int n) {
		int[] result = new int[n];
		for (int i = 0; i < n; i++) {
			result[i] = i;
		}
		return result;
	}

	public static double[] ones(int m, int n) {
		return make(m, n, 1.0);
	}

	public static double[] zeros(int m, int n) {
		return make(m, n, 0.0);
	}

	/**
	 * Only the diagonal entries i*n + i are set to 1; every other entry stays 0 from allocation.
	 */
	public static double[] identity(int n) {
		double[] result = new double[n * n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				result[i * n + i] = 1;
			}
		}
		return result;
	}

	public static double[] make(int n, double value) {
		double[] result = new double[n];
		for (int i = 0; i < n; i++) {
			result[i] = value;
		}
		return result;
	}

	public static double[] make(int m, int n, double value) {
		// m*n is plain int arithmetic, so very large sizes overflow.
		return make(m * n, value);
	}

//======================================================================
// Matrix Functions
//----------------------------------------------------------------------
	public static void getRow(double[] A, int m, int n, int i, double[] out) {
		System.arraycopy(A, i * n, out, 0, n);
	}

	/**
	 * out must hold at least m entries, one for each row.
	 */
	public static void getColumn(double[] A, int m, int n, int j, double[] out) {
		for (int i = 0; i < m; i++) {
			out[i] = A[i * n + j];
		}
	}

	public static void setRow(double[] A, int m, int n, int i, double[] row) {
		System.arraycopy(row, 0, A, i * n, n);
	}

	public static void setColumn(double[] A, int m, int n, int j, double[] column) {
		for (int i = 0; i < m; i++) {
			A[i * n + j] = column[i];
		}
	}
//======================================================================
// Permute
//----------------------------------------------------------------------
	public static void permute(double[] b, int[] perm, double[] out) {
		Debug.check(b.length == perm.length);
		Debug.check(b.length == out.length);
		int n = perm.length;
		for (int i = 0; i < n; i++) {
			out[i] = b[perm[i]];
		}
	}
//======================================================================
// Flatten & Reshape
//----------------------------------------------------------------------
	public static double[] flatten(double[][] A) {
		int m = A.length;
		// The column count comes from the first row, so every row must be at least that long, and
		// an empty outer array throws here.
		int n = A[0].length;
		double[] result = new double[m * n];
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				result[index(m, n, i, j)] = A[i][j];
			}
		}
		return result;
	}

	/**
	 * Does the inverse of flatten: A must hold at least m*n entries in row-major order.
	 */
	public static double[][] reshape(double[] A, int m, int n) {
		double[][] result = new double[m][n];
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				result[i][j] = A[i * n + j];
			}
		}
		return result;
	}
//======================================================================
// Vector Algebra
//----------------------------------------------------------------------
 	public static double norm(double[] x) {
		int n = x.length;
		double result = 0.0;
		for (int i = 0; i < n; i++) {
			double xi = x[i];
			result += xi * xi;
		}
		return Math.sqrt(result);
	}

 	public static double dot(double[] x, double[] y) {
		Debug.check(x.length == y.length);
		double result = 0.0;
		int n = x.length;
		for (int i = 0; i < n; i++) {
			result += x[i] * y[i];
		}
		return result;
	}

	/**
	 * An empty array gives 0.0/0, which is NaN.
	 */
	public static double mean(double[] x) {
		double result = 0.0;
		int n = x.length;
		for (int i = 0; i < n; i++) {
			result += x[i];
		}
		return result / n;
	}

	/**
	 * Returns the L1 norm, the sum of absolute values.
	 */
	public static double absSum(double[] x) {
		int n = x.length;
		double result = 0.0;
		for (int i = 0; i < n; i++) {
			result += Math.abs(x[i]);
		}
		return result;
	}
	/**
	 * Returns the sample standard deviation from the sum and the sum of squares, dividing by n -
	 * 1; for {1, 2, 3}: d = 14, m = 6, and (14 - 36/3)/2 = 1 gives 1.
	 */
	public static double std(double[] x) {
		double result = 0.0;
		int n = x.length;
		double m = 0;
		double d = 0;
		for (int i = 0; i < n; i++) {
			d += x[i] * x[i];
			m += x[i];
		}
		result = Math.sqrt((d - m * m / n) / (n - 1));
		return result;
	}
	/**
	 * Starts from x[0], so an empty array throws.
	 */
	public static double max(double[] x) {
		int n = x.length;
		double m = x[0];
		for (int i = 1; i < n; i++) {
			if (x[i] > m) {
				m = x[i];
			}
		}
		return m;
	}
	public static double maxAbs(double[] x) {
		int n = x.length;
		if (n == 1) {
			return Math.abs(x[0]);
		}
		double result = Math.abs(x[0]);
		double d;
		for (int i = 1; i < n; i++) {
			d = x[i];
			if (Math.abs(d) > result) {
				result = Math.abs(d);
			}
		}
		return result;
	}
	public static double min(double[] x) {
		int n = x.length;
		double m = x[0];
		for (int i = 1; i < n; i++) {
			if (x[i] < m) {
				m = x[i];
			}
		}
		return m;
	}
	/**
	 * m is not read; only the row length n sets the stride.
	 */
	public static int index(int m, int n, int i, int j) {
		return i * n + j;
	}
	/**
	 * Returns entry i of A times x, so x needs n entries.
	 */
	public static double rowDot(double[] A, int m, int n, double[] x, int i) {
		double result = 0.0;
		for (int j = 0; j < n; j++) {
			result += A[index(m, n, i, j)] * x[j];
		}
		return result;
	}
	/**
	 * Returns entry j of A transposed times x, so x needs m entries.
	 */
	public static double columnDot(double[] A, int m, int n, double[] x, int j) {
		double result = 0.0;
		for (int i = 0; i < m; i++) {
			result += A[index(m, n, i, j)] * x[i];
		}
		return result;
	}
	/**
	 * Computes x^T A x, with A taken as an n by n matrix where n is the length of x.
	 */
	public static double quadraticForm(double[] A, double[] x) {
		double result = 0.0;
		int n= x.length;
		for (int i=0;i<n;i++) {
			for (int j=0;j<n;j++) {
				result += A[index(n, n, i, j)] * x[i] * x[j];
			}
		}
		return result;
	}
	/**
	 * Repair is on, so near-zero pivots are replaced by a small threshold and a result is returned
	 * instead of a failed pivot check.
	 */
	public static void solve(double[] A, int m, int n, double[] b, double[] x) {
		LUDecomposition lu=new LUDecomposition();
		lu.decompose(A,m,n,true);
		lu.solve(b,x);
	}
	/**
	 * S holds the upper triangle row by row, diagonal first, in n(n+1)/2 entries, and each entry
	 * is mirrored below the diagonal.
	 */
	public static double[] symmetricFromUpper(double[] S, int n) {
		double[] result=new double[n*n];
		int k=0;
		for (int i=0;i<n;i++) {
			result[i*n+i]=S[k];
			k++;
			for (int j=i+1;j<n;j++) {
				result[i*n+j]=S[k];
				result[j*n+i]=S[k];
				k++;
			}
		}
		return result;
	}
	/**
	 * Arrays of different lengths are never close, while two empty arrays are.
	 */
	public static boolean isClose(double[] a,double[] b,double tolerance) {
		if (a.length!=b.length) {
			return false;
		}
		int n=a.length;
		for (int i=0;i<n;i++) {
			if (!isClose(a[i],b[i],tolerance)) {
				return false;
			}
		}
		return true;
	}
	public static void main(String[] args) {
		double[] S = {1, 2, 3, 4, 5, 6};
		double[] expected = {
			1,2,3,2,4,5,3,5,6
		};
		double[] full = symmetricFromUpper(S, 3);
		Debug.check(isClose(full,expected,1e-5));
	}

}
