package edu.valtarix.service;

/**
 * Listener of the life of a process: started, stopped (after running), canceled (never run) and
 * finished with a result.
 */
public interface odb6262 {
	public void odb6267(IProcess proc);

	public void odb6268(IProcess proc);

	public void odb6269(IProcess proc);

	public void odb6272(IProcess proc);
}
