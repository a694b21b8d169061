/*
 * Builds a UrlVarAction from a url element out of a literal var name, a value expression and the
 * params collected from the element. Both var and value are required, and missing either one
 * throws with the element as parameter.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.UrlVarAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/**
 * 组件的url Action 配置的解析类
 */
public class UrlFactory implements ActionFactory, ActionMarker {
	public static final UrlFactory INSTANCE = new UrlFactory();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "var",
			"value" };

	/**
	 * 用于解析参数，action配置信息
	 * 
	 * @param infoNode
	 *            TreeNode
	 * @param serviceContext
	 *            IServiceContext 服务上下文
	 * @param actionContext
	 *            ActionContext Action上下文
	 * @return Action
	 */
	public Action create(TreeNode infoNode, IServiceContext serviceContext,
			ActionContext actionContext) {
		String var;
		Expression valueExpr;
		// var is a literal name, while value is parsed as an expression and evaluated only when
		// the action runs.
		var = ActionUtils.getString(infoNode, "var");
		if (var == null)
			throw Exceptions.code("odb881.CAN_err_url_action_no_var_arg")
					.param(infoNode);
		valueExpr = ActionUtils.getExpression(infoNode, "value");
		if (valueExpr == null)
			throw Exceptions.code("odb881.CAN_err_url_action_no_value_arg")
					.param(infoNode);
		// The params come from the element itself through ActionUtils.getParams and are handed to
		// the action as a raw List.
		List params = ActionUtils.getParams(infoNode);
		return new UrlVarAction(var, valueExpr, params);
	}
}
