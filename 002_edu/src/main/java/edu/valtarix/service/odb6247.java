package edu.valtarix.service;

/**
 * Executes the tasks handed to it.
 */
public interface odb6247 extends IExecutor {
}
