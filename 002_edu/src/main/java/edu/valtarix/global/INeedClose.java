/*
 * Contract for resources that can be closed and queried for closed state.
 */
package edu.valtarix.global;

/**
 * Need close.
 */
public interface INeedClose{
	public boolean isClosed();
	public void close();
}
