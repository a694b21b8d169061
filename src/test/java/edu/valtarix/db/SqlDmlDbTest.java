/*
 * Runs the DDL that SqlDml writes on the "default" engine and reads the resulting columns back
 * from information_schema. Each test starts with both tables dropped and releases the test
 * database afterwards. columns() folds a table's shape into one string, so each check is a single
 * comparison.
 */
package edu.valtarix.db;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.odb11834.DdlOperations;

/**
 * DDL that SqlDml writes, run on the "default" engine of the local MySQL/MariaDB server: fields
 * with defaults (SqlDml.main, boolField) and a dropped column.
 */
public class SqlDmlDbTest {

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		// Dropping both tables first keeps a table left over from an earlier run from changing the
		// results.
		MySqlTestDb.exec("drop table if exists odb8195", "drop table if exists vt_flags");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	/**
	 * Gives name=default pairs in ordinal order, joined by commas, with '-' for a column that has
	 * no default; the table name is pasted into the query text as it stands.
	 */
	static String columns(String table) throws Exception {
		return MySqlTestDb.queryString("select group_concat(concat(column_name, '=', ifnull(column_default, '-'))"
				+ " order by ordinal_position) from information_schema.columns where table_schema = database()"
				+ " and table_name = '" + table + "'");
	}

	@Test
	public void mainMakesItsTableWithTheDefault() throws Exception {
		SqlDml.main(new String[0]);
		assertEquals("ODB691=3", columns("odb8195"));
	}

	@Test
	public void defaultsAndDroppedColumn() throws Exception {
		SQL.dml().create().table("vt_flags").lb().pk("id").comma().boolField("active", true).comma()
				.field("note", SqlTypes.STRING_30).rb().end().execute("default");
		assertEquals("ID=-,ACTIVE='Y',NOTE=NULL", columns("vt_flags"));
		new DdlOperations("default").dropColumn("vt_flags", "note");
		assertEquals("ID=-,ACTIVE='Y'", columns("vt_flags"));
	}
}
