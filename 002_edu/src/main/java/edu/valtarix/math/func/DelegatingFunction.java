/*
 * Forwards each evaluation to a wrapped function, which must be set before get is called.
 */
package edu.valtarix.math.func;

public class DelegatingFunction implements RealFunction {
	RealFunction func;
	public DelegatingFunction() {
	}
	public void setFunc(RealFunction func) {
		this.func = func;
	}
	public double get(double x) {
		return func.get(x);
	}
}
