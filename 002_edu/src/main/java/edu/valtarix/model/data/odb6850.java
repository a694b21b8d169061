package edu.valtarix.model.data;

/**
 * A function invoked on a target with its arguments; the member is that of IFunction.
 */
public interface odb6850 extends IFunction
{
}
