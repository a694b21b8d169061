package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb4537;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.ValidateAction;
import edu.valtarix.model.bean.action.spi.odb5241;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.validate.IValidator;
import edu.valtarix.util.validate.spi.ConditionValidator;
import edu.valtarix.util.validate.spi.ValidatorSet;

/**
 * The "validate:check" tag: a validator of a test expression. Inside "validate:collect" it is
 * added to the open validator set; on its own it becomes a validate action.
 */
public class odb8280 implements odb3273, odb3364 {
	public static final odb8280 odb1215 = new odb8280();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "test", "errorCode", "fatal",
			"public", "ruleSet", "args", "var" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		// A test attribute that gives no expression is an error. With no test attribute, the
		// body becomes the test.
		odb841 test = odb883.odb6747(info, "test");
		if (test == null) {
			if (info.hasAttribute("test"))
				throw Exceptions.code("odb881.CAN_err_validate_null_test_arg").param(info);
			odb880 a = odb883.getAction(odb883.odb3304(info, context, compiler));
			if (a == null)
				throw Exceptions.code("odb881.CAN_err_validate_no_test_arg").param(info);
			test = new odb5241(a);
		}
		String errorCode = info.attribute("errorCode").stripedStringValue();
		boolean fatal = info.attribute("fatal").booleanValue(false);
		boolean isPublic = info.attribute("public").booleanValue(true);
		String ruleSet = info.attribute("ruleSet").stripedStringValue("default");
		odb4537 args = odb3295.parseExpressionList(info.attribute("args").stripedStringValue());
		String var = odb883.odb8681(info, "var");

		IValidator validator = new ConditionValidator(test, errorCode, args);
		// The open set is the compiler attribute keyed by the ValidatorSet class name.
		ValidatorSet validators = (ValidatorSet) compiler.getAttribute(ValidatorSet.class.getName());
		if (validators == null)
			return new ValidateAction(validator, var);
		validators.addValidator(ruleSet, fatal, isPublic, validator);
		return null;
	}
}
