/*
 * Stores variable types in a database table through the inner TypeTable, a subclass of odb9696
 * configured with its column names that turns each row map into a VarType. Most methods pass
 * straight through to the table, and getSubSet wraps a new TypeTable built from the current one
 * and a prefix. odb1123 writes a type by building a column map from the type's name, description
 * and meta rendered as XML, then hands that map and the updater to table.setData.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.odb1116;
import edu.valtarix.model.tree.TreeNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a variable type set based on database.
 * 
 * 
 */
public class TableVarTypeSet implements odb1116, odb9729 {
	/**
	 * inner class.
	 * 
	 * 
	 */
	class TypeTable extends odb9696 {
		/**
		 * constructor.
		 * @param dataSource data source.
		 * @param tableName name of table.
		 */
		public TypeTable(String dataSource, String tableName) {
			// The base class is built first, and the key, code, level and meta column names are
			// then set on its fields; the code column "odb9731" is the one odb9718 reads and
			// odb1123 writes.
			super(dataSource, tableName);
			this.idField = "ID";
			this.odb9702 = "odb9731";
			odb9705 = "odb9733";
			odb9703 = TableVarTypeSet.odb9755;
			odb9704 = "odb9737";
		}

		public TypeTable(TypeTable set, String prefix) {
			// The sub table is built from the given table and prefix by the base class, so it
			// reads the same table.
			super(set, prefix);
		}

		/**
		 * @see odb9696#odb9718(java.util.Map)
		 */
		protected Object odb9718(Map map) {
			// ID is read with toString, so a numeric key works as well as a string; the code
			// column becomes a LayerCode, and odb9719 builds the meta tree from the id and the
			// row.
			String id = map.get("ID").toString();
			LayerCode code = new LayerCode((String) map.get("odb9731"));
			String description = (String) map.get("odb9735");
			TreeNode meta = odb9719(id, map);
			VarType type = new VarType();
			type.setDescription(description);
			type.setTypeCode(code);
			type.setTypeMeta(meta);
			return type;
		}
	}

	/**
	 * table.
	 */
	TypeTable table;

	/**
	 * constructor.
	 * @param dataSource data source.
	 * @param tableName name of table.
	 */
	public TableVarTypeSet(String dataSource, String tableName) {
		this.table = new TypeTable(dataSource, tableName);
	}

	/**
	 * constructor.
	 * @param typeTable type table.
	 */
	protected TableVarTypeSet(TypeTable typeTable) {
		this.table = typeTable;
	}

	public void odb1139(Map condition) {
		table.odb1139(condition);
	}

	public void odb9709(LayerCode code) {
		table.odb9709(code);
	}

	public LayerCode odb9690() {
		return table.odb9710();
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#getSubSet(java.lang.String)
	 */
	public odb1116 getSubSet(String prefix) {
		// Each call builds a new set over a sub table, so nothing is cached between calls.
		return new TableVarTypeSet(new TypeTable(table, prefix));
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1121(java.lang.String)
	 */
	public boolean odb1121(String name) {
		return table.odb9715(name);
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1124(java.lang.String)
	 */
	public IVarType odb1124(String name) {
		// The cast succeeds because odb9718 turns each row into a VarType.
		return (IVarType) table.getData(name);
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1126()
	 */
	public List odb1126() {
		return table.odb9720();
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1127(java.lang.String)
	 */
	public List odb1127(String prefix) {
		return table.odb9721(prefix);
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1130(java.lang.String,
	 *      java.lang.Object) {
	 */
	public void odb1130(String name, Object updater) {
		table.odb9722(name, updater);
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1120(java.lang.String,
	 *      java.lang.Object) {
	 */
	public void odb1120(String prefix, Object updater) {
		table.odb9723(prefix, updater);
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#odb1123(edu.valtarix.java.var.IVarType,
	 *      java.lang.Object) {
	 */
	public void odb1123(IVarType type, Object updater) {
		// The updater must be non-null, while a null type is silently ignored.
		Debug.check(updater);
		if (type == null) {
			return;
		}
		Map info = new HashMap();
		info.put("odb9731", type.getName());
		info.put("odb9735", type.getDescription());
		TreeNode meta = type.getMeta();
		// The meta tree is stored as XML text; when there is none, the key is still put with a
		// null value, so the map always carries the meta column.
		if (meta != null) {
			info.put("odb9737", meta.toXml());
		}
		else {
			info.put("odb9737", null);
		}
		table.setData(info, updater);
	}

	/**
	 * @see edu.valtarix.java.var.odb1116#clear(java.lang.Object)
	 */
	public void clear(Object updater) {
	}

}
