/*
 * Full tree-node contract joining ITreeNode with read-only support, serialization and odb6877. It
 * adds access to the owning ITree, path, parent, tree relation, child lookup, paged children
 * through an IQuery, and destroy.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.IReadOnlySupport;
import edu.valtarix.java.odb6877;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

import java.util.List;

public interface ITreeElement extends ITreeNode, IReadOnlySupport, ITreeSerializable, odb6877 {

	ITreeRelation getTreeRelation();

	int getType();

	ITree getTree();

	void setTree(ITree tree);

	String getPath();

	TreeNode getParent();

	void setParent(TreeNode parent);

	boolean supportChild();

	boolean hasChild();

	List children();

	IPageViewer viewChildren(IQuery query);

	TreeNode getChild(String name, boolean supportChild, int length);

	TreeNode existingChild(String name);

	Object getContent(int length);

	void destroy();

}
