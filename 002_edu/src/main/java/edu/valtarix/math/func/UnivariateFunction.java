package edu.valtarix.math.func;

/**
 * A real function of one real variable, as integrated by the integrators and minimised along a
 * line by the minimizer.
 */
public interface UnivariateFunction extends RealFunction {
}
