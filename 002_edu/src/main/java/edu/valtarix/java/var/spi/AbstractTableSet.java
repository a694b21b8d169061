package edu.valtarix.java.var.spi;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.TransactionMode;

/** the basic logic of how to get/set a variable.
 * We encode "name" to "keyField" of layer codes.
 */
abstract public class AbstractTableSet {

	/**
	 * Audit column names written by setData: the updater pair on every save, the creator pair only
	 * when a row is inserted.
	 */
	public final static String CREATER_ID_FIELD = "CREATER_ID";
	public final static String CREATE_TIME_FIELD = "CREATE_TIME";
	public final static String UPDATER_ID_FIELD = "UPDATER_ID";
	public final static String UPDATE_TIME_FIELD = "UPDATE_TIME";
	
	public final static int SIZE_LIMIT = 200;

	/** the context which the code set runs in */
	protected edu.valtarix.db.TransactionMode mode;
	
	/** the current code filtering of the code set */
	protected edu.valtarix.db.tree.LayerCode code;
	
	/** the filter of the condition to insert or query */
	protected java.util.Map condition;
	
	/** the table name */
	protected java.lang.String tableName;
	
	/** the primary key field */
	protected java.lang.String idField;
	
	/** the name of the key field */
	protected java.lang.String keyField;
	
	/** all fields. The id-field should be first */
	protected java.lang.String[] fields;
	
	/** the meta data of the var */
	protected java.lang.String metaField;

	/** the level field */
	protected java.lang.String levelField;
	
	/** create a set over a table of the given database engine */
	public AbstractTableSet(java.lang.String dbEngineName, java.lang.String tableName) {
		// Both names must be non-null; they are checked before the transaction mode is built.
		edu.valtarix.global.Debug.check(dbEngineName);
		edu.valtarix.global.Debug.check(tableName);
		this.mode = new TransactionMode(dbEngineName);
		this.tableName = tableName;
	}
	
	/** create a sub set with the same configuration */
	protected AbstractTableSet(AbstractTableSet root, java.lang.String code) {
		// The sub set gets its own TransactionMode on the same engine, but the condition map and
		// fields array are the root's own objects.
		this.mode = new TransactionMode(root.mode.getDbEngineName());
		this.tableName = root.tableName;
		this.condition = root.condition;
		// Resolved against the root's code, so a sub set of a sub set nests deeper. With no root
		// code, a null or empty start gives a set over the whole table.
		this.code = root.resolveCode(code);
		this.idField = root.idField;
		this.keyField = root.keyField;
		this.metaField = root.metaField;
		this.fields = root.fields;
		this.levelField = root.levelField;
	}
	
	/** append the condition filtering into the sql query, deletion, or updating */
	protected void appendCondition(edu.valtarix.db.SqlBuilder builder) {
		edu.valtarix.db.util.SQLs.appendCondition(builder, this.condition);
	}
	
	/** setup the condition which filter queries, updating, deletion. */
	public void setCondition(java.util.Map condition) {
		this.condition = condition;
	}

	/** set the base layer code */
	public void setCode(edu.valtarix.db.tree.LayerCode base) {
		this.code = base;
	}
	
	/** get the layer code */
	public edu.valtarix.db.tree.LayerCode getCode() {
		return this.code;
	}
	
	/** resolve a create layer code accoring to the code set */
	public edu.valtarix.db.tree.LayerCode resolveCode(java.lang.String source) {
		// Without a base code, a null or empty name resolves to null, meaning no layer filter.
		// Callers then select every row, or setData rejects the entry.
		if (this.code == null) {
			if (source == null || source.length() <= 0)
				return null;
			else
				return new edu.valtarix.db.tree.LayerCode(source);
		}
		// With a base code, a null name means the base itself; any other name is resolved under
		// the base.
		if (source == null)
			return this.code;
		else
			return this.code.getSubCode(source);
	}
	
	/** resolve a layer code accoring to the base code set */
	public edu.valtarix.db.tree.LayerCode resolveCode(edu.valtarix.db.tree.LayerCode source) {
		// An already built code is returned unchanged when there is no base, otherwise it is
		// nested under the base.
		if (this.code == null)
			return source;
		if (source == null)
			return this.code;
		else
			return this.code.getSubCode(source);
	}
	
	/** get the transaction mode */
	protected TransactionMode transactionMode() {
		return this.mode;
	}
	
	/** compose an id query linked with the current conditions */
	protected SQL idQuery(String name) {
		// Exact match on the full key plus the condition filter.
		edu.valtarix.db.tree.LayerCode subCode = resolveCode(name);
		SqlBuilder builder = SQL.begin()
			.select().field(idField).from().table(tableName)
			.where().eq(keyField, subCode);
		appendCondition(builder);
		return builder.end();
	}
	
