package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;

/**
 * Node output: sets an attribute of the current node in the tree builder of the args to the value
 * of an expression. With a node name, the current node must have that name.
 */
public class odb8284 extends odb3289 {
	private static final long serialVersionUID = 1L;

	String nodeName;

	String name;

	odb841 valueExpr;

	public odb8284(String nodeName, String name, odb841 valueExpr) {
		Debug.check(name);
		this.nodeName = nodeName;
		this.name = name;
		this.valueExpr = valueExpr;
	}

	public Object clone() {
		return new odb8284(nodeName, name, valueExpr == null ? null : (odb841) valueExpr.clone());
	}

	/**
	 * A missing expression sets the attribute to null.
	 */
	public void beanAction(odb865 args, IServiceContext context) {
		TreeBuilder builder = odb3310.odb5260(args);
		if (nodeName != null) {
			TreeNode node = builder.getCurrentNode();
			Debug.check(node != null && nodeName.equals(node.getName()));
		}
		Object value = valueExpr == null ? null : valueExpr.evaluate(args.getVars());
		builder.attribute(name, value);
	}
}
