package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.TreeWalkAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:treeWalk" tag: runs its body for the nodes of the tree that root gives.
 */
public class odb8277 implements odb3273, odb3364 {
	public static final odb8277 odb1215 = new odb8277();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "root", "walker", "noRoot" };

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		// root is required; noRoot defaults to false and the walker name may be null.
		odb841 root = odb883.odb6749(info, "root");
		if (root == null)
			throw Exceptions.code("odb881.CAN_err_tree_walk_no_root_arg").param(info);
		boolean noRoot = info.attribute("noRoot").booleanValue(false);
		String walker = odb883.odb8681(info, "walker");
		odb880 body = odb883.getAction(odb883.odb3304(info, context, compiler));
		if (body == null)
			throw Exceptions.code("odb881.CAN_err_tree_walk_null_body_action").param(info);
		return new TreeWalkAction(root, walker, noRoot, body);
	}
}
