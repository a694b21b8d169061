package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.List;

/**
 * The "c:function" tag: compiles its body once and declares it as the tag of name (prefix:local),
 * a ScopedAction: every use of that tag runs a copy of the body, in a local scope when localScope
 * is set. The definition gives no action.
 */
public class odb8248 implements odb3273, odb3364 {
	public static final odb8248 odb1215 = new odb8248();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name", "demandArgs",
			"localScope", "override" };

	/**
	 * demandArgs lists the attributes that every use must give; localScope and override default
	 * to false.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String name = odb883.odb8685(info, "name");
		List demandArgs = info.attribute("demandArgs").listValue(null);
		boolean localScope = info.attribute("localScope").booleanValue(false);
		boolean override = info.attribute("override").booleanValue(false);
		odb880 action = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (action == null)
			throw Exceptions.code("odb881.CAN_err_function_no_body").param(info);
		odb8258.registerTag(compiler, info, name, new ScopedAction(action, demandArgs,
				localScope), override);
		return null;
	}
}
