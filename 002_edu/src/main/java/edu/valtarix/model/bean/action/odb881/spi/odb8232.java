package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb3296;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:data" tag: each child node is a data definition that DataCompiler turns into an action
 * putting a named value into the variables.
 */
public class odb8232 implements odb3273, odb3364 {
	public static final odb8232 odb1215 = new odb8232();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		int n = info.getChildCount();
		if (n <= 0)
			throw Exceptions.code("odb881.CAN_err_data_node_have_node_child").param(info);
		odb3296 group = new odb3296();
		odb880 prev = null;
		for (int i = 0; i < n; i++) {
			TreeNode childNode = info.child(i);
			// only the child node itself is compiled
			odb880 action = odb883.getAction(DataCompiler.compile(childNode, context));
			if (action != null)
				prev = odb883.addAction(group, prev, action);
			else
				Debug.traceErr(new StringBuffer("odb881.CAN_err_null_data_action::").append(
						childNode).toString());
		}
		return odb883.getAction(group);
	}
}
