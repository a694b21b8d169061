/*
 * A process that is itself cancelable and can be handed a separate ICancelable as its canceler.
 */
package edu.valtarix.service;

public interface ICancelMonitor extends ICancelable, IProcess{
	public void setCanceler(ICancelable canceler);
}
