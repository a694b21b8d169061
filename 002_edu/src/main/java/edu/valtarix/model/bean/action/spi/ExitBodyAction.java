/*
 * Leaves body mode on the tree builder taken from args, and climbs to the parent only when the
 * current node already has a child.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;

public class ExitBodyAction extends odb3289 {
	private static final long serialVersionUID = -1906700208878742767L;

	public void beanAction(odb865 args,
			IServiceContext context) {
		TreeBuilder builder = odb3310.odb5260(args);
		builder.setInBody(false);
		if (builder.getCurrentNode().hasChild())
			builder.up();
		return;
	}

}
