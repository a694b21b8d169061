package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;

/**
 * Node output: ends the current node in the tree builder of the args, as the end tag or "/>" does
 * in text output.
 */
public class odb3377 extends odb3289 {
	private static final long serialVersionUID = 1L;

	public void beanAction(odb865 args, IServiceContext context) {
		end(odb3310.odb5260(args));
	}

	/**
	 * A node whose body was opened is closed by going up to it; a node without a body is complete
	 * already. Either way the builder is then in the body of the enclosing node, if there is one.
	 */
	static void end(TreeBuilder builder) {
		if (builder.isInBody())
			builder.up();
		builder.setInBody(builder.getParentNode() != null);
	}
}