	/** does such variable exist */
	public boolean exists(java.lang.String name) {
		return this.idQuery(name).exists(this.transactionMode());
	}

	/** check whether the layer has any entry */
	public boolean hasEntries(java.lang.String subName) {
		edu.valtarix.db.tree.LayerCode subCode = this.resolveCode(subName);
		SqlBuilder builder = SQL.begin()
			.select().fields(this.fields).from().table(this.tableName)
			.where();
		// With no code, identity() takes the place of the layer filter, so every row within the
		// condition is considered.
		if (subCode == null) {
			builder.identity();
		}
		else {
			// The same layer filter deleteTree uses to remove a variable with its substructure.
			edu.valtarix.db.util.SQLs.cascade_include(builder, null, this.keyField, subCode);
		}
		this.appendCondition(builder);
		return builder.end().exists(this.transactionMode());
	}
	
	/** get data */
	public java.lang.Object getData(java.lang.String name) {
		edu.valtarix.db.tree.LayerCode code = this.resolveCode(name);
		edu.valtarix.db.SqlBuilder builder = SQL.begin()
			.select().fields(this.fields).from().table(this.tableName)
			.where().eq(this.keyField, code);
		this.appendCondition(builder);
		java.util.Map info = builder.end().query(this.transactionMode()).rowMapValue(this.fields);
		// rowMapValue gives null when no row matches, so a missing variable yields null.
		if (info == null)
			return null;
		// The stored key is the full layer code. It is replaced by the name as the caller passed
		// it, relative to this set's code, before toItem.
		info.put(this.keyField, name);
		return this.toItem(info);
	}

	/** create item from map. Maybe overrided to repeal its behaviour */
	protected java.lang.Object toItem(java.util.Map info) {
		return info;
	}
	
	/** parse the content of xml out */
	protected edu.valtarix.model.tree.TreeNode readMeta(java.lang.String id, java.util.Map info) {
		// A row that already carries the meta column is parsed directly; otherwise meta is read by
		// id with a separate query. A null column gives a null tree.
		if (info.containsKey(metaField)) {
			java.lang.String xml = (java.lang.String)info.get(metaField);
			if (xml == null)
				return null;
			return edu.valtarix.xml.dom.DomToTree.getInstance().transform(xml);
		}
		else {
			java.io.Reader reader = SQL.begin()
				.select().field(metaField).from().table(tableName)
				.where().eq(idField, id)
				.end()
				.query(this.transactionMode())
				.readerValue();
			if (reader == null)
				return null;
			try {
				return edu.valtarix.xml.dom.DomToTree.getInstance().transform(reader);
			}
			finally {
				// Closed even if parsing throws.
				edu.valtarix.io.IoUtils.safeClose(reader);
			}
		}
	}
	
	/** change a list of rows to a list of value */
	protected java.util.List toItems(java.util.List rows) {
		if (rows == null)
			return null;
		// The list is converted in place: each row map is replaced by its item and the same list
		// is returned.
		java.util.List items = rows;
		int N = rows.size();
		for (int i = 0; i < N; i++) {
			java.util.Map info = (java.util.Map)rows.get(i);
			if (code != null) {
				String subName = (String)info.get(this.keyField);
				// Strip the base prefix and one following character. A key of length 5 under a
				// base of length 2 becomes substring(3), its last two characters. The base row
				// itself becomes "".
				if (subName.length() <= code.getCode().length()) {
					subName = "";
				}
				else {
					subName = subName.substring(code.getCode().length() + 1);
				}
				info.put(this.keyField, subName);
			}
			java.lang.Object item = this.toItem(info);
			items.set(i, item);
		}
		return items;
	}
	
	/** list the keys relative to the current code */
	public java.util.List listIds() {
		SqlBuilder builder = SQL.begin()
			.select().field(this.keyField).from().table(this.tableName)
			.where();
		if (this.code == null) {
			builder.identity();
		}
		else {
			edu.valtarix.db.util.SQLs.cascade_include(builder, null, this.keyField, this.code);
		}
		this.appendCondition(builder);
		java.util.List rows = builder.end().query(this.transactionMode()).listValue();
		// Without a base code, keys are returned as stored.
		if (rows == null || this.code == null)
			return rows;
		else {
			int N = rows.size();
			String prefix = this.code.getCode();
			int L = prefix.length();
			for (int i = 0; i < N; i++) {
				String id = (String)rows.get(i);
				// Same stripping as toItems: the base row maps to "", others lose the prefix and
				// one following character.
				if (prefix.length() >= id.length())
					rows.set(i, "");
				else
					rows.set(i, id.substring(L + 1));
			}
			return rows;
		}
	}
	
