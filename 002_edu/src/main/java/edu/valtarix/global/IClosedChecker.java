/*
 * Contract for objects that report their closed state through checkClosed.
 */
package edu.valtarix.global;

public interface IClosedChecker{
	public boolean checkClosed();
}
