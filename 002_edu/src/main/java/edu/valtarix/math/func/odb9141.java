package edu.valtarix.math.func;

/**
 * A real function of a vector argument, as the simplex search minimises it.
 */
public interface odb9141 extends MultivariateFunction {
}
