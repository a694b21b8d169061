package edu.valtarix.model.bean.action.spi;

import edu.valtarix.util.validate.IValidator;

/**
 * The ValidateAction that a validate tag outside a validator set compiles to.
 */
public class ValidateTest extends ValidateAction {
	private static final long serialVersionUID = 1L;

	public ValidateTest(IValidator validator, String varName) {
		super(validator, varName);
	}
}
