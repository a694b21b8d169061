/*
 * Accepts every node like AcceptAllFilter, but each check first writes a Debug.trace line with a
 * label and its arguments, so the trace shows the order of filter calls. The two-argument forms
 * trace under the labels odb7203 and odb7204 rather than their own names, and odb6801 returns 0.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb3920;

public class TracingFilter implements odb1900,odb3920 {
	public TracingFilter() {
		super();
	}

	public int odb6801() {
		return 0;
	}

	public boolean odb4001(Object lastNode) {
		Debug.trace("odb4001:"+lastNode);
		return true;
	}

	public boolean odb4000(Object lastNode) {
		Debug.trace("odb4000:"+lastNode);
		return true;
	}

	public boolean odb4001(Object lastNode,Object node) {
		Debug.trace("odb7203:"+lastNode+","+node);
		return true;
	}

	public boolean odb4000(Object lastNode,Object node) {
		Debug.trace("odb7204:"+lastNode+","+node);
		return true;
	}


}
