/*
 * Represents a real-valued function of a vector of parameters.
 */
package edu.valtarix.math.func;

public interface MultivariateFunction {
	public double get(double[] parameter);
}
