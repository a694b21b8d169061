/*
 * Builds a TreeWalk action from a tree-walk element. It needs a root expression, takes an optional
 * walker name and a noRoot flag that defaults to false, and requires a body built from the
 * element's children.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.TreeWalk;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * 组件的TreeWalk Action 配置的解析类
 */
public class TreeWalkFactory implements ActionFactory, ActionMarker {
	public static final TreeWalkFactory INSTANCE = new TreeWalkFactory();
	public static final String[] ATTRIBUTE_NAMES = new String[] { "root",
			"walker", "noRoot" };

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
		// A missing root expression fails at parse time instead of producing a walk with nothing
		// to start from.
		Expression root = ActionUtils.getAttrExpression(actionInfo, "root");
		if (root == null)
			throw Exceptions.code("odb881.CAN_err_tree_walk_no_root_arg")
					.param(actionInfo);
		boolean noRoot = actionInfo.attribute("noRoot").booleanValue(false);
		String walker = ActionUtils.getStringValue(actionInfo, "walker");
		Action walkAction = ActionUtils.buildChildAction(actionInfo,
				serviceContext, actionContext);
		walkAction = ActionUtils.getAction(walkAction);
		// An element whose children produce no action has no body to run on each node, so it is
		// rejected.
		if (walkAction == null)
			throw Exceptions.code("odb881.CAN_err_tree_walk_null_body_action");
		// Constructor order is root, walker, noRoot, then the body.
		return new TreeWalk(root, walker, noRoot, walkAction);
	}
}
