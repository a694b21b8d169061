package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.odb881.Compiler;
import edu.valtarix.model.bean.action.odb881.TagFactory;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag factory that gives the same action for every tag it compiles, whatever the node.
 */
public class NoCacheTagFactory implements TagFactory {
	Action action;

	public NoCacheTagFactory(Action action) {
		Debug.check(action);
		this.action = action;
	}

	public Action create(TreeNode info, IServiceContext context, Compiler compiler) {
		return action;
	}
}
