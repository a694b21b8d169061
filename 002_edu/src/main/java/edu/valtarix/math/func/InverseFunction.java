/*
 * Inverts a function numerically over a bracket [x1, x2] by repeated linear interpolation. The
 * cached values f1 and f2 come from the wrapped function, so func must be set before setX1 or
 * setX2. With the empty constructor, the order is setFunc, then setX1 and setX2, then
 * setTolerance.
 */
package edu.valtarix.math.func;

import edu.valtarix.global.Debug;

public class InverseFunction extends DelegatingFunction {
	double x1;
	double x2;
	double f1;
	double f2;
	double tolerance;
	public InverseFunction(double x1, double x2, double tolerance, RealFunction func) {
		this.func = func;
		setX1(x1);
		setX2(x2);
		this.tolerance = tolerance;
	}
	public InverseFunction() {
	}
	public void setX1(double x1) {
		this.x1 = x1;
		f1 = func.get(x1);
	}
	public void setX2(double x2) {
		this.x2 = x2;
		f2 = func.get(x2);
	}
	public void setTolerance(double tolerance) {
		this.tolerance = tolerance;
	}
	// Finds x in [x1, x2] with func(x) == y by repeatedly interpolating linearly and narrowing the interval.
	public double get(double y) {
		// The search narrows local copies, so each call starts again from the full bracket and the
		// object is not changed.
		double x1 = this.x1;
		double x2 = this.x2;
		double f1 = this.f1;
		double f2 = this.f2;
		while (true) {
			// f1 must differ from f2, or k becomes infinite or NaN; for example, with x^2 on [0,
			// 2] and y = 1, k = 0.5 and x = 0.5.
			double k = (x2 - x1) / (f2 - f1);
			double x = x1 + k * (y - f1);
			if (x2 - x1 < tolerance) {
				return x;
			}
			// If interpolation lands on or past an end, that end is returned; a trace is logged
			// when it lies further than the tolerance from y.
			if (x <= x1) {
				if (Math.abs(y - f1) > tolerance) {
					Debug.trace("odb9355");
				}
				return x1;
			}
			if (x >= x2) {
				Debug.trace("odb384");
				return x2;
			}
			double fx = func.get(x);
			// The sign of k says whether the function rises or falls, and so which end the new
			// point replaces; in the x^2 example, fx = 0.25 < 1, so x1 becomes 0.5.
			if (k > 0) {
				if (y > fx) {
					x1 = x;
					f1 = fx;
				} else {
					x2 = x;
					f2 = fx;
				}
			} else {
				if (y > fx) {
					x2 = x;
					f2 = fx;
				} else {
					x1 = x;
					f1 = fx;
				}
			}
		}
	}
}
