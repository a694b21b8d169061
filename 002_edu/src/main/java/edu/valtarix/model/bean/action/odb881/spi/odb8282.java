/*
 * Compiles a loop tag node into a WhileAction. After the attribute names are checked, it reads the
 * test, varStatus and label, then compiles the children into one body action; a node whose
 * children give no action is rejected.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.WhileAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:while" tag: repeats its body while the test expression holds.
 */
public class odb8282 implements odb3273, odb3364 {
	public static final odb8282 odb1215 = new odb8282();

	/**
	 * The only attribute names the node may carry; odb3358 checks against this list before any
	 * value is read.
	 */
	public static final String[] ATTRIBUTE_NAMES = new String[] { "test", "varStatus", "label" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 test = odb883.getTestExpr(info);
		String varStatus = odb883.odb8681(info, "varStatus");
		String label = odb883.odb8681(info, "label");
		// The loop body is required and must resolve to a non-null action.
		odb880 body = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (body == null)
			throw Exceptions.code("odb881.CAN_err_while_action_not_allow_null_content_action")
					.param(info);
		// The arguments go in as label, test, body and varStatus, not in the order in which they
		// were read.
		return new WhileAction(label, test, body, varStatus);
	}
}
