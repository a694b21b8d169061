package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;

/**
 * Collects the actions of one element in output order; each action is joined after the last one
 * through ActionUtils.addAction, so adjacent actions may merge.
 */
public class odb8229 {
	odb3296 group = new odb3296();
	odb880 tail;

	public void odb3307(odb880 action) {
		tail = ActionUtils.addAction(group, tail, action);
	}

	/**
	 * Null when empty, the action itself when only one was added.
	 */
	public odb880 getAction() {
		if (group.isEmpty())
			return null;
		if (group.odb8142())
			return group.odb8141();
		return group;
	}
}
