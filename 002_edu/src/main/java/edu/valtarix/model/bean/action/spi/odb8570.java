package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb880;

import java.util.List;

/**
 * The ScopedAction under the name that library tags wrap their calls in: the listed variables
 * get their values back after the action.
 */
public class odb8570 extends ScopedAction {
	private static final long serialVersionUID = 1L;

	public odb8570(List keys, odb880 action) {
		super(keys, action);
	}
}
