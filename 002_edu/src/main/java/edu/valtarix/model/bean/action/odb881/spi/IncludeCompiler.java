/*
 * Compiles an include tag by resolving its content at compile time and compiling that content in
 * place of the tag. The test and src expressions are evaluated against the CompileContext's
 * argument variables, so they see compile-time values only. src may yield an Action, which is
 * returned directly, or text or an object that is turned into a TreeNode, optionally passed
 * through XSLT. While that content compiles, the current path follows the node's document URL.
 * When var is set, the result is wrapped in a SetVarAction.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.PathTrackingContext;
import edu.valtarix.java.Variant;
import edu.valtarix.java.odb840.ConstExpr;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.RenderArgs;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.SetVarAction;
import edu.valtarix.model.stg.StgContext;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.util.XsltTransformer;

import java.util.Map;

public class IncludeCompiler implements TagCompiler, TagMarker {
	public static final IncludeCompiler INSTANCE = new IncludeCompiler();

	public static final String[] ATTRIBUTES = new String[] { "var", "test", "src", "xslt",
		"onlyBody" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		TagUtils.checkAttributes(info, ATTRIBUTES);
		Expr testExpr = TagUtils.getExpr(info, "test");
		Expr srcExpr = TagUtils.getExpr(info, "src");
		String varName = TagUtils.optString(info, "var");
		// At least one of var, test or src must be given.
		if (varName == null && testExpr == null && srcExpr == null) {
			throw Exceptions.code("odb881.CAN_err_missing_src_arg").param(info);
		}
		String xslt = TagUtils.optString(info, "xslt");

		// test在编译期求值，为false时不生成任何动作
		if (testExpr != null) {
			Map vars = compileCtx.getArgs().getVars();
			// A false test drops the whole include: null is returned and nothing below runs,
			// including the evaluation of src.
			boolean visible = Variant.valueOf(testExpr.evaluate(vars)).booleanValue(false);
			if (!visible) return null;
		}

		// src求值结果：若为Action则直接返回，否则转换为节点
		RenderArgs args = compileCtx.getArgs();
		Map vars = args.getVars();
		TreeNode node = null;
		if (srcExpr != null) {
			Object o = srcExpr.evaluate(vars);
			// An Action from src is returned as is, skipping xslt, onlyBody and var.
			if (o instanceof Action) return (Action) o;
			node = getNode(o);
		}
		boolean onlyBody = info.attribute("onlyBody").booleanValue(true);

		// Without a src node, the include tag's own children are compiled, so onlyBody is forced
		// on to keep the tag itself from being compiled.
		if (node == null) {
			node = info;
			onlyBody = true;
		}
		else if (xslt != null) {
			String docUrl = node.getDocUrl();
			// transform需要新建node，不能支持docUrl属性
			node = XsltTransformer.getInstance().transform(node, xslt, (StgContext) context);
			if (node == null) {
				throw Exceptions.code("odb881.CAN_err_transform_to_null_node").param(info);
			}
			if (docUrl != null) node.setDocUrl(docUrl);
		}

		// 如果有docUrl则需要切换当前路径, 特别是在引入文件的情况下
		String docUrl = node.getDocUrl();
		PathTrackingContext pathCtx = null;
		String oldPath = null;
		if (docUrl != null && context instanceof PathTrackingContext) {
			pathCtx = (PathTrackingContext) context;
			oldPath = pathCtx.changeCurrentPath(docUrl);
		}
		Action result;
		try {
			// 动作实现
			if (onlyBody) result = TagUtils.compileBody(node, context, compileCtx);
			else result = compileCtx.compileNode(node, context);
		}
		finally {
			// Restoring the path in finally puts back the old path even when compilation throws.
			if (pathCtx != null) pathCtx.changeCurrentPath(oldPath);
		}

		// 检查var
		if (varName != null) {
			return new SetVarAction(varName, new ConstExpr(result), null, null);
		}
		else {
			return result;
		}
	}

	TreeNode getNode(Object o) {
		if (o instanceof String) {
			// Strings are parsed as markup with text content allowed; other objects go through
			// TreeNode.toNode.
			return DomToTree.getInstance().allowText(true).transform(o.toString());
		}
		return TreeNode.toNode(o);
	}

}
