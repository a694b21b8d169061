/*
 * Minimal executor contract that accepts a Runnable; when it runs and on which thread are left to
 * the implementation.
 */
package edu.valtarix.service;

public interface IExecutor {
	public void execute(Runnable task);
}
