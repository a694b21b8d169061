/*
 * Handles an unregister element while the configuration is parsed: it removes the named type from
 * the ActionContext and adds no runtime action, which is why create returns null.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * 组件的Unregister Action 配置的解析类
 */
public class UnregisterFactory implements ActionFactory, ActionMarker {
	public static final UnregisterFactory INSTANCE = new UnregisterFactory();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name" };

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
		// The name is read as a plain string, not an expression, so it is fixed at parse time.
		String name = ActionUtils.getString(actionInfo, "name");
		if (name == null)
			throw Exceptions
					.code("odb881.CAN_err_unregister_missing_name_arg").param(
							actionInfo);
		// This takes effect on the ActionContext during parsing, so it applies to elements parsed
		// after this one, not to anything at run time.
		actionContext.unregisterType(name);
		return null;
	}
}
