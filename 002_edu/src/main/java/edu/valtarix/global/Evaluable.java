package edu.valtarix.global;

/**
 * Marks a function that the expression evaluator may call directly with the evaluated arguments.
 */
public interface Evaluable{
}
