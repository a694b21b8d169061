package edu.valtarix.web.site;

import edu.valtarix.model.tree.TreeNode;

/**
 * The site entry of an entry node of a site map config.
 */
public class odb3595 extends SiteEntry {
	public odb3595(TreeNode entry) {
		super(entry);
	}
}
