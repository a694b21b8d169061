package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:div" tag: the tag itself outputs nothing; only its body is compiled.
 */
public class odb8235 implements odb3273, odb3364 {
	public static final odb8235 odb1215 = new odb8235();

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		return odb883.odb3304(info, context, compiler);
	}
}
