/*
 * Adds nothing to ValidateSetAction: the constructor passes the validator set, the variable name
 * and the rule set expression straight to it.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.util.validate.IValidatorSet;

/**
 * The ValidateSetAction that the validatorSet tag compiles to.
 */
public class ValidatorSetAction extends ValidateSetAction {
	private static final long serialVersionUID = 1L;

	public ValidatorSetAction(IValidatorSet validatorSet, String varName, Expression ruleSetExpr) {
		super(validatorSet, varName, ruleSetExpr);
	}
}
