package edu.valtarix.db;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.util.IdMapTableCreator;

/**
 * IdMapTableCreator makes the id map table (obj_name, max_id) on the "default" engine of the
 * local MySQL/MariaDB server, keyed by obj_name; its DML writes names upper-cased, as Oracle
 * stores them, and the server (lower_case_table_names=1) finds them by any case.
 */
public class IdMapTableCreatorDbTest {

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists id_map");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void mainMakesTheIdMapThatGivesIds() throws Exception {
		IdMapTableCreator.main(new String[0]);
		assertEquals("OBJ_NAME", MySqlTestDb.queryString("select group_concat(column_name) from information_schema.key_column_usage"
				+ " where table_schema = database() and table_name = 'id_map' and constraint_name = 'PRIMARY'"));
		TransactionMode db = new TransactionMode("default");
		db.initIdBase("vt_thing", 10);
		assertEquals("10", db.generateId("vt_thing"));
		assertEquals("11", db.generateId("vt_thing"));
		assertEquals("12", MySqlTestDb.queryString("select max_id from id_map where obj_name = 'vt_thing'"));
	}
}
