package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.IType;

/**
 * The NewInstanceAction under the name that the loader tags create: the result is an instance of
 * the loaded type, also stored in the variable when one is named.
 */
public class odb8598 extends NewInstanceAction {
	private static final long serialVersionUID = 1L;

	public odb8598(IType type, String varName) {
		super(type, varName);
	}
}
