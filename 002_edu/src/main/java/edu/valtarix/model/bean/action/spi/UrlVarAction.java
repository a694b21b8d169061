package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;

import java.util.List;

/**
 * The UrlParamAction that the url tag compiles to: the URL with its encoded parameters goes to the
 * variable.
 */
public class UrlVarAction extends UrlParamAction {
	private static final long serialVersionUID = 1L;

	public UrlVarAction(String varName, Expression valueExpr, List params) {
		super(varName, valueExpr, params);
	}
}
