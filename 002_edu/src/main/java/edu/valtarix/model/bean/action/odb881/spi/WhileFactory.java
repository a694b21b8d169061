/*
 * Builds a WhileLoop from a while element, taking its test from ActionUtils.getTestExpression,
 * optional varStatus and label names, and a body built from the element's children.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.WhileLoop;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.java.odb840.Expression;

/**
 * 组件的While Action 配置的解析类
 */
public class WhileFactory implements ActionFactory, ActionMarker {
	public static final WhileFactory INSTANCE = new WhileFactory();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "test",
			"varStatus", "label" };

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
		Expression test = ActionUtils.getTestExpression(actionInfo);
		// varStatus and label are read as literal strings, not expressions.
		String varStatus = ActionUtils.getString(actionInfo, "varStatus");
		String label = ActionUtils.getString(actionInfo, "label");
		Action a = ActionUtils.buildChildAction(actionInfo, serviceContext,
				actionContext);
		a = ActionUtils.getAction(a);
		// A loop with no body is rejected at parse time.
		if (a == null)
			throw Exceptions
					.code("odb881.CAN_err_while_action_not_allow_null_content_action")
					.param(actionInfo);
		// Constructor order is label, test, body, then varStatus.
		return new WhileLoop(label, test, a, varStatus);
	}
}
