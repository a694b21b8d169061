package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.odb841;

/**
 * The WriteAction under the name that the value tag creates: writes a value, or the default, to the
 * output.
 */
public class odb8564 extends WriteAction {
	private static final long serialVersionUID = 1L;

	public odb8564(odb841 valueExpr, boolean escapeXml, odb841 fallbackExpr) {
		super(valueExpr, escapeXml, fallbackExpr);
	}
}
