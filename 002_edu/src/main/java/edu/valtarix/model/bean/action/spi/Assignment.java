package edu.valtarix.model.bean.action.spi;

/**
 * Marks the actions that assign a value, to a variable or to the result.
 */
public interface Assignment {
}
