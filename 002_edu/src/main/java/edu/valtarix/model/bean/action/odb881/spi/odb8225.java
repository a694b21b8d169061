/*
 * Compiles a choose element into a chain of nested IfElseAction objects. Each when child adds a
 * test expression and a compiled body to two lists that share one index. An otherwise child,
 * allowed only in last position, gives the final else branch, and any other child name is
 * rejected. For example, when(a), when(b), otherwise compile to IfElse(a, A, IfElse(b, B, O)).
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.IfElseAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The "c:choose" tag: runs the body of the first "when" child whose test holds, else the body of
 * the "otherwise" child.
 */
public class odb8225 implements odb3273, odb3364 {
	public static final odb8225 odb1215 = new odb8225();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		// A choose with no children fails at compile time.
		if (!info.hasChild())
			throw Exceptions.code("odb881.CAN_err_choose_action_no_body").param(info);
		int n = info.getChildCount();
		List whenExprs = new ArrayList(n);
		List whenActions = new ArrayList(n);
		odb880 otherwiseAction = null;
		for (int i = 0; i < n; i++) {
			TreeNode child = info.child(i);
			String name = child.getName();
			// Names are matched by suffix, so a prefixed name such as "c:when" also matches.
			if (name.endsWith("when")) {
				whenExprs.add(odb883.getTestExpr(child));
				odb880 action = odb883.getAction(odb883.odb3304(child, context, compiler));
				// An empty when body is only traced, and its null is still added so that
				// whenActions stays aligned with whenExprs.
				if (action == null)
					Debug.traceErr(new StringBuffer().append("odb881.CAN_err_when_tag_no_body::")
							.append(child).toString());
				whenActions.add(action);
			} else if (name.endsWith("otherwise")) {
				// otherwise must be the last child
				if (i != n - 1)
					throw Exceptions.code("odb881.CAN_err_otherwise_tag_not_the_last").param(child);
				otherwiseAction = odb883.getAction(odb883.odb3304(child, context, compiler));
				if (otherwiseAction == null)
					Debug.traceErr(new StringBuffer().append(
							"odb881.CAN_err_otherwise_tag_no_body::").append(child).toString());
			} else {
				throw Exceptions.code("odb881.CAN_err_choose_tag_not_allow_this_child").param(child);
			}
		}
		// The branches nest from the last when outwards; an absent body is an empty group, which
		// does nothing.
		odb880 result = otherwiseAction != null ? otherwiseAction : new odb3296();
		// Building backwards makes the first when the outermost test, so it is checked first.
		for (int i = whenExprs.size() - 1; i >= 0; i--) {
			odb880 action = (odb880) whenActions.get(i);
			result = new IfElseAction((odb841) whenExprs.get(i),
					action != null ? action : new odb3296(), result);
		}
		return result;
	}
}
