package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;

/**
 * The SetVarAction under the name that the set, path and var tags create: stores a value under a
 * variable name.
 */
public class odb8575 extends SetVarAction {
	private static final long serialVersionUID = 1L;

	public odb8575(String varName, odb841 valueExpr, odb841 defaultExpr, String scope) {
		super(varName, valueExpr, defaultExpr, scope);
	}
}
