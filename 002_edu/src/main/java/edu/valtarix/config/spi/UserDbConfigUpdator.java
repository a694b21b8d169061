/*
 * Writes config variables for one user into the user vars table and records a separate updater on
 * each row. setVar updates the user's row by name and falls back to insertVar when nothing
 * changed. insertVar counts existing rows first and throws if one is found. Removal is always
 * scoped to the user, by name, by type, or all at once.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigUpdator;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StampUtils;

import java.util.HashMap;
import java.util.Map;

public class UserDbConfigUpdator implements IConfigUpdator, ConfigTableConstants {

	TransactionMode db;

	String userVarsInfoTable;

	String userVarsTable;

	Object user;

	Object updater;

	String idMapKey = ID_MAP_KEY;

	public UserDbConfigUpdator(String dataSource, String prefix, Object user,
			Object updater) {
		Debug.check(dataSource);
		this.db = new TransactionMode(dataSource);
		this.userVarsInfoTable = new StringBuffer(String.valueOf(prefix)).append(
				USER_VARS_INFO_SUFFIX).toString();
		this.userVarsTable = new StringBuffer(String.valueOf(prefix)).append(
				USER_VARS_SUFFIX).toString();
		this.user = user;
		this.updater = updater;
	}

	/**
	 * Hook for subclasses; in this class it is ANDed only to the method lookup.
	 */
	public SQL extraCondition() {
		return null;
	}

	public String getConfigMethod(String key) {
		if (userVarsInfoTable == null)
			return null;
		// The method column is read for this user's row of the given name only.
		SQL sql = SQL.begin().select().field(METHOD_COLUMN).from().table(
				userVarsInfoTable).where().eq(NAME_COLUMN, key).and().eq(
				USER_ID, user).end();
		SQL cond = extraCondition();
		String result;
		if (cond == null)
			result = sql.query(db).stringValue();
		else
			result = SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.stringValue();
		return result;
	}

	public void setVar(String key, Object value) {
		int updated;
		// The update is scoped by both name and user, so other users' rows with the same name stay
		// untouched.
		updated = SQL.begin().update().table(userVarsTable).set().eq(
				VALUE_COLUMN,
				value).comma().eq(UPDATER_ID, updater)
				.comma().eq(UPDATE_TIME, StampUtils.getTimestamp()).where()
				.eq(NAME_COLUMN, key).and().eq(USER_ID, user).end().execute(db);
		// Zero updated rows leads to an insert, which guards against duplicates itself.
		if (updated <= 0)
			insertVar(key, value);
	}

	protected void insertVar(String key, Object value) {
		// Counts the user's rows with this name; any count above zero refuses the insert with an
		// error carrying the key, so no second row is added.
		int count = SQL.begin().select().count(ID).from().table(userVarsTable)
				.where().eq(USER_ID, user).and().eq(NAME_COLUMN, key).end()
				.query(db).intValue();
		if (count > 0)
			throw Exceptions.code("config.CAN_err_var_already_exists").param(key);

		Map values = new HashMap();
		// Creator and updater are both the stored updater, and the type column stays null.
		values.put(ID, db.generateId(idMapKey, userVarsTable));
		values.put(USER_ID, user);
		values.put(NAME_COLUMN, key);
		values.put(TYPE_COLUMN, null);
		values.put(VALUE_COLUMN, value);
		values.put(UPDATER_ID, updater);
		values.put(UPDATE_TIME, StampUtils.getTimestamp());
		values.put(CREATER_ID, updater);
		values.put(CREATE_TIME, StampUtils.getTimestamp());

		SQL.begin().insert().into(userVarsTable, values).end().execute(db);
	}

	public void removeVar(String key) {
		SQL.begin().delete().from().table(userVarsTable)
				.where().eq(NAME_COLUMN, key).and().eq(USER_ID, user).end()
				.execute(db);
	}

	public void removeVarsByType(String type) {
		SQL.begin().delete().from().table(userVarsTable)
				.where().eq(TYPE_COLUMN, type).and().eq(USER_ID, user).end()
				.execute(db);
	}

	/**
	 * Deletes only this user's rows, not the whole table.
	 */
	public void removeAllVar() {
		SQL.begin().delete().from().table(userVarsTable).where()
				.eq(USER_ID, user).end().execute(db);
	}
}
