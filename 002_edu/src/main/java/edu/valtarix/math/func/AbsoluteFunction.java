/*
 * Evaluates the wrapped function at the absolute value of the argument.
 */
package edu.valtarix.math.func;

public class AbsoluteFunction extends DelegatingFunction {
	public AbsoluteFunction(RealFunction func) {
		this.func = func;
	}
	public double get(double x) {
		return func.get(Math.abs(x));
	}
}
