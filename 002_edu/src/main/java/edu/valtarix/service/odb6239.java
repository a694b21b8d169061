package edu.valtarix.service;

/**
 * A task that is called for a result.
 */
public interface odb6239 {
	public Object call();
}
