/*
 * Contract reporting whether an implementation is thread-safe.
 */
package edu.valtarix.global;

/**
 * Support thread-safe.
 */
public interface IThreadSafe{
	public boolean isThreadSafe();
}
