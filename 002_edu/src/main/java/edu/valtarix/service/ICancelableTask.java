/*
 * A Runnable that can also be canceled and asked about its cancel and done state.
 */
package edu.valtarix.service;

public interface ICancelableTask extends Runnable, ICancelable {
	
}
