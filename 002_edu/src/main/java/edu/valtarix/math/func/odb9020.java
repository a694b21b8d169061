package edu.valtarix.math.func;

/**
 * The weighted blend of two functions: weight * first + (1 - weight) * second.
 */
public class odb9020 extends BlendedFunction implements odb8970 {
	public odb9020(double weight, RealFunction first, RealFunction second) {
		super(1 - weight, first, second);
	}
}
