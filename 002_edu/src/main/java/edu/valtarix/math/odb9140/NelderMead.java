package edu.valtarix.math.odb9140;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.math.func.odb9141;

/**
 * Minimizes a function with the Nelder-Mead method (aka "downhill simplex
 * method" and "amoeba" method), a commonly applied numerical method used to
 * find the minimum of an objective function in a multidimensional space.
 */
public final class NelderMead {

	/**
	 * Use the method of Nelder and Mead to find the minimum of the a function.
	 * 
	 * @param f
	 *            Function to be optimized
	 * @param ftol2
	 *            Fractional convergence tolerance to be achieved in the
	 *            function value (f)
	 * @param startPoint
	 *            Starting point as an array of doubles; receives the best
	 *            point found
	 * @return Minimum value
	 */
	public static double search(final odb9141 f, double ftol2,
			double[] startPoint) {

		final int NMAX = 5000;
		final int ndim = startPoint.length;

		// Rows of p are the ndim + 1 vertices. psum must always equal the column sums of p, and
		// tryNewPoint and the shrink step keep it that way.
		final double[][] p = new double[ndim + 1][ndim];
		double[] y = new double[ndim + 1];

		// Build the simplex
		for (int i = 0; i < (ndim + 1); i++) {
			for (int j = 0; j < ndim; j++) {
				p[i][j] = startPoint[j];
			}

			if (i != 0) {
				// Each extra vertex moves one coordinate by 3, giving axis-aligned edges of length
				// 3.
				p[i][i - 1] = p[i][i - 1] + 3;
			}
		}

		for (int i = 0; i < (ndim + 1); i++) {
			y[i] = f.get(p[i]);
		}
		double rtol;
		int nfunk;
		int ihi;
		int ilo;
		int inhi;
		double[] psum = new double[ndim];

		// Sum of the vertex coordinates in each dimension
		for (int j = 0; j < ndim; j++) {
			double sum = 0;
			for (int i = 0; i < (ndim + 1); i++) {
				sum += p[i][j];
			}

			psum[j] = sum;
		}

		nfunk = 0;
		while (true) {
			// First we must determine which point is the highest
			// (worst), next-highest, and lowest(best), by looping
			// over the points in the simplex
			ilo = 0;
			// Seeding ihi and inhi from vertices 0 and 1 keeps them distinct. This needs ndim >=
			// 1.
			if (y[0] > y[1]) {
				inhi = 1;
				ihi = 0;
			} else {
				inhi = 0;
				ihi = 1;
			}

			for (int i = 0; i < (ndim + 1); i++) {
				if (y[i] <= y[ilo]) {
					ilo = i;
				}

				if (y[i] > y[ihi]) {
					inhi = ihi;
					ihi = i;
				} else if (y[i] > y[inhi] && (i != ihi)) {
					inhi = i;
				}
			}

			// Compute the fractional range from highest to lowest
			// and return if satisfactory
			rtol = 2 * Math.abs(y[ihi] - y[ilo])
					/ (Math.abs(y[ihi]) + Math.abs(y[ilo]));

			// When y[ihi] and y[ilo] are both 0, rtol is 0/0 = NaN, so that case is tested
			// on its own.
			if (rtol < ftol2 || (y[ihi] == 0 && y[ilo] == 0)) { // If returning put best point & value in slot 0
				double dst = y[0];
				y[0] = y[ilo];
				y[ilo] = dst;
				for (int i = 0; i < ndim; i++) {
					dst = p[0][i];
					p[0][i] = p[ilo][i];
					p[ilo][i] = dst;
				}

				break;
			}

			// nfunk only approximates the evaluation count, since reflection is counted as 2 and
			// corrected afterwards.
			if (nfunk >= NMAX) {
				throw Exceptions.code("math.CAN_err_exceed_loop");
			}

			nfunk += 2;

			// Begin a new iteration. First extrapolate by a
			// factor -1 through the face of the simplex from the
			// high point
			double ytry = tryNewPoint(psum, p, y, f, ihi, -1.0);
			if (ytry <= y[ilo]) { // Gives result better than best point, so try an
				// additional extrapolation by a factor 2
				ytry = tryNewPoint(psum, p, y, f, ihi, 2.0);
			} else if (ytry >= y[inhi]) {
				// The reflected point is worse than the
				// second-highest, so look for an intermediate
				// lower point, i.e., do a one-dimensional
				// contraction
				double ysave = y[ihi];
				ytry = tryNewPoint(psum, p, y, f, ihi, 0.5);

				if (ytry >= ysave) { // Can't seem to get rid of that high point. Better
					// contract around the lowest(best) point.
					for (int i = 0; i < (ndim + 1); i++) {
						if (i != ilo) {
							for (int j = 0; j < ndim; j++) {
								// psum is used as scratch for each shrunken vertex, so it must be
								// recomputed below before tryNewPoint runs again.
								p[i][j] = psum[j] = 0.5 * (p[i][j] + p[ilo][j]);
							}

							y[i] = f.get(psum);
						}
					}

					nfunk += ndim; // Keep track of function evaluations

					for (int j = 0; j < ndim; j++) { // Recompute psum.
						double sum = 0;
						for (int i = 0; i < (ndim + 1); i++) {
							sum += p[i][j];
						}

						psum[j] = sum;
					}
				}
			} else {
				--nfunk; // Correct the evaluation count
			}
		} // Go back for the test of doneness and the next iteration.

		// Copy the best point back to the caller
		for (int i = 0; i < ndim; i++) {
			startPoint[i] = p[0][i];
		}

		// Calls f once more at the best point instead of returning y[0].
		return f.get(startPoint);
	}

	/**
	 * Function evaluation of the trying point in the simplex.
	 * 
	 * @param f
	 *            Function to be optimized
	 * @param y
	 *            Function values at the vertices in the simplex
	 * @param p
	 *            The point p is projected through the face of the simplex.
	 * @param fac
	 *            Factor
	 * @return Value of function
	 */
	static double tryNewPoint(final double[] psum, final double[][] p,
			final double[] y, final odb9141 f, final int ihi,
			final double fac) {
		int ndim = psum.length;

		double[] ptry = new double[ndim];
		// ptry = (1 - fac) * centroid of the other vertices + fac * p[ihi]. For ndim 2 and fac -1,
		// fac1 = 1 and fac2 = 2, so ptry = psum - 2 * p[ihi], the reflection.
		double fac1 = (1.0 - fac) / ndim;
		double fac2 = fac1 - fac;

		for (int i = 0; i < ndim; i++) {
			ptry[i] = psum[i] * fac1 - p[ihi][i] * fac2;
		}

		double ytry = f.get(ptry);

		// Only a strictly better point replaces the worst vertex. psum is adjusted by the
		// difference rather than summed again.
		if (ytry < y[ihi]) { // replace ihi with new point
			y[ihi] = ytry;
			for (int i = 0; i < ndim; i++) {
				psum[i] += ptry[i] - p[ihi][i];
				p[ihi][i] = ptry[i];
			}
		}

		return ytry;
	}

}
