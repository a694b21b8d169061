/*
 * Exposes one method whose signature maps a condition tree node to SQL.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.db.SQL;
import edu.valtarix.model.tree.TreeNode;

public class HQLGenerator {
	public SQL generateCondition(TreeNode cond) {
		return null;
	}
}
