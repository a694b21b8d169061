package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;

/**
 * The SetPropertyAction under the name that the set tag creates for a target and a property.
 */
public class odb8572 extends SetPropertyAction {
	private static final long serialVersionUID = 1L;

	public odb8572(odb841 nameExpr, odb841 propertyExpr, odb841 valueExpr, odb841 defaultExpr,
			String scope) {
		super(nameExpr, propertyExpr, valueExpr, defaultExpr, scope);
	}
}
