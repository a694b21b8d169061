package edu.valtarix.ext.hibernate.meta;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.tools.ds.DsTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Turns the description of a table data source (ds.xml) into a Hibernate mapping file: a dynamic
 * entity named after the data source, mapped to the provider's table, with the pk field as id
 * and a property per other field.
 */
public class DsMetaToHbm implements DsConstants {

	/**
	 * Writes the mapping of dsFile to hbmFile. Files that are no data source, and data sources
	 * without table or pk field, are reported and skipped.
	 */
	public void transform(File dsFile, File hbmFile) {
		TreeNode meta = DsTool.loadDsMeta(dsFile);
		if (!DsTool.isDsMeta(meta)) {
			Debug.traceErr("hbm.CAN_err_not_data_source::" + dsFile);
			return;
		}
		TreeNode hbm = toHbm(meta);
		if (hbm == null) {
			Debug.traceErr("hbm.CAN_err_ds_without_table_or_pk::" + dsFile);
			return;
		}
		File dir = hbmFile.getAbsoluteFile().getParentFile();
		if (dir != null)
			dir.mkdirs();
		Writer writer = null;
		try {
			writer = new OutputStreamWriter(new FileOutputStream(hbmFile), "UTF-8");
			writer.write("<?xml version='1.0' encoding='UTF-8' ?>\r\n");
			writer.write("<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\""
					+ " \"http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd\">\r\n");
			hbm.saveTo(writer);
		} catch (Exception e) {
			throw Exceptions.source(e);
		} finally {
			IoUtils.safeClose(writer);
		}
	}

	/**
	 * The hibernate-mapping node, or null when the data source has no table or no pk field.
	 */
	TreeNode toHbm(TreeNode meta) {
		String table = childValue(meta.existingChild(PROVIDER_NAME), TABLE_NAME);
		String pk = childValue(meta, PK_FIELD_NAME);
		if (table == null || pk == null)
			return null;
		String entity = meta.attribute(NAME_NAME).stripedStringValue(table);

		TreeNode hbm = TreeNode.make("hibernate-mapping");
		TreeNode classN = TreeNode.make("class");
		classN.setAttribute("entity-name", entity);
		classN.setAttribute("table", table);
		hbm.appendChild(classN);

		TreeNode fields = meta.existingChild(FIELDS_NAME);
		int n = fields == null ? 0 : fields.getChildCount();
		TreeNode idN = TreeNode.make("id");
		idN.setAttribute(NAME_NAME, pk);
		idN.setAttribute("column", pk);
		idN.setAttribute(TYPE_NAME, "string");
		TreeNode generator = TreeNode.make("generator");
		generator.setAttribute(CLASS_NAME, "assigned");
		idN.appendChild(generator);
		classN.appendChild(idN);

		for (int i = 0; i < n; i++) {
			TreeNode field = fields.child(i);
			String name = field.attribute(NAME_NAME).stripedStringValue();
			if (name == null)
				continue;
			String column = field.attribute(BASE_NAME_NAME).stripedStringValue(name);
			String type = toHbmType(field.attribute(TYPE_NAME).stripedStringValue(TYPE_STRING));
			if (name.equals(pk)) {
				// the id takes the column and type of the pk field
				idN.setAttribute("column", column);
				idN.setAttribute(TYPE_NAME, type);
				continue;
			}
			TreeNode prop = TreeNode.make("property");
			prop.setAttribute(NAME_NAME, name);
			prop.setAttribute("column", column);
			prop.setAttribute(TYPE_NAME, type);
			String length = childValue(field, MAX_LENGTH_NAME);
			if (length != null)
				prop.setAttribute("length", length);
			if ("false".equals(childValue(field, NULLABLE_NAME)))
				prop.setAttribute("not-null", "true");
			classN.appendChild(prop);
		}
		return hbm;
	}

	static String childValue(TreeNode node, String name) {
		if (node == null)
			return null;
		TreeNode child = node.existingChild(name);
		return child == null ? null : child.stripedStringValue();
	}

	/**
	 * The Hibernate type of a field type; unknown types map as strings.
	 */
	static String toHbmType(String type) {
		if (TYPE_DATE.equals(type))
			return "date";
		if (TYPE_DATETIME.equals(type))
			return "timestamp";
		if (TYPE_NUMBER.equals(type))
			return "big_decimal";
		if (TYPE_LONG.equals(type))
			return "long";
		if (TYPE_INTEGER.equals(type))
			return "integer";
		if (TYPE_BLOB.equals(type))
			return "binary";
		if (TYPE_CLOB.equals(type))
			return "text";
		return "string";
	}
}
