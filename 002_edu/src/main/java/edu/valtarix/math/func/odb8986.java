package edu.valtarix.math.func;

/**
 * The inverse of a monotonic function on [x1, x2], found to the given tolerance.
 */
public class odb8986 extends InverseFunction implements odb8970 {
	public odb8986(double x1, double x2, double tolerance, RealFunction func) {
		super(x1, x2, tolerance, func);
	}
}
