/*
 * Stores variable values in a main table plus a second table, named tableName followed by
 * "odb9754", that holds values too large to keep in the main row. ValueTable, a subclass of
 * odb9696, turns each row into an odb9764 value, resolving its type through typeSet or a bare
 * VarType, and for a flagged row it passes odb9766 a select for the large column.
 * ValueTable.setData decides whether a value is kept inline, then updates or inserts the main row,
 * writing the data row in the same odb6315 transaction when the value is large. setVar builds the
 * column map from an IVarValue, and reads and removals go straight to the table. Types resolve
 * through typeSet only after setTypeSet; getSubSet passes it on.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.java.Variant;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.odb1116;
import edu.valtarix.service.txn.util.odb6315;
import edu.valtarix.util.StampUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * a variable value set based on database.
 * 
 * 
 */
public class TableVarValueSet implements IVarValueSet, odb9729  {
	/**
	 * inner class.
	 * 
	 * 
	 */
	class ValueTable extends odb9696 {
		/**
		 * large value filed name.
		 */
		String largeValueField;
		
		/**
		 * data table name.
		 */
		String dataTable;
		
		/**
		 * value field name.
		 */
		String valueField;


		/**
		 * constructor.
		 * @param dataSource data source
		 * @param tableName name of table.
		 */
		public ValueTable(String dataSource, String tableName) {
			super(dataSource, tableName);
			this.idField = "ID";
			this.odb9702 = "odb8680";
			this.odb9705 = "odb9740";
			this.odb9703 = TableVarValueSet.odb9757;
			this.largeValueField = "odb9746";			
			// The data table name is derived from the main table name, and sub tables copy it, so
			// every view writes large values to one table.
			this.dataTable = tableName + "odb9754";
			this.valueField = "odb9742";
		}

		/**
		 * constructor.
		 * @param set
		 * @param prefix
		 */
		public ValueTable(ValueTable set, String prefix) {
			// The fields declared here are copied by hand so a sub table uses the same large
			// column, data table and value column as its source.
			super(set, prefix);
			this.largeValueField = set.largeValueField;
			this.dataTable = set.dataTable;
			this.valueField = set.valueField;
		}

		protected Object odb9718(Map map) {
			String id = map.get("ID").toString();
			String name = (String) map.get("odb8680");
			String type = (String) map.get("odb9731");
			String stored = (String) map.get("odb9742");
			// The flag goes through Variant with false as the default, so a row without it is read
			// as inline.
			boolean isLarge = Variant.valueOf(map.get("odb9744")).booleanValue(false); 
			IVarType varType = null;
			// The typeSet lookup comes first; only if that gives null and the stored type name is
			// non-empty is a bare VarType built from the name, so an empty name leaves the type
			// null.
			if (typeSet != null) {
				varType = typeSet.odb1124(type);
			}
			if (varType == null && type != null && type.length() > 0) {
				varType = new VarType(type);
			}
			// For a large row the inline column is null, because setData writes null there when
			// the value goes to dataTable.
			Object value = stored;
			odb9764 var = new odb9764(name, value);
			var.setType(varType);
			if (isLarge) {
				// The select reads only the large column of the data row that shares this row's
				// id.
				SQL sql = SQL.begin().select().field(largeValueField).from().table(dataTable).where().eq(idField, id).end();
				var.odb9766(odb9700, sql);
			}
			return var;
		}

		/**
		 * Returns the number of rows changed; setData inserts the data row when this is zero.
		 */
		int updateData(TransactionMode transaction, Map dataRow, String id) {
			int count;
			count = SQL.begin().update().table(dataTable)
					.set(dataRow).where().eq(
					idField, id).end().execute(transaction);
			return count;
		}

		/**
		 * The creator columns are added to the caller's dataRow map itself before the insert.
		 */
		void insertData(TransactionMode transaction, Map dataRow, Object updater, Date timestamp) {
			dataRow.put("CREATER_ID", updater);
			dataRow.put("CREATE_TIME", timestamp);
			SQL.begin().insert().into(dataTable, dataRow).end().execute(transaction);
		}

