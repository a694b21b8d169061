package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;

/**
 * The SynchronizedAction under the name that the synchronized tag creates: runs the body holding
 * the monitor of the lock value.
 */
public class odb8585 extends SynchronizedAction {
	private static final long serialVersionUID = 1L;

	public odb8585(odb841 lockExpr, odb880 action) {
		super(lockExpr, action);
	}
}
