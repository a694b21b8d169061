package edu.valtarix.math.func;

/**
 * A real function of one real variable, as the solvers and the distribution helpers use it.
 */
public interface odb8970 extends RealFunction {
}
