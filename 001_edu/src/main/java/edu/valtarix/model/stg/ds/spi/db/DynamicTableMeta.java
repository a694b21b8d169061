/*
 * Holds a tree node and two untyped field lists, returning the node through toNode as an IXObject;
 * the package-private fields can be set only by code in this package.
 */
package edu.valtarix.model.stg.ds.spi.db;

import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

public class DynamicTableMeta implements IXObject {
	TreeNode metaNode;

	public TreeNode toNode() {
		return metaNode;
	}

	List baseFields;

	public List getBaseFields() {
		return baseFields;
	}

	List extFields;

	public List getExtFields() {
		return extFields;
	}
}
