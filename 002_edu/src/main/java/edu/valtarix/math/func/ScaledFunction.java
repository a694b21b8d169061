/*
 * Shifts and stretches the argument before evaluating the wrapped function.
 */
package edu.valtarix.math.func;

public class ScaledFunction extends DelegatingFunction {
	double offset;
	/**
	 * Starts at 0, so setScale must be called before get, or the argument becomes infinite or NaN.
	 */
	double scale;
	public ScaledFunction(RealFunction func) {
		this.func = func;
	}
	public void setOffset(double offset) {
		this.offset = offset;
	}
	public void setScale(double scale) {
		this.scale = scale;
	}
	public double get(double x) {
		// Example: offset 2 and scale 3 turn get(8) into func.get(2).
		return func.get((x - offset) / scale);
	}
}
