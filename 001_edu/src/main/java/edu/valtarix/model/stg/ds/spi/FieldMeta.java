package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

/**
 * The meta of one field of a data source, read from its field node: name, show name, type, the
 * enumeration or name field that shows its values, the import and export expressions, its flags
 * and its inputors and viewers. Each property is read from the attribute of that name, or else
 * from the child element of that name.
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

	Object value(String name) {
		Object v = node.getAttribute(name);
		if (v != null)
			return v;
		TreeNode child = node.existingChild(name);
		if (child == null)
			return null;
		return child.objectValue();
	}

	String text(String name) {
		Object v = value(name);
		if (v == null)
			return null;
		String s = v.toString().trim();
		return s.length() <= 0 ? null : s;
	}

	boolean flag(String name, boolean defaultValue) {
		String s = text(name);
		if (s == null)
			return defaultValue;
		return Coercions.toBoolean(s, defaultValue);
	}

	public String getName() {
		return text(NAME_NAME);
	}

	/**
	 * The show name, or the name when none is given.
	 */
	public String getShowName() {
		String showName = text(SHOW_NAME_NAME);
		return showName == null ? getName() : showName;
	}

	/**
	 * The type, TYPE_STRING when none is given.
	 */
	public String getType() {
		String type = text(TYPE_NAME);
		return type == null ? TYPE_STRING : type;
	}

	public String getNameField() {
		return text(NAME_FIELD_NAME);
	}

	/**
	 * The enumName property, else the src of the enum child.
	 */
	public String getEnumName() {
		String enumName = text(ENUM_NAME_NAME);
		if (enumName != null)
			return enumName;
		TreeNode e = node.existingChild(ENUM_NAME);
		if (e == null)
			return null;
		return e.attribute(SRC_NAME).stripedStringValue();
	}

	/**
	 * The expression that gives the value of this field when records are imported, or null.
	 */
	public Object getImportExpr() {
		return value(IMPORT_EXPR_NAME);
	}

	/**
	 * The expression that gives the exported value of this field, or null.
	 */
	public Object getExportExpr() {
		return value(EXPORT_EXPR_NAME);
	}

	/**
	 * Fields are exportable unless said otherwise.
	 */
	public boolean isExportable() {
		return flag(EXPORTABLE_NAME, true);
	}

	public boolean isNullable() {
		return flag(NULLABLE_NAME, true);
	}

	public boolean isUpdatable() {
		return flag(UPDATABLE_NAME, true);
	}

	public boolean isAddable() {
		return flag(ADDABLE_NAME, true);
	}

	/**
	 * The inputor node for mode from the inputors child, else the inputor child; null when there
	 * is none.
	 */
	public Object getInputor(String mode) {
		return select(INPUTORS_NAME, INPUTOR_NAME, mode);
	}

	/**
	 * The viewer node for mode from the viewers child, else the viewer child; null when there is
	 * none.
	 */
	public Object getViewer(String mode) {
		return select(VIEWERS_NAME, VIEWER_NAME, mode);
	}

	TreeNode select(String groupName, String name, String mode) {
		TreeNode group = node.existingChild(groupName);
		if (group != null && mode != null) {
			TreeNode t = group.existingChild(mode);
			if (t != null)
				return t;
		}
		return node.existingChild(name);
	}
}
