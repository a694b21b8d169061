/*
 * Compiles a collect tag into a CollectAction that pairs a required body with exactly one target:
 * either the out expression or the var name.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.CollectAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public class CollectCompiler implements TagCompiler, TagMarker {
	public static final CollectCompiler INSTANCE = new CollectCompiler();

	public static final String[] ATTRIBUTES = new String[] { "out", "var" };

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		TagUtils.checkAttributes(info, ATTRIBUTES);
		Expr outExpr = TagUtils.getExpr(info, "out");
		String varName = TagUtils.optString(info, "var");
		// Exactly one of out and var is accepted: giving neither throws here, and giving both
		// throws just below.
		if (outExpr == null && varName == null) throw Exceptions.code(
				"odb881.CAN_err_collect_out_no_out_or_var_arg").param(info);
		if (outExpr != null && varName != null) {
			throw Exceptions.code("odb881.CAN_err_collect_out_not_allow_both_out_and_var_arg")
					.param(info);
		}

		Action action = TagUtils.compileBody(info, context, compileCtx);
		action = TagUtils.getAction(action);
		// An empty body is a compile error, because the action would have nothing to run.
		if (action == null) {
			throw Exceptions.code("odb881.CAN_err_collect_out_no_content").param(info);
		}

		return new CollectAction(outExpr, varName, action);
	}
}
