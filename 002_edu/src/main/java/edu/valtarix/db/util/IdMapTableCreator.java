/*
 * Creates a two-column table keyed by the object name (STRING_50) with an integer max_id,
 * executing the DDL on the database named at construction.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.SQL;
import edu.valtarix.db.SqlConstants;
import edu.valtarix.db.SqlTypes;
import edu.valtarix.global.Debug;

public class IdMapTableCreator implements SqlConstants {
	String dbName;

	public IdMapTableCreator(String dbName) {
		Debug.check(dbName);
		this.dbName = dbName;
	}

	public void createTable(String tableName) {
		SQL sql = SQL.dml().create().table(tableName).lb().pk("obj_name",
				SqlTypes.STRING_50).comma().field("max_id", SqlTypes.INTEGER)
				.rb().end();
		sql.execute(dbName);
	}

	public void createIdMapTable() {
		this.createTable(("id_map"));
	}

	/**
	 * Creates the default "id_map" table in the database registered as "default".
	 */
	public static void main(String args[]) {
		IdMapTableCreator creator = new IdMapTableCreator("default");
		creator.createIdMapTable();
	}
}
