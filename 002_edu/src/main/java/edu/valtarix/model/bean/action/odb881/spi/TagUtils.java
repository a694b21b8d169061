package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.config.loader.util.ConfigLoadUtils;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionList;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the tag compilers: reading attributes, compiling bodies and joining actions. The
 * attribute rules are those of ActionUtils.
 */
public class TagUtils {

	public static void checkAttributes(TreeNode tt, String[] attributes) {
		ActionUtils.checkAttributes(tt, attributes);
	}

	/**
	 * A plain attribute value, null when absent; an EL expression is not allowed.
	 */
	public static String optString(TreeNode t, String attr) {
		return ActionUtils.getOptionalPlainAttr(t, attr);
	}

	/**
	 * Like optString, but the attribute is required.
	 */
	public static String reqString(TreeNode t, String attr) {
		return ActionUtils.getRequiredPlainAttr(t, attr);
	}

	/**
	 * The attribute text parsed as an expression; null when absent.
	 */
	public static Expr getExpr(TreeNode t, String attr) {
		return ActionUtils.parseAttrExpr(t, attr);
	}

	/**
	 * The attribute text parsed as a value: "${x}" is an expression, other text a template.
	 */
	public static Expr getExprValue(TreeNode t, String attr) {
		return ActionUtils.getAttrExpr(t, attr);
	}

	/**
	 * The required test attribute as an expression.
	 */
	public static Expr getTestExpr(TreeNode t) {
		return ActionUtils.getTestExpr(t);
	}

	/**
	 * A copy of all attributes of the tag.
	 */
	public static Map getAttributesMap(TreeNode t) {
		return new HashMap(t.getAttributes());
	}

	public static String resolveAttr(TreeNode t, String attr, IServiceContext ctx) {
		return ActionUtils.getAttrUrl(t, attr, ctx);
	}

	/**
	 * Rewrites a plain path attribute into the external path of the context, in place.
	 */
	public static void checkUrlAttr(TreeNode t, String attr, IServiceContext ctx) {
		ActionUtils.resolveExternalAttr(t, attr, ctx);
	}

	/**
	 * The children of the node compiled in order.
	 */
	public static Action compileBody(TreeNode info, IServiceContext context,
			CompileContext compileCtx) {
		return compileList(info.children(), context, compileCtx);
	}

	/**
	 * Null when no node gives an action, the action itself when only one does.
	 */
	public static Action compileList(List nodes, IServiceContext context,
			CompileContext compileCtx) {
		ActionBuffer buf = new ActionBuffer();
		if (nodes == null)
			return null;
		for (int i = 0, n = nodes.size(); i < n; i++) {
			TreeNode node = (TreeNode) nodes.get(i);
			buf.add(compileCtx.compileNode(node, context));
		}
		return buf.getAction();
	}

	/**
	 * An empty list gives null and a list of one action gives that action, recursively.
	 */
	public static Action getAction(Action a) {
		if (a instanceof ActionList) {
			ActionList list = (ActionList) a;
			if (list.isEmpty())
				return null;
			if (list.isSingle())
				return getAction(list.getSingle());
		}
		return a;
	}

	/**
	 * Adds the action after tail and returns the new tail; nested lists are flattened and a null
	 * action leaves the tail as it is.
	 */
	public static Action addAction(ActionList list, Action tail, Action action) {
		if (action == null)
			return tail;
		if (action instanceof ActionList) {
			List actions = ((ActionList) action).getActions();
			for (int i = 0, n = actions.size(); i < n; i++) {
				tail = addAction(list, tail, (Action) actions.get(i));
			}
			return tail;
		}
		list.addAction(action);
		return action;
	}

	/**
	 * An object of the type registered under the type attribute, or else of the class the node
	 * names.
	 */
	public static Object newInstance(TreeNode t, IServiceContext ctx, CompileContext compileCtx) {
		String type = t.attribute("type").stripedStringValue();
		if (type != null) {
			IType tt = compileCtx.getRegisteredType(type);
			if (tt == null)
				throw Exceptions.code("odb881.CAN_err_no_registered_type").param(type).param(t);
			return tt.getInstance(ctx);
		}
		return ConfigLoadUtils.loadObjectByType(t, null, ctx);
	}
}
