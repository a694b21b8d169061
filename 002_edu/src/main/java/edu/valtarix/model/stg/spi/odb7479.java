package edu.valtarix.model.stg.spi;

import edu.valtarix.model.tree.TreeNode;

/**
 * Reads table definitions for TableDao, as TableDefinitionParser.
 */
class odb7479 extends TableDefinitionParser {
	/**
	 * The table meta that the definition node describes.
	 */
	public static TableMeta odb7020(TreeNode node) {
		return parse(node);
	}
}
