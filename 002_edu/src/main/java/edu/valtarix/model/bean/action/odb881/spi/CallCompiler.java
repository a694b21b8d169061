/*
 * Compiles a call tag into a CallAction that refers to the template given by tpl:src. The variable
 * name, every attribute of the tag and the params inherited through the CompileContext are all
 * passed to the action. localScope defaults to true when the attribute is absent.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.CallAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CallCompiler implements TagCompiler, TagMarker {

	public static final CallCompiler INSTANCE = new CallCompiler();

	public static final String[] ATTRIBUTES = new String[] { "var", "tpl:localScope",
		"src" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		String varName = TagUtils.optString(info, "tpl:var");
		Expr srcExpr = TagUtils.getExpr(info, "tpl:src");
		if (srcExpr == null) throw Exceptions.code(
				"odb881.CAN_err_call_tag_missing_tplsrc_arg").param(info);
		Map attrs = TagUtils.getAttributesMap(info);

		boolean localScope = info.attribute("tpl:localScope").booleanValue(true);
		// A copy is taken so that later changes to the context's inherited params don't reach this
		// action; null stays null when nothing is inherited.
		List params = compileCtx.getInheritedParams() == null ? null : new ArrayList(
				compileCtx.getInheritedParams());
		return new CallAction(varName, srcExpr, attrs, params, localScope);
	}

}
