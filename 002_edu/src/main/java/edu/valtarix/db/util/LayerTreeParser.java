/*
 * Builds a TreeNode hierarchy from result-set rows that arrive in layer-code order, under one root
 * named "tree". For each row, parseRow creates a node, the code string read through codeBinding is
 * parsed into a LayerCode and written back into the node, and the node is attached by its level
 * relative to the previous row. The parent and lastLayerCode fields carry that position from row
 * to row, so beginParse must run before the first parse and endParse returns the finished root.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.IResultSetRowParser;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ITreeNodeBinding;
import edu.valtarix.model.tree.stg.spi.ResultSetSingleNodeParser;
import edu.valtarix.model.tree.stg.util.TreeBindings;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class LayerTreeParser extends ResultSetSingleNodeParser implements
		IResultSetRowParser {
	static final String DEFAULT_NODE_NAME = "tree";

	ITreeNodeBinding codeBinding;
	char separator;

	TreeNode result;
	TreeNode parent;
	LayerCode lastLayerCode;

	public LayerTreeParser(List bindings, ITreeNodeBinding codeBinding,
			char separator) {
		Debug.check(bindings != null && bindings.size() > 0);
		Debug.check(codeBinding);
		this.bindings = bindings;
		this.codeBinding = codeBinding;
		this.separator = separator;
		this.nodeName = DEFAULT_NODE_NAME;
	}

	/**
	 * Same as the other constructor, but both the node bindings and the code binding are built as
	 * attribute bindings from names.
	 */
	public LayerTreeParser(List attributes, String codeAttribute,
			char separator) {
		Debug
				.check(attributes != null && attributes.size() > 0);
		Debug.check(codeAttribute);
		this.bindings = TreeBindings.attributeBindings(attributes);
		this.codeBinding = TreeBindings.attributeBinding(codeAttribute);
		this.separator = separator;
		this.nodeName = DEFAULT_NODE_NAME;
	}

	/**
	 * Resets the tree state, so one parser can be reused for another result set.
	 */
	public void beginParse(ResultSet rs) throws SQLException {
		result = TreeNode.make(this.nodeName);
		this.parent = result;
		this.lastLayerCode = null;
	}

	public Object endParse() throws SQLException {
		return result;
	}

	/**
	 * Each row must satisfy canFollow with respect to the previous row, or the parse fails with
	 * the two codes as parameters. The first row is always attached directly under the root,
	 * whatever its level.
	 */
	public void parse(ResultSet rs, int rowNum) throws SQLException {
		TreeNode child = (TreeNode) super.parseRow(rs, rowNum);
		String code = (String) this.codeBinding.getValue(child);
		LayerCode lc = new LayerCode(code, this.separator);
		this.codeBinding.setValue(child, lc);
		if (this.lastLayerCode != null) {
			if (!lc.canFollow(this.lastLayerCode))
				throw Exceptions.code(
						"tree.CAN_err_layer_tree_invalid_layer").param(lc)
						.param(lastLayerCode);
			// climb up until the parent is one level above the new code
			int n = lc.getLevel();
			int level = this.lastLayerCode.getLevel();
			// Climbs (previous level - new level + 1) times. For example, after a level-3 node, a
			// level-2 code climbs twice to reach the level-1 parent; a level-4 code climbs zero
			// times and becomes a child of the previous node.
			for (; level >= n; level--) {
				this.parent = this.parent.getParent();
			}
			this.parent.appendChild(child);
			this.lastLayerCode = lc;
			// The new node becomes the parent candidate for the next row, so a deeper following
			// code nests under it.
			this.parent = child;
		} else {
			Debug.check(this.result == this.parent);
			this.lastLayerCode = lc;
			this.parent.appendChild(child);
			this.parent = child;
		}
	}
}
