package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.service.IServiceContext;

/**
 * Node output: opens the body of the current node in the tree builder of the args, as ">" after
 * the attributes does in text output; the nodes that follow become its children.
 */
public class odb8286 extends odb3289 {
	private static final long serialVersionUID = 1L;

	public void beanAction(odb865 args, IServiceContext context) {
		odb3310.odb5260(args).down();
		odb3310.odb5260(args).setInBody(true);
	}
}
