package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.TestPositionAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:if" tag: its body runs only when the test expression holds.
 */
public class odb8253 implements odb3273, odb3364 {
	public static final odb8253 odb1215 = new odb8253();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "test" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 test = odb883.getTestExpr(info);
		odb880 body = odb883.getAction(odb883.odb3304(info, context, compiler));
		// An empty body has nothing to guard, so the tag gives no action.
		if (body == null)
			return null;
		// The test runs first in the body's filter chain and skips the body when it is false.
		return odb883.addFilter(body, new TestPositionAction("first", test));
	}
}
