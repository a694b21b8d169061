/*
 * A call that takes no arguments and returns one object result.
 */
package edu.valtarix.service;

public interface IResultCall {
	public Object call();
}
