package edu.valtarix.config.spi;

import edu.valtarix.config.IConfigGetter;
import edu.valtarix.db.SQL;
import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.spi.odb7542;
import edu.valtarix.util.StampUtils;

import java.util.Collection;
import java.util.List;

/**
 * Reads global variables from a vars table and a vars-info table.
 */
public class DbConfigGetter implements IConfigGetter, ConfigTableConstants {

	TransactionMode db;

	String varsInfoTable;

	String varsTable;

	public DbConfigGetter(String dataSource, String varsInfoTable,
			String varsTable) {
		Debug.check(dataSource);
		Debug.check(varsInfoTable);
		Debug.check(varsTable);
		this.db = new TransactionMode(dataSource);
		this.varsInfoTable = varsInfoTable;
		this.varsTable = varsTable;
	}
	
	/**
	 * Hook for subclasses. A non-null result narrows the info query through a WHERE clause.
	 */
	protected SQL varsInfoCondition() {
		return null;
	}
	
	/**
	 * Hook for subclasses. A non-null result is ANDed onto the name lookup.
	 */
	protected SQL varCondition() {
		return null;
	}

	public Collection getVarsInfo() {
		if (varsInfoTable == null)
			return null;
		SQL sql = SQL.begin().select().fields(INFO_FIELDS).from().table(
				varsInfoTable).end();
		SQL cond = varsInfoCondition();
		if (cond == null)
			return sql.query(db).matrixValue();
		else
			return SQL.begin().exsql(sql).where().exsql(cond).end().query(
					db).matrixValue();
	}

	/**
	 * A missing row returns an empty odb7542, never null.
	 */
	public IVariant getVar(String key) {
		SQL sql = SQL.begin().select().fields(ALL_FIELDS).from().table(
				varsTable).where().eq(NAME_COLUMN, key).end();
		SQL cond = varCondition();
		List row;
		if (cond == null)
			row = sql.query(db).rowListValue();
		else
			row = SQL.begin().exsql(sql).and().exsql(cond).end().query(db)
					.rowListValue();
		if (row == null)
			return new odb7542();

		odb7542 result = new odb7542();
		// Row positions follow ALL_FIELDS: 2 is the value, and 4 to 7 are creator id, create time,
		// updater id and update time.
		result.setValue(row.get(2));
		result.odb7538(row.get(4).toString());
		result.odb7539(StampUtils.toTimestamp(row.get(5)));
		result.odb7540(row.get(6).toString());
		result.odb7541(StampUtils.toTimestamp(row.get(7)));
		return result;
	}

}
