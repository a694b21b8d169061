package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.tree.spi.NamePattern;

/**
 * A tag declared by name, with the pattern of the nodes it applies to, a namespace and a
 * position.
 */
public interface TagDefinition {
	public void setName(String name);

	public void setPattern(NamePattern pattern);

	public void setNamespace(String namespace);

	public void setPosition(String position);
}
