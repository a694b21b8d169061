package edu.valtarix.model.bean.action.odb881.spi;

/**
 * Marks a filter that opens a variable scope when it is entered and closes it on exit.
 */
public interface ScopeHook {
}
