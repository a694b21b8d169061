/*
 * Passes its settings to XsltAction unchanged, except the XML body action, which goes through
 * ActionAdapter.adapt first.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;

/**
 * The XsltAction that the xtransform tag compiles to.
 */
public class XTransform extends XsltAction {
	private static final long serialVersionUID = 1L;

	public XTransform(Expression xml, Action xmlBody, Expression xslt, Expression xmlSystemId,
			Expression xsltSystemId, String var, String scope, Expression result) {
		// The other seven arguments keep the order in which they were received.
		super(xml, ActionAdapter.adapt(xmlBody), xslt, xmlSystemId, xsltSystemId, var, scope,
				result);
	}
}