	/** list the items under the sub code */
	public java.util.List listRows(String subName) {
		edu.valtarix.db.tree.LayerCode subCode = this.resolveCode(subName);
		SqlBuilder builder = SQL.begin()
			.select().fields(this.fields).from().table(this.tableName)
			.where();
		if (subCode == null) {
			builder.identity();
		}
		else {
			edu.valtarix.db.util.SQLs.cascade_include(builder, null, this.keyField, subCode);
		}
		this.appendCondition(builder);
		java.util.List rows = builder.end().query(this.transactionMode()).rowMapMatrix(this.fields);
		return this.toItems(rows);
	}

	/** delete the variable */
	public void deleteData(String key, Object modifierId) {
		// Only the exact key is removed; rows below it stay, unlike deleteTree.
		edu.valtarix.db.tree.LayerCode fullCode = resolveCode(key);
		SqlBuilder builder = SQL.begin()
			.delete().from().table(this.tableName).where().eq(this.keyField, fullCode);
		this.appendCondition(builder);
		builder.end().execute(this.transactionMode());
	}

	/** delete the variable and its substructure */
	public void deleteTree(String key, Object modifierId) {
		edu.valtarix.db.tree.LayerCode code = this.resolveCode(key);
		SqlBuilder builder = SQL.begin()
			.delete().from().table(tableName)
			.where();
		// With no code at all, every row matching the condition is deleted.
		if (code == null) {
			builder.identity();
		}
		else {
			edu.valtarix.db.util.SQLs.cascade_include(builder, null, this.keyField, code);
		}
		this.appendCondition(builder);
		builder.end().execute(this.transactionMode());
	}
	
	/** update data from map, return the result of the execution */
	protected int updateRow(edu.valtarix.db.TransactionMode mode, java.util.Map info, edu.valtarix.db.tree.LayerCode code) {
		// The key column is removed from the caller's map, so the update never rewrites it; the
		// row is matched by key and condition.
		info.remove(this.keyField);
		edu.valtarix.db.SqlBuilder builder = SQL.begin()
			.update().table(tableName).set(info)
			.where().eq(this.keyField, code);
		this.appendCondition(builder);
		return builder.end().execute(mode);
	}
	
	/** insert data from map. update the id & keyfield to verify consistency */
	protected String insertRow(edu.valtarix.db.TransactionMode mode, java.util.Map info) {
		java.lang.String id = (String)info.get(this.idField);
		if (id == null) {
			// When the map has no id, the mode generates one for this table and it is written back
			// into the map.
			id = mode.generateId(this.tableName);
			info.put(this.idField, id);
		}
		// Condition entries are copied into the row so later queries filtered by the same
		// condition find it; they overwrite same-named entries.
		if (this.condition != null) {
			info.putAll(this.condition);
		}
		SQL builder = SQL.begin().insert().into(this.tableName, info).end();
		builder.execute(mode);
		return id;
	}

	/** set code entry, including create and modify */
	public void setData(java.util.Map map, Object modifierId) {
		// modifierId is required even when the map is null.
		edu.valtarix.global.Debug.check(modifierId);
		if (map == null) {
			return;
		}
		java.util.Date cur = edu.valtarix.util.StampUtils.getTimestamp();
		// Update stamps are set before the branch, so both update and insert write them.
		map.put(UPDATE_TIME_FIELD, cur);
		map.put(UPDATER_ID_FIELD, modifierId);
		String key = (String)map.get(this.keyField);
		edu.valtarix.db.tree.LayerCode fullCode = resolveCode(key);
		// A null code only arises with no base code and a null or empty key; such an entry is
		// rejected.
		if (fullCode == null) {
			throw edu.valtarix.global.exceptions.Exceptions.code("var.CAN_err_invalid_code_value").param(map);				
		}
		// exists resolves the key again and tests the exact code under the condition; the check
		// and the write are separate statements.
		boolean exist = this.exists(key);
		if (exist) {
			this.updateRow(this.transactionMode(), map, fullCode);
		}
		else {
			map.put(CREATER_ID_FIELD, modifierId);
			map.put(CREATE_TIME_FIELD, cur);
			// On insert the key column holds the full LayerCode, not the relative name; the level
			// is derived from it when a level field is set.
			map.put(this.keyField, fullCode);
			if (this.levelField != null) {
				map.put(this.levelField, new Integer(fullCode.getLevel()));
			}
			this.insertRow(this.transactionMode(), map);
		}
	}
	
}
