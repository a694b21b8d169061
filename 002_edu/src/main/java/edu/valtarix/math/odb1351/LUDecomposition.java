/*
 * Factors a matrix into unit lower and upper triangular parts, stored together in lu, with partial
 * pivoting. decompose must run before solve. pivot records which original row sits at each
 * position, and sign flips with each swap. solve first runs checkPivots, which may overwrite tiny
 * diagonal entries in lu. It then permutes b and substitutes forward through L and back through U.
 */
package edu.valtarix.math.odb1351;

import edu.valtarix.global.Debug;

public class LUDecomposition {
	double[] lu;
	int m;
	int n;
	int sign;
	private int[] pivot;
	double singularThreshold=1e-10;
	boolean repairSingular=true;
	public LUDecomposition() {
	}

	// LU decomposition with partial pivoting; row swaps are recorded in pivot and sign.
	public void decompose(double[] a, int m, int n, boolean repairSingular) {
		// The input is copied, so the caller's array is not changed.
		lu = ArrayMath.copy(a);
		this.m = m;
		this.n = n;
		this.repairSingular = repairSingular;
		pivot = ArrayMath.sequence(m);
		sign = 1;
		double[] column = new double[m];
		for (int j = 0; j < n; j++) {
			ArrayMath.getColumn(lu, m, n, j, column);
			for (int i = 0; i < m; i++) {
				// For rows above the diagonal this gives U entries; for rows below, it gives L
				// entries that are not yet divided.
				int limit = Math.min(i, j);
				double s = 0.0;
				for (int k = 0; k < limit; k++) {
					s += lu[i * n + k] * column[k];
				}
				column[i] -= s;
				lu[i * n + j] = column[i];
			}
			int pivotRow = j;
			for (int i = j + 1; i < m; i++) {
				if (Math.abs(column[i]) > Math.abs(column[pivotRow])) {
					pivotRow = i;
				}
			}
			if (pivotRow != j) {
				// Whole rows are swapped, including the L factors already found, so L stays
				// consistent with the pivot order.
				for (int k = 0; k < n; k++) {
					double t = lu[pivotRow * n + k];
					lu[pivotRow * n + k] = lu[j * n + k];
					lu[j * n + k] = t;
				}
				int k = pivot[pivotRow];
				pivot[pivotRow] = pivot[j];
				pivot[j] = k;
				sign = -sign;
			}

			// A zero pivot leaves the column undivided.
			if ((j < m) & (lu[j * n + j] != 0 )) {
				for (int i = j + 1; i < m; i++) {
					lu[i * n + j] /= lu[j * n + j];
				}
			}
		}

	}

	/**
	 * With repair on, each diagonal entry below 1e-10 in magnitude becomes plus or minus the
	 * threshold, keeping its sign (zero becomes positive), so the change lasts in lu.
	 */
	public boolean checkPivots() {
		for (int j = 0; j < n; j++) {
			if (Math.abs(lu[j * n + j]) < singularThreshold) {
				if (!repairSingular) {
					return false;
				} else {
					Debug.trace("math.odb2575::" + j + "," + lu[j * n + j]);
					lu[j * n + j] = lu[j * n + j] >= 0 ? singularThreshold : -singularThreshold;
				}

			}
		}
		return true;
	}

	public void solve(double[] b, double[] x) {
		Debug.check(b.length == x.length);
		Debug.check(b.length == m);
		Debug.check(checkPivots());
		ArrayMath.permute(b, pivot, x);
		// This is forward substitution with unit-diagonal L, so no division is needed.
		for (int k = 0; k < n; k++) {
			for (int i = k + 1; i < n; i++) {
				x[i] -= x[k] * lu[i * n + k];
			}
		}
		// Back substitution divides by each U diagonal entry, which checkPivots has kept away from
		// zero.
		for (int k = n - 1; k >= 0; k--) {
			x[k] /= lu[k * n + k];
			for (int i = 0; i < k; i++) {
				x[i] -= x[k] * lu[i * n + k];
			}
		}
	}
	public static void main(String[] args) {
		double[] A = new double[9];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				// The entries are rows {0,1,2}, {1,3,5} and {2,5,8}; the last row equals twice the
				// second minus the first, so the matrix is singular.
				A[i * 3 + j] = i * j + j + i;
			}
		}
		LUDecomposition lu = new LUDecomposition();
		lu.decompose(A, 3, 3, false);
	}

}
