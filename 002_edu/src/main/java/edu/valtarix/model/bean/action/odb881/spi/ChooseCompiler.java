/*
 * Compiles a choose tag by walking its children in order. Each when child adds a test expression
 * and its compiled body, and an otherwise child supplies the fallback action. The two lists stay
 * index-aligned, so ChooseAction can pair the i-th test with the i-th body.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.Expr;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.CompileContext;
import edu.valtarix.model.bean.action.odb881.TagCompiler;
import edu.valtarix.model.bean.action.spi.ChooseAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 编译choose/when/otherwise标签组成的ChooseAction对象
 *
 */
public class ChooseCompiler implements TagCompiler, TagMarker {

	public static final ChooseCompiler INSTANCE = new ChooseCompiler();

	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx) {
		if (!info.hasChild()) throw Exceptions.code("odb881.CAN_err_choose_action_no_body")
				.param(info);
		int n = info.getChildCount();

		List whenExprs = new ArrayList(n);
		List whenActions = new ArrayList(n);
		Action otherwiseAction = null;
		for (int i = 0; i < n; i++) {
			TreeNode child = info.child(i);
			String name = child.getName();
			// Matching by suffix accepts prefixed names such as "c:when" as well as plain "when".
			if (name.endsWith("when")) {
				Expr expr = TagUtils.getTestExpr(child);
				whenExprs.add(expr);
				// 编译其内容
				Action action = TagUtils.compileBody(child, context, compileCtx);
				action = TagUtils.getAction(action);
				// An empty when is only logged, and null is still added so the lists stay aligned;
				// for example, when, empty when, otherwise gives two tests and the actions [a,
				// null].
				if (action == null) {
					Debug.traceErr(new StringBuffer().append("odb881.CAN_err_when_tag_no_body::")
							.append(child).toString());
				}
				whenActions.add(action);
			}
			else if (name.endsWith("otherwise")) {
				// otherwise must be the last child: with the children when, otherwise, when, the
				// otherwise at index 1 of 3 throws.
				if (i != n - 1) {
					throw Exceptions.code("odb881.CAN_err_otherwise_tag_not_the_last").param(child);
				}
				Action action = TagUtils.compileBody(child, context, compileCtx);
				action = TagUtils.getAction(action);
				if (action == null) {
					Debug.traceErr(new StringBuffer().append(
							"odb881.CAN_err_otherwise_tag_no_body::").append(child).toString());
				}
				otherwiseAction = action;
			}
			else {
				throw Exceptions.code("odb881.CAN_err_choose_tag_not_allow_this_child").param(child);
			}
		}// end for each children

		return new ChooseAction(whenExprs, whenActions, otherwiseAction);
	}
}
