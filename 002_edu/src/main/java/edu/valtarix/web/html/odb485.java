package edu.valtarix.web.html;

import edu.valtarix.model.tree.TreeNode;

/**
 * HtmlTableBuilder under the name its users know: lays a tree of value nodes out as the rows of
 * an html table.
 */
public class odb485 extends HtmlTableBuilder {

	protected odb485(boolean includeRoot) {
		super(includeRoot);
	}

	public static odb485 getInstance(boolean includeRoot) {
		return new odb485(includeRoot);
	}

	/** the html rows of the tree */
	public String odb488(TreeNode node) {
		return toHtml(node);
	}
}
