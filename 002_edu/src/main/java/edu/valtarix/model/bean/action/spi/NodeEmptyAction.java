package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.bean.action.ActionArgs;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.service.IServiceContext;

/**
 * Node output of ActionArgs: ends the current node in the tree builder of the args, as the close
 * tag does in text output, and writes no text (see odb3377).
 */
public class NodeEmptyAction extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	public void beanAction(ActionArgs args, IServiceContext context) {
		odb3377.end(treeBuilder(args));
	}

	/**
	 * The tree builder that node output of the args goes to, kept as the attribute that odb3310
	 * uses; the first call creates it.
	 */
	static TreeBuilder treeBuilder(ActionArgs args) {
		TreeBuilder builder = (TreeBuilder) args.getAttribute(odb3310.TREE_BUILDER_ATTR);
		if (builder == null) {
			builder = TreeBuilder.getInstance();
			args.setAttribute(odb3310.TREE_BUILDER_ATTR, builder);
		}
		return builder;
	}
}
