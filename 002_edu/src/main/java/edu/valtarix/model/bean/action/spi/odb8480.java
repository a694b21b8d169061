package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb880;

/**
 * The WrappedAction under the name that the compilers wrap actions in to add filters to them.
 */
public class odb8480 extends WrappedAction {
	private static final long serialVersionUID = 1L;

	public odb8480(odb880 action) {
		super(action);
	}
}
