package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.TraceResultAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:exit" tag: traces its trace expression and starts a break to the loop of label toLabel
 * (without it, to the nearest loop).
 */
public class odb8240 implements odb3273, odb3364 {
	public static final odb8240 odb1215 = new odb8240();

	public static final String[] ATTRIBUTE_NAMES = new String[] { TO_LABEL, TRACE };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		return new TraceResultAction(odb883.odb6749(info, TRACE), odb883.odb8681(info, TO_LABEL), null);
	}
}
