/*
 * Adds, removes or clears the IProcessListener objects held by an implementing object.
 */
package edu.valtarix.service;

public interface IProcessListenerRegistry {
	public void addListener(IProcessListener listener);

	public void removeListener(IProcessListener listener);

	public void clearListeners();
}