		/**
		 * @see odb9696#setData(java.util.Map, Object)
		 */
		public void setData(Map info, Object updater) {
			Debug.check(updater);
			// One timestamp is shared by the main row and the data row, so both carry the same
			// update time.
			Date timestamp = StampUtils.getTimestamp();
			info.put("UPDATE_TIME", timestamp);
			info.put("UPDATER_ID", updater);			
			String codeValue = (String) info.get(odb9702); 
			// odb9707 parses the code value; when it yields null, an exception is thrown with the
			// whole info map as its parameter.
			LayerCode code = odb9707(codeValue);
			if (code == null) {
				throw Exceptions.code("var.CAN_err_invalid_code_value").param(info); 
			}
			Object value = info.get(valueField);
			// Null, Date, Number and strings of up to 200 characters stay inline; longer strings
			// and other objects are large and serialized, the form LazyVarValue reads. A
			// 200-character string stays inline, while a 201-character one goes to dataTable.
			boolean isLarge = true;
			if (value == null) {
				isLarge = false;
			}
			else if (value instanceof String) {
				isLarge = false;
				if (((String) value).length() > 200) {
					isLarge = true;
					value = IoUtils.serialize(value);
				}
			}
			else if (value instanceof Date) {
				isLarge = false;
				value = value.toString();
			}
			else if (value instanceof Number) {
				isLarge = false;
				value = value.toString();
			}
			else {
				isLarge = true;
				value = IoUtils.serialize(value);
			}
			// The flag is stored as "y" or "n" and read back by odb9718.
			info.put("odb9744", isLarge ? "y" : "n");
			// A large value leaves the main value column null, and its payload travels only in
			// dataRow.
			if (isLarge) {
				info.put(valueField, null);
			}
			else {
				info.put(valueField, value);
			}
			final Map dataRow = new HashMap(5);
			if (isLarge) {
				dataRow.put("UPDATER_ID", updater);
				dataRow.put("UPDATE_TIME", timestamp);
				dataRow.put(largeValueField, value);
			}
			// The existing row id is looked up by code value, which decides between the update and
			// insert paths below.
			String id = odb9713(codeValue).query(odb9712()).stringValue(); 
			if (id != null) {
				if (!isLarge) {
					// An inline value updates only the main table, outside any explicit
					// transaction.
					odb9724(odb9712(), info, code);
				}
				else {
					final String rowId = id; 
					dataRow.put(idField, id);
					// update the main row and the large value row in one transaction
					new odb6315(this.odb9712()) {
						public void execute() {
							odb9724(odb1299, info, code);
							// When no data row exists yet, for example because the value was
							// stored inline before, the update counts zero rows and the data row
							// is inserted instead.
							if (updateData(odb1299, dataRow, rowId) <= 0) {
								insertData(odb1299, dataRow, updater, timestamp);
							}						
						}
					}.run();
				}
			}
			else {
				// A new row gets creator columns, the parsed LayerCode in place of the code
				// string, and its level when a level column is set.
				info.put("CREATER_ID", updater);
				info.put("CREATE_TIME", timestamp);
				info.put(odb9702, code);
				if (odb9705 != null) {
					info.put(odb9705, new Integer(code.getLevel()));
				}
				TransactionMode db = odb9712(); 
				// The id is generated before any insert, so the main row and the data row can
				// share it as their key.
				id = db.generateId(tableName);
				info.put(idField, id);
				if (!isLarge) {
					odb9725(db, info);
				}
				else {
					dataRow.put(idField, id);
					// Both inserts run in one odb6315 transaction, so the data row is written
					// together with its main row.
					new odb6315(db) {
						public void execute() {
							odb9725(odb1299, info);
							insertData(odb1299, dataRow, updater, timestamp);
						}
					}.run();
				}
			}
		}
	}

	/**
	 * table.
	 */
	ValueTable table;
	
	/**
	 * type set.
	 */
	odb1116 typeSet;

	/**
	 * constructor.
	 * @param dataSource data source
	 * @param tableName name of table
	 */
	public TableVarValueSet(String dataSource, String tableName) {
		this.table = new ValueTable(dataSource, tableName);
	}

	/**
	 * Constructor.
	 * @param valueTable valueTable.
	 */
	protected TableVarValueSet(ValueTable valueTable) {
		this.table = valueTable;
	}

	/**
	 * set type set.
	 * @param typeSet type set
	 */
	public void setTypeSet(odb1116 typeSet) {
		this.typeSet = typeSet;
	}

	public void odb1139(Map condition) {
		table.odb1139(condition);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNamesWithPrefix(java.lang.String)
	 */
	public List getVarNamesWithPrefix(String prefix) {
		// The names of the variables getVarsWithPrefix reads, replaced in its list; null when there
		// are none, as for getVarNames.
		List vars = getVarsWithPrefix(prefix);
		for (int i = 0; vars != null && i < vars.size(); i++) {
			vars.set(i, ((IVarValue) vars.get(i)).getName());
		}
		return vars;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#existsVar(java.lang.String)
	 */
	public boolean existsVar(String name) {
		return table.odb9715(name);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getSubSet(java.lang.String)
	 */
	public IVarValueSet getSubSet(String prefix) {
		// The sub set shares this set's typeSet, so its rows resolve types the same way.
		TableVarValueSet subSet =  new TableVarValueSet(new ValueTable(table, prefix));
		subSet.setTypeSet(this.typeSet);
		return subSet;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVar(java.lang.String)
	 */
	public IVarValue getVar(String name) {
		// A missing row yields VAR_NULL rather than null, matching the other sets.
		IVarValue var = (IVarValue) table.getData(name);
		if (var == null) {
			return VarValue.VAR_NULL; 
		}
		else {
			return var;
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNames()
	 */
	public List getVarNames() {
		return table.odb9720();
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarsWithPrefix(java.lang.String)
	 */
	public List getVarsWithPrefix(String prefix) {
		return table.odb9721(prefix);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVar(java.lang.String, java.lang.Object)
	 */
	public void removeVar(String name, Object updater) {
		table.odb9722(name, updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVarsWithPrefix(java.lang.String,
	 *      java.lang.Object) {
	 */
	public void removeVarsWithPrefix(String prefix, Object updater) {
		table.odb9723(prefix, updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#clear(java.lang.Object)
	 */
	public void clear(Object updater) {
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(edu.valtarix.java.var.IVarValue,
	 *      java.lang.Object) {
	 */
	public void setVar(IVarValue var, Object updater) {
		if (var == null) {
			return;
		}
		Map info = new HashMap();
		info.put("odb8680", var.getName());
		// objectValue resolves an IReference to its value before it is stored; a missing type is
		// stored as a null type name.
		info.put("odb9742", var.objectValue());
		String typeName = var.getType() == null ? null : var.getType().getName(); 
		info.put("odb9731", typeName);
		table.setData(info, updater);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(java.lang.String,
	 *      java.lang.Object, java.lang.Object) {
	 */
	public void setVar(String name, Object value, Object updater) {
		// The VarValue built here has no type, so the type column is written as null.
		setVar(new VarValue(name, value), updater);
	}
}
