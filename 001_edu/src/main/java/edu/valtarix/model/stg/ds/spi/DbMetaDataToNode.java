package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.db.util.DbMetaConstants;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.util.DsXmlGenerator;
import edu.valtarix.model.tree.TreeNode;

/**
 * Turns the saved database meta of a table (a "table" node, or a "tables" node holding it, as
 * DbMeta builds them) into the description of a data source on that table.
 */
public class DbMetaDataToNode {
	TreeNode data;
	String tableName;

	public DbMetaDataToNode(TreeNode data, String tableName) {
		Debug.check(data);
		Debug.check(tableName);
		this.data = data;
		this.tableName = tableName;
	}

	public TreeNode transform() {
		TreeNode table = findTable();
		if (table == null)
			throw Exceptions.code("ds.CAN_err_no_table_meta").param(tableName);
		return new DsXmlGenerator().transformFromTableMeta(table);
	}

	TreeNode findTable() {
		if (isTable(data))
			return data;
		int n = data.getChildCount();
		for (int i = 0; i < n; i++) {
			TreeNode child = data.child(i);
			if (isTable(child))
				return child;
		}
		return null;
	}

	boolean isTable(TreeNode node) {
		return DbMetaConstants.TABLE_NAME.equals(node.getName())
				&& tableName.equalsIgnoreCase(node.attribute(DbMetaConstants.NAME_NAME).stripedStringValue());
	}
}
