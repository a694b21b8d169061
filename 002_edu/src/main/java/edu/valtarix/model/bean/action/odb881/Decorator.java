package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.tree.spi.TreeMatcher;

/**
 * A named decorator declared by a decorator tag: matches nodes and is placed at a position.
 */
public interface Decorator {
	public void setName(String name);

	public void setMatch(TreeMatcher match);

	public void setNamespace(String namespace);

	public void setPosition(String position);
}
