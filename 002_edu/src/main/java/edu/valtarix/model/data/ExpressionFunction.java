package edu.valtarix.model.data;

/**
 * A function that expressions call, on a target (null for a plain call) with the evaluated
 * arguments.
 */
public interface ExpressionFunction extends Function
{
}
