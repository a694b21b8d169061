package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;

/**
 * The ForEachAction loop under the name that the forEach tag creates: items go to the child
 * actions in turn.
 */
public class odb8592 extends ForEachAction {
	private static final long serialVersionUID = 1L;

	public odb8592(odb841 items) {
		super(items);
	}
}
