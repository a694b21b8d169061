package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.NodeExpressions;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * The "cp:rt" tag: its body is a template of the run-time template. The expressions in its
 * attribute values and texts are evaluated once, at compile time, against the compiler's args,
 * and the nodes they give are compiled in place of the tag. An expression meant for run time is
 * written so that compile time gives it, e.g. ${'$'}{x} gives ${x}.
 */
public class odb8231 implements odb3273, odb3364 {
	public static final odb8231 odb1215 = new odb8231();

	public static final String[] ATTRIBUTE_NAMES = new String[0];

	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler) {
		odb883.odb3358(info, ATTRIBUTE_NAMES);
		TreeNode expr = NodeExpressions.parseNodeExpr(info);
		TreeNode node = NodeExpressions.evaluateNodeExpr(expr, compiler.odb5258().getVars());
		// The evaluated copy keeps the source of the tag, so relative paths and errors still point
		// to the template it came from.
		node.setDocUrl(info.getDocUrl());
		node.setSystemId(info.getSystemId());
		return odb883.getAction(odb883.odb3304(node, context, compiler));
	}
}
