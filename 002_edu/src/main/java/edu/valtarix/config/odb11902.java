package edu.valtarix.config;

import java.util.List;

/**
 * Lists the stored config rows, global and per user.
 */
public interface odb11902 {

	/** every global row */
	public List odb11945();

	/** the rows of one user */
	public List odb11946(Object user);

	/** the rows of all users */
	public List odb11947();
}
