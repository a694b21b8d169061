/*
 * Accumulates actions in one list, feeding back the tail that TagUtils.addAction returns;
 * getAction yields null when empty, the lone action, or the list.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionList;

public class ActionBuffer {
	public ActionList list = new ActionList();
	public Action tail;

	public Action getAction() {
		if (list.isEmpty()) return null;
		if (list.isSingle()) return list.getSingle();
		else return list;
	}

	public void add(Action action) {
		tail = TagUtils.addAction(list, tail, action);
	}

}
