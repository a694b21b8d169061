package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;

/**
 * Node output: starts a node of the given name in the tree builder of the args, as the start tag
 * does in text output. Attributes then go to this node until odb8286 opens its body.
 */
public class odb3376 extends odb3289 {
	private static final long serialVersionUID = 1L;

	String name;

	public odb3376(String name) {
		Debug.check(name);
		this.name = name;
	}

	public void beanAction(odb865 args, IServiceContext context) {
		start(odb3310.odb5260(args), name);
	}

	/**
	 * The node is added to the body that is open, and is not in a body of its own yet.
	 */
	static void start(TreeBuilder builder, String name) {
		builder.node(name);
		builder.setInBody(false);
	}
}
