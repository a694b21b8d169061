package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:collect" tag: the output of its body goes to the writer given by out, or as text into
 * var.
 */
public class odb8227 implements odb3273, odb3364 {
	public static final odb8227 odb1215 = new odb8227();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "out", "var" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 outExpr = odb883.odb6747(info, "out");
		String varName = odb883.odb8681(info, "var");
		// Exactly one of out and var must be given.
		if (outExpr == null && varName == null)
			throw Exceptions.code("odb881.CAN_err_collect_out_no_out_or_var_arg").param(info);
		if (outExpr != null && varName != null)
			throw Exceptions.code("odb881.CAN_err_collect_out_not_allow_both_out_and_var_arg")
					.param(info);
		odb880 action = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (action == null)
			throw Exceptions.code("odb881.CAN_err_collect_out_no_content").param(info);
		return new CollectOutputAction(outExpr, varName, action);
	}
}
