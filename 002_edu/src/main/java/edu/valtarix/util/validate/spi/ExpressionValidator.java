package edu.valtarix.util.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.odb840.ExpressionList;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.util.validate.Validator;

import java.util.List;
import java.util.Map;

/**
 * Validator whose test is an expression evaluated against the context map, as written in a
 * validate tag; a failure gives the error code with the evaluated arguments.
 */
public class ExpressionValidator extends Validator {
	Expression test;
	String errorCode;
	ExpressionList errorArgs;
	public ExpressionValidator(Expression test, String errorCode, ExpressionList errorArgs) {
		Debug.check(test);
		Debug.check(errorCode);
		this.test = test;
		this.errorCode = errorCode;
		this.errorArgs = errorArgs;
	}
	public ValidateException getValidateException(Object variable,
			Object context) {
		// The context must be a Map. A result that does not coerce to a boolean counts as a
		// failure.
		boolean valid = Coercions.toBoolean(test.evaluate((Map)context), false);
		if (valid) return null;
		ValidateException e = new ValidateException(errorCode);
		if (errorArgs != null) {
			// The arguments are only evaluated when the test fails.
			List args = (List)errorArgs.evaluate((Map)context);
			e.paramList(args);
		}
		return e;
	}
}
