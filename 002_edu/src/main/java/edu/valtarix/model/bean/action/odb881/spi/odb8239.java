package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:eval" tag: evaluates expr when the template runs; the value is the action's result and
 * is stored in var when one is given.
 */
public class odb8239 implements odb3273, odb3364 {
	public static final odb8239 odb1215 = new odb8239();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "var", "expr" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String varName = odb883.odb8681(info, "var");
		odb841 expr = odb883.odb6747(info, "expr");
		// Without an expr attribute the tag's text is parsed as the expression.
		if (expr == null)
			expr = odb3295.odb8820(info.stripedStringValue());
		if (expr == null)
			throw Exceptions.code("odb881.CAN_err_eval_no_expr_arg").param(info);
		return new EvalExprAction(varName, expr);
	}
}
