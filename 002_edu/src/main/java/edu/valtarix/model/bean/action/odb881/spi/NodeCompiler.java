package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.java.odb840.ExpressionUtils;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.spi.AssignAction;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Compiles a single data node, not its children, into an action that puts the node's value into
 * the variable named after the node.
 */
public class NodeCompiler {

	/**
	 * The value comes from the "value" attribute, or from the node's own text when that attribute
	 * has none. A node without a value gives null.
	 */
	public static Action compile(TreeNode info, IServiceContext context) {
		String s = info.attribute("value").stringValue();
		if (s == null)
			s = info.stringValue();
		Expression expr = ExpressionUtils.parseValue(s);
		if (expr == null)
			return null;
		return new AssignAction(info.getName(), expr);
	}
}
