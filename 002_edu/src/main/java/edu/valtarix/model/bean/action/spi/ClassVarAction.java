package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.IType;

/**
 * The NewInstanceAction that the class-var tags compile to: an instance of the type is the result,
 * also stored in the variable when one is named.
 */
public class ClassVarAction extends NewInstanceAction {
	private static final long serialVersionUID = 1L;

	public ClassVarAction(IType type, String varName) {
		super(type, varName);
	}
}
