package edu.valtarix.model.bean.action.spi;

import edu.valtarix.java.odb840.Expression;
import edu.valtarix.model.bean.action.Action;

/**
 * The TreeWalkAction that the treeWalk tag compiles to: the action runs for every node of the tree,
 * with the walker in its variable.
 */
public class TreeWalk extends TreeWalkAction {
	private static final long serialVersionUID = 1L;

	public TreeWalk(Expression root, String walker, boolean noRoot, Action walkAction) {
		super(root, walker, noRoot, ActionAdapter.adapt(walkAction));
	}
}
