/*
 * Tests the format validators: check passes a good value and a bad value to getValidateException
 * with a null context and expects null for the good one and an exception for the bad one. The
 * VarValidators test stores values in a BaseObject set as the context's this object and passes
 * variable names, so the validators read each value through the context. The ValidatorSet test
 * registers one validator and value per name and checks by that name.
 */
package edu.valtarix.util.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.util.validate.spi.ValidatorSet;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.validate.util.VarValidators;

import org.junit.Test;

/**
 * The format validators of Validators, and VarValidators, which checks a variable of the web
 * context's object with them.
 */
public class ValidatorsTest {

	/**
	 * The checked value is the assertion message, so a failure shows which value was wrongly
	 * accepted or refused.
	 */
	static void check(IValidator v, String good, String bad) {
		assertNull(good, v.getValidateException(good, null));
		assertNotNull(bad, v.getValidateException(bad, null));
	}

	@Test
	public void formatsAcceptTheirValuesAndRejectOthers() {
		check(Validators.checkEmail(), "ann.lee@example.org", "ann.lee@");
		check(Validators.checkUUID(), "123e4567-e89b-12d3-a456-426614174000", "123e4567-e89b-12d3-a456");
		check(Validators.checkIp4(), "192.168.1.20", "192.168.1.256");
		check(Validators.checkURL(), "http://localhost:8080/web_engine?x=1", "localhost:8080");
		check(Validators.checkPhone(), "+86 (10) 6278-1234", "call me");
		check(Validators.checkFax(), "010-62781234", "12");
	}

	@Test
	public void varValidatorsCheckTheContextObjectsVariables() {
		BaseObject vars = new BaseObject();
		vars.put("mail", "ann.lee@example.org");
		vars.put("badMail", "ann.lee@@example");
		vars.put("tel", "13812345678");
		// An anonymous subclass with no members is enough to hold the this object.
		WebContext ctx = new WebContext() {
		};
		ctx.setThisObj(vars);
		assertNull(VarValidators.checkEmail().getValidateException("mail", ctx));
		assertNull(VarValidators.checkPhone().getValidateException("tel", ctx));
		ValidateException e = VarValidators.checkEmail().getValidateException("badMail", ctx);
		// The message is the error key, then "::", then the failing value, the scope web.vars and
		// the variable name.
		assertEquals("validate.CAN_err_check_string_format_error::errorObject=ann.lee@@example,scope=web.vars,objectName=badMail",
				e.getMessage());
	}

	@Test
	public void validatorSetReportsAFailureWithoutPublicErrors() {
		ValidatorSet set = new ValidatorSet();
		// Each name is registered with its value, and checkValid on that name gives non-null when
		// the value fails.
		set.addValidator("signup", "ann.lee@", false, false, Validators.checkEmail());
		assertNotNull(set.checkValid("signup", null));
		set.addValidator("signup2", "ann.lee@example.org", false, false, Validators.checkEmail());
		assertNull(set.checkValid("signup2", null));
	}
}
