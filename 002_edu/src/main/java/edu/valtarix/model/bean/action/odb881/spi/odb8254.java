package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:ignore" and "c:meta" tags: the node and its body are left out of the compiled template.
 */
public class odb8254 implements odb3273, odb3364 {
	public static final odb8254 odb1215 = new odb8254();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		return null;
	}
}
