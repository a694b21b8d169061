/*
 * Turns a validate element into an ExpressionValidator built from a test, an error code and
 * argument expressions. The test is the test attribute's expression or, when that attribute is
 * absent, the child body wrapped as an ActionAsTest. If an enclosing validator set has placed a
 * ValidatorSet on the ActionContext under the ValidatorSet class name, the validator is added to
 * it under its rule set and create returns null; otherwise the validator becomes a standalone
 * ValidateTest.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.ExpressionList;
import edu.valtarix.java.odb840.ExpressionParser;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.ActionAsTest;
import edu.valtarix.model.bean.action.spi.ValidateTest;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.validate.IValidator;
import edu.valtarix.util.validate.spi.ExpressionValidator;
import edu.valtarix.util.validate.spi.ValidatorSet;

/**
 * 组件的Validate Action 配置的解析类
 */
public class ValidateFactory implements ActionFactory, ActionMarker {
	public static final ValidateFactory INSTANCE = new ValidateFactory();
	public static final String[] ATTRIBUTE_NAMES = new String[] { "test",
			"errorCode", "fatal", "public", "ruleSet", "args", "var" };
	/**
	 * Cached Class used as the ActionContext attribute key; it is filled on first use and reused
	 * afterwards.
	 */
	static Class validatorSetClass;

	/**
	 * 用于解析参数，action配置信息
	 * 
	 * @param actionInfo
	 *            TreeNode
	 * @param serviceContext
	 *            IServiceContext 服务上下文
	 * @param actionContext
	 *            ActionContext Action上下文
	 * @return Action
	 */
	public Action create(TreeNode actionInfo, IServiceContext serviceContext,
			ActionContext actionContext) {
		ActionUtils.checkAttributes(actionInfo, ATTRIBUTE_NAMES);
		Expression test;

		test = ActionUtils.getAttrExpression(actionInfo, "test");
		if (test == null) {
			// A test attribute that is present but yields no expression is an error; only an
			// absent attribute falls back to the child body.
			if (actionInfo.hasAttribute("test"))
				throw Exceptions.code("odb881.CAN_err_validate_null_test_arg")
						.param(actionInfo);
			Action a = ActionUtils.buildChildAction(actionInfo, serviceContext,
					actionContext);
			a = ActionUtils.getAction(a);
			if (a == null)
				throw Exceptions.code("odb881.CAN_err_validate_no_test_arg")
						.param(actionInfo);
			test = new ActionAsTest(a);
		}
		String errorCode = ActionUtils.getStringValue(actionInfo, "errorCode");
		// Defaults: fatal false, public true, and ruleSet "default" when the attribute is empty
		// after stripping.
		boolean fatal = actionInfo.attribute("fatal").booleanValue(false);
		boolean isPublic = actionInfo.attribute("public").booleanValue(true);
		String ruleSet = actionInfo.attribute("ruleSet").stripedStringValue(
				"default");
		// Argument expressions are parsed from the stripped text of the args attribute.
		ExpressionList args = ExpressionParser.getInstance()
				.parseExpressionList(actionInfo.attribute("args")
						.stripedStringValue());
		String var = ActionUtils.getString(actionInfo, "var");

		IValidator validator = new ExpressionValidator(test, errorCode, args);
		Class cls = validatorSetClass;
		if (cls == null) {
			try {
				cls = Class.forName("edu.valtarix.util.validate.spi.ValidatorSet");
			} catch (ClassNotFoundException ex) {
				// A failed class lookup is rethrown as NoClassDefFoundError, an Error rather than
				// a checked exception.
				throw new NoClassDefFoundError(ex.getMessage());
			}
			validatorSetClass = cls;
		}
		ValidatorSet validators = (ValidatorSet) actionContext
				.getAttribute(cls.getName());
		// With no enclosing set, fatal, isPublic and ruleSet are not used; only the validator and
		// var reach the ValidateTest.
		if (validators == null)
			return new ValidateTest(validator, var);

		validators.addValidator(ruleSet, fatal, isPublic, validator);
		return null;
	}
}
