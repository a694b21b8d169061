/*
 * Implements both odb1900 and odb3920 so that every check returns true and odb6801 returns 0. The
 * two-argument forms defer to the one-argument forms, so no node or pair of nodes is ever
 * rejected.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb3920;

public class AcceptAllFilter implements odb1900,odb3920 {
	public AcceptAllFilter() {
		super();
	}

	public int odb6801() {
		return 0;
	}

	public boolean odb4001(Object value) {
		return true;
	}

	public boolean odb4000(Object value) {
		return true;
	}

	public boolean odb4001(Object node1,Object node2) {
		return odb4001(node1);
	}

	public boolean odb4000(Object node1,Object node2) {
		return odb4000(node1);
	}


}
