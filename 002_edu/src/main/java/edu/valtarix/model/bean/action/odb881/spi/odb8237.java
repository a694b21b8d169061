/*
 * Looks up, at compile time, the type that an earlier o:class tag registered on the same compiler
 * under the name given by type, and wraps it with the var name in an odb8598 action. The o:class
 * definition must therefore be compiled before this tag.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8598;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "o:object" tag: creates an object of a type registered with the compiler and stores it in
 * var.
 */
public class odb8237 implements odb3273, odb3364 {
	public static final odb8237 odb1215 = new odb8237();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "var", "type" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		String varName = odb883.odb8681(info, "var");
		String typeName = odb883.odb8685(info, "type");
		// An unknown type name fails here, at compile time, and the error reports both the name
		// and the node.
		IType type = compiler.getRegisteredType(typeName);
		if (type == null)
			throw Exceptions.code("odb881.CAN_err_unknown_class_type").param(typeName).param(info);
		return new odb8598(type, varName);
	}
}
