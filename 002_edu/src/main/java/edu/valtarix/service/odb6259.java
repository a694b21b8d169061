package edu.valtarix.service;

/**
 * Adds, removes and clears the {@link odb6262} listeners of a process.
 */
public interface odb6259 {
	public void odb6261(odb6262 listener);

	public void odb6264(odb6262 listener);

	public void odb6266();
}
