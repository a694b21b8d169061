/*
 * Read-only view of one node in a site-map tree. It exposes the node's id, labels and links, its
 * enabled and visible flags, its depth, its ancestors by level and its children.
 */
package edu.valtarix.web.site;

import edu.valtarix.model.tree.IXObject;

import java.util.Iterator;

public interface ISiteEntry 
	extends IXObject
{

	String getId();

	String getName();

	String getMainUrl();

	String getTarget();

	String getIconUrl();

	boolean isEnabled();

	boolean isVisible();

	int getEntryLevel();

	ISiteEntry getParentEntryByLevel(int level);

	boolean hasChild();

	Iterator childrenIterator();
}
