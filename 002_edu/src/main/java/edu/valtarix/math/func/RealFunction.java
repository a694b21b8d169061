package edu.valtarix.math.func;

/**
    A real value function with a one dimention real type parameter.
 */
public interface RealFunction {

	/**
	 * Returns the function value at the given parameter; implementations define any domain limits.
	 */
	public double get(double parameter);

}
