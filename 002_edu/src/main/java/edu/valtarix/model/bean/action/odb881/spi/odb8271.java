package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "cp:run" tag: its body runs once, at compile time, against the compiler's args; the tag
 * leaves no action in the compiled template.
 */
public class odb8271 implements odb3273, odb3364 {
	public static final odb8271 odb1215 = new odb8271();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb880 action = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (action != null)
			action.beanAction(compiler.odb5258(), context);
		return null;
	}
}
