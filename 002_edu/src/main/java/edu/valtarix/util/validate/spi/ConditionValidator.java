/*
 * Validates by evaluating a condition against the context and, unless it coerces to true,
 * returning a ValidateException with the error code and optionally evaluated arguments.
 */
package edu.valtarix.util.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb4537;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.validate.ValidateException;
import edu.valtarix.util.validate.Validator;

import java.util.List;
import java.util.Map;

public class ConditionValidator extends Validator {
	odb841 condition;
	String errorCode;
	odb4537 errorArgs;
	public ConditionValidator(odb841 condition, String errorCode, odb4537 errorArgs) {
		Debug.check(condition);
		Debug.check(errorCode);
		this.condition = condition;
		this.errorCode = errorCode;
		this.errorArgs = errorArgs;
	}
	public ValidateException getValidateException(Object variable,
			Object context) {
		// The context must be a Map or the cast throws ClassCastException; errorArgs may be null
		// because only condition and errorCode are checked.
		boolean valid = Coercions.toBoolean(condition.evaluate((Map)context), false);
		if (valid) return null;
		ValidateException e = new ValidateException(errorCode);
		if (errorArgs != null) {
			List args = (List)errorArgs.evaluate((Map)context);
			e.paramList(args);
		}
		return e;
	}
}
