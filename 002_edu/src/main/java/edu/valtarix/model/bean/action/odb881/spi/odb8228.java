package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.PathTrackingContext;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.java.odb840.odb6720;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.bean.action.spi.odb8575;
import edu.valtarix.model.stg.StgContext;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.util.XsltTransformer;

import java.util.Map;

/**
 * The "cp:compile" tag: compiles, at compile time, the node that src gives (or the tag's own
 * body) in place of the tag; with var the compiled action is stored in that variable instead.
 */
public class odb8228 implements odb3273, odb3364 {
	public static final odb8228 odb1215 = new odb8228();

	public static final String[] ATTRIBUTE_NAMES = new String[] { "var", "test", "src", "xslt",
			"onlyBody" };

	/**
	 * test and src are evaluated against the compile-time vars.
	 */
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		odb841 testExpr = odb883.odb6747(info, "test");
		odb841 srcExpr = odb883.odb6747(info, "src");
		String varName = odb883.odb8681(info, "var");
		// At least one of var, test or src is required; without src the tag's own body is
		// compiled.
		if (varName == null && testExpr == null && srcExpr == null)
			throw Exceptions.code("odb881.CAN_err_missing_src_arg").param(info);
		String xslt = odb883.odb8681(info, "xslt");

		Map vars = compiler.odb5258().getVars();
		// A false test gives no action at all.
		if (testExpr != null) {
			boolean visible = Variant.valueOf(testExpr.evaluate(vars)).booleanValue(false);
			if (!visible)
				return null;
		}

		TreeNode node = null;
		if (srcExpr != null) {
			Object o = srcExpr.evaluate(vars);
			// An action from src is returned as it is, skipping xslt, onlyBody and var.
			if (o instanceof odb880)
				return (odb880) o;
			node = getNode(o);
		}
		boolean onlyBody = info.attribute("onlyBody").booleanValue(true);
		// Without a src node the tag's own children are compiled, never the tag itself again.
		if (node == null) {
			node = info;
			onlyBody = true;
		} else if (xslt != null) {
			String docUrl = node.getDocUrl();
			node = XsltTransformer.getInstance().transform(node, xslt, (StgContext) context);
			if (node == null)
				throw Exceptions.code("odb881.CAN_err_transform_to_null_node").param(info);
			if (docUrl != null)
				node.setDocUrl(docUrl);
		}

		// The current path follows the document of the node while it compiles.
		String docUrl = node.getDocUrl();
		PathTrackingContext pathCtx = null;
		String oldPath = null;
		if (docUrl != null && context instanceof PathTrackingContext) {
			pathCtx = (PathTrackingContext) context;
			oldPath = pathCtx.changeCurrentPath(docUrl);
		}
		odb880 result;
		try {
			if (onlyBody)
				result = odb883.odb3304(node, context, compiler);
			else
				result = compiler.odb906(node, context);
		} finally {
			if (pathCtx != null)
				pathCtx.changeCurrentPath(oldPath);
		}

		// With var, the compiled action is stored as a constant value instead of running in place.
		if (varName != null)
			return new odb8575(varName, new odb6720(result), null, null);
		return result;
	}

	/**
	 * String values are parsed into a tree with text content allowed; any other value goes through
	 * TreeNode.toNode.
	 */
	TreeNode getNode(Object o) {
		if (o instanceof String)
			return DomToTree.getInstance().allowText(true).transform(o.toString());
		return TreeNode.toNode(o);
	}
}
