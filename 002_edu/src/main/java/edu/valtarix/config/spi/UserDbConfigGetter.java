/*
 * Reads and writes config variables for one user over four prefixed tables: system vars, system
 * var info, user vars and user var info. getVar looks in the user table first and falls back to
 * the system table when the user value is missing or null. The set methods upsert whole maps of
 * variables by name and store the config name in the type column. The remove methods delete rows
 * by name, by user or by config name. Subclasses can narrow the user info, user var and global var
 * reads by overriding extraCondition.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.config.IUserVars;
import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlBuilder;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.spi.odb7542;
import edu.valtarix.util.StampUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserDbConfigGetter implements IConfigGetter, IUserVars,
		ConfigTableConstants {

	TransactionMode db;

	/**
	 * User whose rows this getter reads, and who is recorded as creator and updater on every write
	 * made through it.
	 */
	Object user;

	String varsInfoTable;

	String varsTable;

	String userVarsInfoTable;

	String userVarsTable;

	public UserDbConfigGetter(String dataSource, String prefix, Object user) {
		Debug.check(dataSource);
		db = new TransactionMode(dataSource);
		this.user = user;
		varsInfoTable = new StringBuffer(String.valueOf(prefix)).append(VARS_INFO_SUFFIX)
				.toString();
		varsTable = new StringBuffer(String.valueOf(prefix)).append(VARS_SUFFIX).toString();
		userVarsInfoTable = new StringBuffer(String.valueOf(prefix)).append(
				USER_VARS_INFO_SUFFIX).toString();
		userVarsTable = new StringBuffer(String.valueOf(prefix)).append(USER_VARS_SUFFIX)
				.toString();
	}

	/**
	 * Hook for subclasses: a non-null condition is ANDed to the user info, user var and global var
	 * queries.
	 */
	public SQL extraCondition() {
		return null;
	}

	/**
	 * Only the user's own var info is returned; getAllVarsInfo gives the system list instead.
	 */
	public Collection getVarsInfo() {
		return getUserVarsInfo();
	}

	/**
	 * Reads every row of the system info table, with no extra condition.
	 */
	public Collection getAllVarsInfo() {
		return SQL.begin().select().fields(INFO_FIELDS).from().table(
				varsInfoTable).end().query(db).matrixValue();
	}

	public Collection getUserVarsInfo() {
		SQL sql = SQL.begin().select().fields(USER_INFO_FIELDS).from().table(
				userVarsInfoTable).where().eq(USER_ID, user).end();
		SQL cond = extraCondition();
		if (cond == null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.matrixValue();
	}

	/**
	 * getUserVar answers a missing row with a new empty variant rather than null, so the isNull
	 * test is what usually triggers the fallback.
	 */
	public IVariant getVar(String key) {
		IVariant result = getUserVar(key);
		// no user value: use the global one
		if (result == null || result.isNull())
			result = getGlobalVar(key);
		return result;
	}

	public IVariant getGlobalVar(String key) {
		SQL sql = SQL.begin().select().fields(ALL_FIELDS).from().table(
				varsTable).where().eq(NAME_COLUMN, key).end();
		SQL cond = extraCondition();
		List row;
		if (cond == null)
			row = sql.query(db).rowListValue();
		else
			row = SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.rowListValue();
		// A missing row gives a new empty variant, and a found row is mapped by position through
		// VariantRows.
		if (row == null)
			return new odb7542();
		return VariantRows.toVariant(row);
	}

	/**
	 * Matches on both the name and this getter's user, so another user's value is never returned.
	 */
	public IVariant getUserVar(String key) {
		SQL sql = SQL.begin().select().fields(USER_ALL_FIELDS).from().table(
				userVarsTable).where().eq(NAME_COLUMN, key).and().eq(USER_ID,
				user).end();
		SQL cond = extraCondition();
		List row;
		if (cond == null)
			row = sql.query(db).rowListValue();
		else
			row = SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.rowListValue();
		if (row == null)
			return new odb7542();
		return VariantRows.toVariant(row);
	}

	/**
	 * The names of the global variables.
	 */
	public Collection getVarNames() {
		return SQL.begin().select().field(NAME_COLUMN).from().table(varsTable)
				.end().query(db).stringListValue();
	}

	/**
	 * System rows have no user column, so no owner filter or user id is applied.
	 */
	public void setSystemVars(String name, Map vars) {
		setVars(varsTable, false, null, name, vars);
	}

	/**
	 * The owner given here picks the rows to write, but this getter's user is still the one
	 * recorded as creator and updater.
	 */
	public void setUserVars(Object user, String name, Map vars) {
		setVars(userVarsTable, true, user, name, vars);
	}

	/**
	 * Each variable row is updated, or inserted when it does not exist yet. The config name goes
	 * into the type column, and this getter's user is recorded as creator and updater.
	 */
	void setVars(String table, boolean userTable, Object owner, String name, Map vars) {
		// Each entry is handled on its own: an update first, then an insert only if the update
		// touched no row. Example: for a map with keys a and b where only a exists, a's row is
		// updated and a new row is inserted for b.
		for (Iterator it = vars.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			Object value = entry.getValue();
			if (value instanceof IVariant)
				value = ((IVariant) value).objectValue();
			// The type column is overwritten with the config name on update too, so an existing
			// variable ends up under the config last written.
			SqlBuilder sql = SQL.begin().update().table(table).set().eq(VALUE_COLUMN, value)
					.comma().eq(TYPE_COLUMN, name).comma().eq(UPDATER_ID, user).comma()
					.eq(UPDATE_TIME, StampUtils.getTimestamp()).where().eq(NAME_COLUMN, entry.getKey());
			// On the user table the update is limited to the owner's row for that name.
			if (userTable)
				sql.and().eq(USER_ID, owner);
			// A changed row means the variable already existed, so the insert is skipped.
			if (sql.end().execute(db) > 0)
				continue;

			Map values = new HashMap();
			// New ids come from the id generator keyed by ID_MAP_KEY and the target table.
			values.put(ID, db.generateId(ID_MAP_KEY, table));
			// Only user rows carry a user id column.
			if (userTable)
				values.put(USER_ID, owner);
			values.put(NAME_COLUMN, entry.getKey());
			values.put(TYPE_COLUMN, name);
			values.put(VALUE_COLUMN, value);
			values.put(CREATER_ID, user);
			values.put(CREATE_TIME, StampUtils.getTimestamp());
			values.put(UPDATER_ID, user);
			values.put(UPDATE_TIME, StampUtils.getTimestamp());
			SQL.begin().insert().into(table, values).end().execute(db);
		}
	}

	public void removeSystemVar(String name) {
		SQL.begin().delete().from().table(varsTable).where().eq(NAME_COLUMN, name)
				.end().execute(db);
	}

	/**
	 * Removes one named variable, only for the given user.
	 */
	public void removeUserVar(Object user, String name) {
		SQL.begin().delete().from().table(userVarsTable).where().eq(NAME_COLUMN, name)
				.and().eq(USER_ID, user).end().execute(db);
	}

	/**
	 * Removes every variable the given user has.
	 */
	public void removeUserVar(Object user) {
		SQL.begin().delete().from().table(userVarsTable).where().eq(USER_ID, user)
				.end().execute(db);
	}

	/**
	 * Removes the global variables of the config, those whose type column holds its name.
	 */
	public void removeSystemVars(String name) {
		SQL.begin().delete().from().table(varsTable).where().eq(TYPE_COLUMN, name)
				.end().execute(db);
	}

	/**
	 * Removes the given user's rows whose type column holds the config name.
	 */
	public void removeUserVarsByName(Object user, String name) {
		SQL.begin().delete().from().table(userVarsTable).where().eq(TYPE_COLUMN, name)
				.and().eq(USER_ID, user).end().execute(db);
	}
}
