/*
 * Builds a variable action from a node. It passes ARG_NAMES to odb883.odb3358, takes the
 * expression either from expr or from name wrapped as an odb5239, and defaults value to
 * odb6719.odb1215. These are then joined with the subclass's odb8682 result in an odb6729, which
 * is stored under var.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb6721.odb8679;
import edu.valtarix.java.odb6721.spi.odb6729;
import edu.valtarix.java.odb840.odb5239;
import edu.valtarix.java.odb840.odb6719;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8566;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public abstract class AbstractVarAction implements odb3273, odb3364 {
	
	public static final String[] ARG_NAMES = new String[] { "var", "name", "expr",
			"value" };
	
	public odb880 odb906(TreeNode node, IServiceContext ctx,
			odb3272 builder) {
		odb883.odb3358(node, ARG_NAMES);
		
		final String var = odb883.odb8681(node, "var");
		final String name = odb883.odb8681(node, "name");
		odb841 e = odb883.odb6747(
				node, "expr");
		odb841 value = odb883
				.odb6749(node, "value");
		
		// Exactly one of name and expr must be given; both or neither throws, so e is non-null
		// after this step.
		if (name != null && e != null) {
			throw Exceptions.code("odb881.CAN_err_not_allow_both_name_and_expr_arg")
					.param(node);
		} else if (name == null && e == null) {
			throw Exceptions.code("odb881.CAN_err_missing_name_or_expr_arg").param(node);
		}
		if (name != null) {
			e = new odb5239(name);
		}
		
		if (value == null) {
			value = odb6719.odb1215;
		}
		
		odb8679 s = odb8682();
		odb8566 rv = new odb8566(var, new odb6729(e,
				value, s));
		
		return rv;
	}
	
	/**
	 * Subclasses supply the third part of the odb6729 built in odb906; it is called once for each
	 * node.
	 */
	protected abstract odb8679 odb8682();
	
}
