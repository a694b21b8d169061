package edu.valtarix.model.tree;

import edu.valtarix.global.IReadOnlySupport;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

import java.util.List;

/**
 * A tree element: a tree node with its parent, its tree, its typed content and its child list,
 * that can save itself into a tree builder (so an element held as a node value is written out as
 * a subtree).
 */
public interface odb6862 extends ITreeNode, IReadOnlySupport, SavableValue {
	int getType();

	ITree getTree();

	void setTree(ITree tree);

	String getPath();

	TreeNode getParent();

	void setParent(TreeNode parent);

	List children();

	IPageViewer viewChildren(IQuery query);

	TreeNode getChild(String name, boolean supportChild, int flag);

	TreeNode existingChild(String name);

	Object getContent(int contentType);

	void destroy();
}
