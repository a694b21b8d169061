/*
 * Makes the wrapped function odd by mirroring it: f(-x) = -f(x) for negative arguments.
 */
package edu.valtarix.math.func;

public class OddExtension extends DelegatingFunction {
	public OddExtension(RealFunction func) {
		this.func = func;
	}
	public double get(double x) {
		if (x < 0) {
			return -func.get(-x);
		} else {
			return func.get(x);
		}
	}
}
