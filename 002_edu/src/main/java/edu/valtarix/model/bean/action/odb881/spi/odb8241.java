package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.PathTrackingContext;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "c:expand" tag: inside the definition of a library bodyTag, compiles the body that the
 * caller gave the tag (the tagBody arg of the compiler) in place of the tag, with the current
 * path on the caller's document.
 */
public class odb8241 implements odb3273, odb3364 {
	public static final odb8241 odb1215 = new odb8241();

	public static final String[] ATTRIBUTE_NAMES = new String[0];

	/**
	 * Outside a bodyTag there is no tagBody, which is an error.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		Object o = compiler.odb5258().getArg(TAG_BODY);
		// The library tag passes the body as a constant expression.
		if (o instanceof odb841)
			o = ((odb841) o).evaluate(compiler.odb5258().getVars());
		if (o == null)
			throw Exceptions.code("odb881.CAN_err_expand_no_tag_body").param(info);
		TreeNode body = o instanceof TreeNode ? (TreeNode) o : TreeNode.toNode(o);

		String docUrl = body.getDocUrl();
		PathTrackingContext pathCtx = null;
		String oldPath = null;
		if (docUrl != null && context instanceof PathTrackingContext) {
			pathCtx = (PathTrackingContext) context;
			oldPath = pathCtx.changeCurrentPath(docUrl);
		}
		try {
			return odb883.getAction(odb883.odb3304(body, context, compiler));
		} finally {
			if (pathCtx != null)
				pathCtx.changeCurrentPath(oldPath);
		}
	}
}
