/*
 * Runs single schema-change statements (column, table, view, constraint and index changes) on a
 * TransactionMode opened from the connection string given to the constructor. Most methods build
 * the statement with the SQL builder and execute it through getDb, while truncateTable calls the
 * TransactionMode directly; calls share only that connection object.
 */
package edu.valtarix.db.odb11834;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlType;
import edu.valtarix.db.TransactionMode;

public class DdlOperations {
	TransactionMode db;

	public DdlOperations(String connStr) {
		db = new TransactionMode(connStr);
	}

	/**
	 * Every operation goes through this accessor, so a subclass that overrides it sends all
	 * statements to another TransactionMode.
	 */
	protected TransactionMode getDb() {
		return db;
	}

	public void addField(String table, String col, SqlType type, boolean allowNull) {
		SQL.dml().alter().table(table).add().field(col, type, allowNull).end().execute(getDb());
	}

	public void dropColumn(String table, String col) {
		SQL.dml().alter().table(table).drop().column(col).end().execute(getDb());
	}

	public void alterField(String table, String col, SqlType type, boolean allowNull) {
		SQL.dml().alter().table(table).alter().column().field(col, type, allowNull).end().execute(getDb());
	}

	public void dropTable(String table) {
		SQL.dml().drop().table(table).end().execute(getDb());
	}

	public void dropView(String view) {
		SQL.dml().drop().view(view).end().execute(getDb());
	}

	public void truncateTable(String table) {
		getDb().truncate(table);
	}

	public void addReference(String ref, String referring, String referringCol, String referred, String referredCol) {
		SQL.dml().alter().table(referring).add().constraint(ref).foreign_key().lb().sql(referringCol).rb()
				.references().sql(referred).lb().sql(referredCol).rb().end().execute(getDb());
	}

	public void dropConstraint(String table, String constraint) {
		SQL.dml().alter().table(table).drop().constraint(constraint).end().execute(getDb());
	}

	public void dropReference(String table, String ref) {
		// A foreign key is an ordinary named constraint, so removing one is the same statement as
		// dropConstraint.
		dropConstraint(table, ref);
	}

	/**
	 * cols goes into the statement as one string, so several columns are given together, such as
	 * "last_name, first_name".
	 */
	public void createIndex(String index, String table, String cols) {
		SQL.dml().create().index(index).on().sql(table).lb().sql(cols).rb().end().execute(getDb());
	}

	public void dropIndex(String index) {
		SQL.dml().drop().index(index).end().execute(getDb());
	}
}
