/*
 * Callbacks for four lifecycle transitions of an IProcess, each given the process concerned.
 */
package edu.valtarix.service;

public interface IProcessListener {
	public void onStarting(IProcess p);

	public void onStarted(IProcess p);

	public void onStopping(IProcess p);

	public void onStopped(IProcess p);
}
