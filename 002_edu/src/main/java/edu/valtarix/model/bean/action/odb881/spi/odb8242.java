package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:ext" tag: an extension tag whose compiling is done by a tag definition that the node
 * names, through a type registered with the compiler (type) or a class (class). The definition
 * compiles the whole node and reads the other attributes itself; a configurable type gets the
 * node as its configuration.
 */
public class odb8242 implements odb3273, odb3364 {
	public static final odb8242 odb1215 = new odb8242();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		Object o = odb883.odb8692(info, context, compiler);
		if (o == null)
			throw Exceptions.code("odb881.CAN_err_ext_missing_class_arg").param(info);
		if (!(o instanceof odb3273))
			throw Exceptions.code("odb881.CAN_err_ext_not_tag_definition").param(o).param(info);
		return ((odb3273) o).odb906(info, context, compiler);
	}
}
