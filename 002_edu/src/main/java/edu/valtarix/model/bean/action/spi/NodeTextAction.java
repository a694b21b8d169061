package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.service.IServiceContext;

/**
 * Node output of ActionArgs: starts a node of the given name in the tree builder of the args, as
 * the open tag does in text output (see odb3376).
 */
public class NodeTextAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	String name;

	public NodeTextAction(String name) {
		Debug.check(name);
		this.name = name;
	}

	public void beanAction(ActionArgs args, IServiceContext context) {
		odb3376.start(NodeEmptyAction.treeBuilder(args), name);
	}
}
