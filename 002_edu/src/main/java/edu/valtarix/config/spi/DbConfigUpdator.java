/*
 * Writes system-wide config variables to one vars table. setVar tries an update by name first and
 * inserts a new row only when no row changed. Removal goes by name, by type, or clears the whole
 * table. getConfigMethod reads a variable's method column from the info table when one was given.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigUpdator;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.util.StampUtils;

public class DbConfigUpdator implements IConfigUpdator, ConfigTableConstants {

	TransactionMode db;

	String varsInfoTable;

	String varsTable;

	String idMapKey = ID_MAP_KEY;

	Object updater;

	public DbConfigUpdator(String dataSource, String varsInfoTable,
			String varsTable, Object updater) {
		Debug.check(dataSource);
		Debug.check(varsTable);
		this.db = new TransactionMode(dataSource);
		this.varsInfoTable = varsInfoTable;
		this.varsTable = varsTable;
		this.updater = updater;
	}

	/**
	 * Subclasses may return a condition that is ANDed to the method lookup query.
	 */
	protected SQL methodCondition() {
		return null;
	}

	protected SQL varCondition() {
		return null;
	}

	public String getConfigMethod(String key) {
		// Without an info table there is no method to look up, so the result is null.
		if (varsInfoTable == null)
			return null;
		SQL sql = SQL.begin().select().field(METHOD_COLUMN).from().table(
				varsInfoTable).where().eq(NAME_COLUMN, key).end();
		SQL cond = methodCondition();
		String result;
		if (cond == null)
			result = sql.query(db).stringValue();
		else
			result = SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.stringValue();
		return result;
	}

	public void setVar(String key, Object value) {
		// Variants are unwrapped so the raw value is written to the column.
		if (value instanceof IVariant)
			value = ((IVariant) value).objectValue();
		int updated = SQL.begin().update().table(varsTable).set().eq(
				VALUE_COLUMN,
				value).comma().eq(UPDATER_ID, updater)
				.comma().eq(UPDATE_TIME, StampUtils.getTimestamp()).where()
				.eq(NAME_COLUMN, key).end().execute(db);
		// Zero updated rows means the name is new, so insertVar adds it.
		if (updated <= 0)
			insertVar(key, value);
	}

	protected void insertVar(String key, Object value) {
		String[] fields = new String[] {  ID, NAME_COLUMN,
				TYPE_COLUMN, VALUE_COLUMN, CREATER_ID,
				CREATE_TIME, UPDATER_ID, UPDATE_TIME };
		// New ids come from the id generator keyed by idMapKey and the table. Creator and updater
		// are both the stored updater, and the type column stays null.
		Object[] values = new Object[] { db.generateId(
				idMapKey, varsTable), key, null, value, updater,
				StampUtils.getTimestamp(), updater, StampUtils.getTimestamp() };

		SQL.begin().insert().into(varsTable, fields).valuesMany(values).end()
				.execute(db);
	}

	public void removeVar(String key) {
		SQL.begin().delete().from().table(varsTable).where()
				.eq(NAME_COLUMN, key).end().execute(db);
	}

	public void removeVarsByType(String type) {
		SQL.begin().delete().from().table(varsTable).where()
				.eq(TYPE_COLUMN, type).end().execute(db);
	}

	public void removeAllVar() {
		// Truncate clears every row, whatever its name or type.
		SQL.begin().truncate(varsTable).end().execute(db);
	}
}
