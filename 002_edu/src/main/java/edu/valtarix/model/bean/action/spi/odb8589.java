package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb4537;
import edu.valtarix.java.odb840.odb841;

/**
 * The ThrowAction under the name that the throw tag creates: throws an evaluated exception or one
 * built from a class name or an error code.
 */
public class odb8589 extends ThrowAction {
	private static final long serialVersionUID = 1L;

	public odb8589(odb841 thrownExpr, String className, String errorCode,
			odb4537 paramsExpr) {
		super(thrownExpr, className, errorCode, paramsExpr);
	}
}
