/*
 * Parses a define element into a named template body and records it in a TplActionPart, which is
 * kept on the ActionContext under "_tplActionPart" so that every define parsed with the same
 * context shares one registry. The id is evaluated at parse time and keyed together with the
 * current path whenever the service context is a PathContext. The first define for an id and path
 * builds the child body and stores it, while a repeat reuses what is already stored. With delay,
 * which defaults to true, create returns null; otherwise it returns a ReferenceAction to the
 * definition.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.PathContext;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.ReferenceAction;
import edu.valtarix.model.bean.action.tpl.TplActionPart;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * 组件的define元素 Action 配置的解析类
 */
public class DefineFactory implements ActionFactory, ActionMarker {
	public static final DefineFactory INSTANCE = new DefineFactory();

	/**
	 * Attributes accepted on a define element, checked by checkAttributes at the start of create.
	 */
	public static final String[] ATTRIBUTE_NAMES = new String[] { "id",
			"delay" };

	/**
	 * 用于解析参数，action配置信息
	 * 
	 * @param actionInfo
	 *            TreeNode define元素的根节点
	 * @param serviceContext
	 *            IServiceContext 服务上下文
	 * @param actionContext
	 *            ActionContext Action上下文
	 * @return Action
	 */
	public Action create(TreeNode actionInfo, IServiceContext serviceContext,
			ActionContext actionContext) {
		ActionUtils.checkAttributes(actionInfo, ATTRIBUTE_NAMES);
		TplActionPart tplActionPart = (TplActionPart) actionContext
				.getAttribute("_tplActionPart");
		// Created on first use and stored back, so later define elements parsed with the same
		// ActionContext find the same registry.
		if (tplActionPart == null) {
			tplActionPart = new TplActionPart();
			actionContext.setAttribute("_tplActionPart", tplActionPart);
		}
		Expression idExpr = ActionUtils.getExpression(actionInfo, "id");
		if (idExpr == null)
			throw Exceptions.code("odb881.CAN_err_tpl_define_no_id_arg").param(
					actionInfo);
		// The id is evaluated now against the scope variables, not when the action runs; a value
		// that Coercions turns into null is rejected below.
		String id = Coercions.toString(idExpr.evaluate(actionContext.getScope()
				.getVars()), null);
		if (id == null)
			throw Exceptions.code("odb881.CAN_err_tpl_define_null_id_arg")
					.param(actionInfo);
		// Without a PathContext the path stays empty, so all such definitions of one id share a
		// single key.
		String path = "";
		if (serviceContext instanceof PathContext) {
			path = ((PathContext) serviceContext).getCurrentPath();
		}
		boolean delay = actionInfo.attribute("delay").booleanValue(true);
		// A repeated definition skips building its body; the reused action is fetched by id alone.
		if (tplActionPart.isDefined(id, path)) {
			if (delay)
				return null;
			else
				return new ReferenceAction(tplActionPart.get(id));
		} else {
			Action action = ActionUtils.buildChildAction(actionInfo,
					serviceContext, actionContext);
			action = ActionUtils.getAction(action);
			if (action == null)
				throw Exceptions.code("odb881.CAN_err_tpl_define_no_content")
						.param(actionInfo);
			// Stored before returning, so a later define with the same id and path takes the reuse
			// branch above.
			tplActionPart.define(id, path, action);
			if (delay)
				return null;
			else
				return new ReferenceAction(action);
		}
	}
}
