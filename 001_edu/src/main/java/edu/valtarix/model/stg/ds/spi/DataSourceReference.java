package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataSourceReference;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A reference of a data source to another one, read from a reference node of the meta:
 * name and src (the referenced data source) and mode attributes, keyField and keyInfoFields (the
 * local side), refKeyField and refFields (the referenced side). Each property is read from the
 * attribute of that name, or else from the child element of that name.
 */
public class DataSourceReference implements IDataSourceReference, DsConstants {
	TreeNode node;

	public DataSourceReference(TreeNode node) {
		Debug.check(node);
		Debug.check(text(node, SRC_NAME), "ds.CAN_err_reference_no_src");
		this.node = node;
	}

	static String text(TreeNode node, String name) {
		String s = node.attribute(name).stripedStringValue();
		if (s != null)
			return s;
		TreeNode child = node.existingChild(name);
		if (child == null)
			return null;
		return child.stripedStringValue();
	}

	/**
	 * A comma separated list, or the texts of the children of the element of that name; null when
	 * there is neither.
	 */
	static List names(TreeNode node, String name) {
		String s = node.attribute(name).stripedStringValue();
		if (s != null)
			return StringUtils.stripedSplit(s, ',');
		TreeNode child = node.existingChild(name);
		if (child == null)
			return null;
		if (child.getChildCount() <= 0)
			return StringUtils.stripedSplit(child.stripedStringValue(), ',');
		List ret = new ArrayList(child.getChildCount());
		for (int i = 0, n = child.getChildCount(); i < n; i++) {
			String fld = child.child(i).stripedStringValue();
			if (fld != null)
				ret.add(fld);
		}
		return ret;
	}

	public TreeNode toNode() {
		return node;
	}

	public String getReferenceName() {
		return text(node, NAME_NAME);
	}

	public String getRefDataSourceName() {
		return text(node, SRC_NAME);
	}

	public String getRefDataSourceMode() {
		return text(node, MODE_NAME);
	}

	public String getLocalKeyField() {
		return text(node, KEY_FIELD_NAME);
	}

	public List getLocalFields() {
		return names(node, KEY_INFO_FIELDS_NAME);
	}

	public String getForeignKeyField() {
		return text(node, REF_KEY_FIELD_NAME);
	}

	public List getForeignFields() {
		return names(node, REF_FIELDS_NAME);
	}
}
