/*
 * Builds an XTransform action from an xtransform element. The XML input is the xml expression or,
 * when that is absent, the action built from the element's single child, which may be null only
 * when xmlSystemId is given. The stylesheet comes from xslt or xsltSystemId, and at least one of
 * the two is required. var, scope and result are passed through unchanged.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.ActionContext;
import edu.valtarix.model.bean.action.odb881.ActionFactory;
import edu.valtarix.model.bean.action.spi.XTransform;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * 组件的XTransform Action 配置的解析类
 */
public class XTransformFactory implements ActionFactory, ActionMarker {
	public static final XTransformFactory INSTANCE = new XTransformFactory();
	public static final String[] ATTRIBUTE_NAMES = new String[] { "xml",
			"xmlSystemId", "xslt", "xsltSystemId", "var", "scope", "result" };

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
		Expression xml = ActionUtils.getExpression(actionInfo, "xml");
		Expression xmlSystemId = ActionUtils.getExpression(actionInfo,
				"xmlSystemId");
		Action xmlBody = null;
		if (xml == null) {
			// Without an xml attribute the input must come from exactly one child element, so zero
			// or two children both fail.
			if (actionInfo.getChildCount() != 1)
				throw Exceptions.code(
						"odb881.CAN_err_xtransform_child_count_not_one").param(
						actionInfo);
			TreeNode bodyNode = actionInfo.child(0);
			// The single child is built directly through the ActionContext, not through
			// buildChildAction.
			xmlBody = actionContext.create(bodyNode, serviceContext);
			// A child that builds to no action is accepted only when xmlSystemId supplies the
			// input.
			if (xmlBody == null && xmlSystemId == null)
				throw Exceptions.code(
						"odb881.CAN_err_xtransform_child_no_content").param(
						actionInfo);
		}
		Expression xslt = ActionUtils.getExpression(actionInfo, "xslt");
		Expression xsltSystemId = ActionUtils.getExpression(actionInfo,
				"xsltSystemId");
		// Either stylesheet attribute is enough on its own; having neither fails.
		if (xslt == null && xsltSystemId == null)
			throw Exceptions.code("odb881.CAN_err_xtransform_no_xslt_arg");
		String var = ActionUtils.getString(actionInfo, "var");
		String scope = ActionUtils.getString(actionInfo, "scope");
		Expression result = ActionUtils.getExpression(actionInfo, "result");
		return new XTransform(xml, xmlBody, xslt, xmlSystemId, xsltSystemId,
				var, scope, result);
	}
}
