/*
 * Finds a root of a one-variable function: expandBracket widens the interval [x1, x2] until the
 * endpoint values differ in sign, then solve halves it until it is narrower than tolerance. x1 and
 * x2 are fields that both methods overwrite, so a later solve on the same instance starts from the
 * last bracket and not from the defaults.
 */
package edu.valtarix.math.odb79;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.math.func.odb8970;

public final class BracketSolver {

	int maxBracketIter = 50;

	int maxIter = 40;

	double expansionFactor = 1.6;

	double x1 = -0.1;

	double x2 = 0.1;

	double tolerance = 1e-8;

	public void setBracketIter(int t) {
		maxBracketIter = t;
	}

	public void setMaxIter(int t) {
		maxIter = t;
	}

	public void setExpansionFactor(double e) {
		expansionFactor = e;
	}

	public void setX1(double x) {
		x1 = x;
	}

	public void setX2(double x) {
		x2 = x;
	}

	public void setTolerance(double t) {
		tolerance = t;
	}

	public void expandBracket(odb8970 func) {
		for (int i = 0; i <= maxBracketIter; i++) {
			double f1 = func.get(x1);
			double f2 = func.get(x2);

			if (f1 * f2 <= 0) {
				// init range has root
				return;
			} else {
				// enlarge init range adaptively
				if (Math.abs(f1) < Math.abs(f2)) {
					// The endpoint with the smaller magnitude is pushed outward: with the defaults
					// -0.1 and 0.1 and factor 1.6, x1 becomes -0.1 + 1.6 * (-0.2) = -0.42.
					x1 = x1 + expansionFactor * (x1 - x2);
				} else {
					x2 = x2 + expansionFactor * (x2 - x1);
				}
			}
		}

		// cannot find init range
		throw Exceptions.code("math.CAN_err_find_zero_not_find_init_range");
	}

	public double solve(odb8970 func) {
		try {

			expandBracket(func);

			for (int i = 0; i < maxIter; i++) {

				if (Math.abs(x2 - x1) < tolerance) {
					return (x2 + x1) / 2;
				}

				double f1 = func.get(x1);
				double f2 = func.get(x2);
				double fMiddle = func.get((x1 + x2) / 2);

				if (f1 == 0.0) {
					return x1;
				}

				if (f2 == 0.0) {
					return x2;
				}

				if (fMiddle == 0.0) {
					return (x1 + x2) / 2;
				}

				// Keeps the half whose ends have opposite signs; if neither half does, for example
				// when the midpoint shares a sign with both ends, an error is thrown.
				if (f1 * fMiddle < 0) {
					x2 = (x1 + x2) / 2;
				} else if (fMiddle * f2 < 0) {
					x1 = (x1 + x2) / 2;
				} else {
					throw Exceptions.code("math.CAN_err_find_zero");
				}

			}
		} catch (Exception e) {
			// Any exception, including a failed bracket, is traced and passed on to the caller.
			Debug.trace(e);
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new RuntimeException(e);
		}

		// Reached when maxIter halvings end before the width drops below tolerance; the current
		// midpoint is returned anyway.
		return (x1 + x2) / 2;
	}

}
