/*
 * Mixes two functions linearly, using one fixed weight in [0, 1] for the second function.
 */
package edu.valtarix.math.func;

import edu.valtarix.global.Debug;

public class BlendedFunction implements RealFunction {
	double weight;
	RealFunction first;
	RealFunction second;
	public BlendedFunction(double weight, RealFunction first, RealFunction second) {
		// The weight is checked here, so 0 gives only the first function and 1 gives only the
		// second.
		Debug.check(weight >= 0 && weight <= 1);
		this.weight = weight;
		this.first = first;
		this.second = second;
	}
	public double get(double x) {
		return (1 - weight) * first.get(x) + weight * second.get(x);
	}
}
