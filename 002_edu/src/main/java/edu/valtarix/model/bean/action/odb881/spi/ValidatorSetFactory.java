/*
 * Builds a ValidatorSetAction from the validate elements nested inside it. It places a fresh
 * ValidatorSet on the ActionContext under the ValidatorSet class name, builds the children so that
 * each nested validate adds itself to that set, then removes the attribute again. A set nested in
 * another set is refused, the children must leave no runtime action, and the collected set must
 * not be empty.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.ValidatorSetAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.util.validate.spi.ValidatorSet;

/**
 * 组件的ValidatorSet Action 配置的解析类
 */
public class ValidatorSetFactory implements ActionFactory, ActionMarker {
	public static final ValidatorSetFactory INSTANCE = new ValidatorSetFactory();
	public static final String[] ATTRIBUTE_NAMES = new String[] { "ruleSet",
			"var" };
	/**
	 * Cached Class holding the attribute key; ValidateFactory caches the same class, so both
	 * factories share one key name.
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
		Expression ruleSet = ActionUtils.getExpression(actionInfo, "ruleSet");
		String var = ActionUtils.getString(actionInfo, "var");
		ValidatorSet validatorSet = new ValidatorSet();
		Class cls = validatorSetClass;
		if (cls == null) {
			try {
				cls = Class.forName("edu.valtarix.util.validate.spi.ValidatorSet");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			validatorSetClass = cls;
		}

		// An attribute already present means this element sits inside another validator set, which
		// is rejected.
		if (actionContext.getAttribute(cls.getName()) != null)
			throw Exceptions.code("odb881.CAN_err_duplicate_validate_set")
					.param(actionInfo);
		// The key is resolved through the same cached lookup, so it matches the name checked
		// above.
		Class cls1 = validatorSetClass;
		if (cls1 == null) {
			try {
				cls1 = Class.forName("edu.valtarix.util.validate.spi.ValidatorSet");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			validatorSetClass = cls1;
		}

		// child Validate elements register themselves into this set
		actionContext.setAttribute(cls1.getName(), validatorSet);
		Action a = ActionUtils.buildChildAction(actionInfo, serviceContext,
				actionContext);
		a = ActionUtils.getAction(a);
		// Validate elements that join the set return null, so any action left over means content
		// that would run on its own, which a set does not allow.
		if (a != null)
			throw Exceptions.code("odb881.CAN_err_validator_set_invalid_content")
					.param(actionInfo);

		// Checked after the children are built, since only they fill the set; a set with no
		// validators is an error.
		if (validatorSet.size() <= 0)
			throw Exceptions.code("odb881.CAN_err_empty_validator_set").param(
					actionInfo);
		Class cls2 = validatorSetClass;
		if (cls2 == null) {
			try {
				cls2 = Class.forName("edu.valtarix.util.validate.spi.ValidatorSet");
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			validatorSetClass = cls2;
		}

		// Removing the key makes validate elements parsed after this set standalone again.
		actionContext.removeAttribute(cls2.getName());
		// ruleSet is an expression and may be null when the attribute is absent.
		return new ValidatorSetAction(validatorSet, var, ruleSet);
	}
}
