package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:unregister" tag: removes the type registered under name from the compiler.
 */
public class odb8278 implements odb3273, odb3364 {
	public static final odb8278 odb1215 = new odb8278();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "name" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		// Only the name attribute is allowed, and it is required.
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String name = odb883.odb8681(info, "name");
		if (name == null)
			throw Exceptions.code("odb881.CAN_err_unregister_missing_name_arg").param(info);
		// The type is removed while compiling, so the tag yields no action.
		compiler.unregisterType(name);
		return null;
	}
}
