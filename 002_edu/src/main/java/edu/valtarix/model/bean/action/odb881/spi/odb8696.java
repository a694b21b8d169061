/*
 * Exposes two static helpers of Predicates under other names: odb8569 returns what toPredicate
 * gives for a node list, and odb8697 returns what predicateAction gives. Each passes its arguments
 * through unchanged.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb6721.core.composite.odb8937;
import edu.valtarix.java.odb6721.odb6131;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The predicate helpers of Predicates under the names that the logic tags call.
 */
public class odb8696 extends Predicates {

	public static odb6131 odb8569(TreeNode list, IServiceContext ctx, odb3272 builder) {
		return toPredicate(list, ctx, builder);
	}

	public static odb880 odb8697(odb8937 cp, TreeNode node, IServiceContext ctx, odb3272 builder) {
		return predicateAction(cp, node, ctx, builder);
	}
}
