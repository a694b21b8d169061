package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

/**
 * The meta of one field of a data source, read from its field node: name, show name, type, the
 * enumeration or name field that shows its values, and the import and export expressions.
 */
public class FieldMeta implements IXObject, DsConstants {
	TreeNode node;

	public FieldMeta(TreeNode node) {
		Debug.check(node);
		this.node = node;
	}

	public TreeNode toNode() {
		return node;
	}

	public String getName() {
		return node.attribute(NAME_NAME).stripedStringValue();
	}

	/**
	 * The show name, or the name when none is given.
	 */
	public String getShowName() {
		return node.attribute(SHOW_NAME_NAME).stripedStringValue(getName());
	}

	/**
	 * The type, TYPE_STRING when none is given.
	 */
	public String getType() {
		return node.attribute(TYPE_NAME).stripedStringValue(TYPE_STRING);
	}

	public String getNameField() {
		return node.attribute(NAME_FIELD_NAME).stripedStringValue();
	}

	public String getEnumName() {
		return node.attribute(ENUM_NAME_NAME).stripedStringValue();
	}

	/**
	 * The expression that gives the value of this field when records are imported, or null.
	 */
	public Object getImportExpr() {
		return node.getAttribute(IMPORT_EXPR_NAME);
	}

	/**
	 * The expression that gives the exported value of this field, or null.
	 */
	public Object getExportExpr() {
		return node.getAttribute(EXPORT_EXPR_NAME);
	}

	/**
	 * Fields are exportable unless the exportable attribute says false.
	 */
	public boolean isExportable() {
		return node.attribute(EXPORTABLE_NAME).booleanValue(true);
	}
}
