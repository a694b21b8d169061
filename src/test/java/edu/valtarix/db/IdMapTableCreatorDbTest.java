package edu.valtarix.db;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.util.IdMapTableCreator;

/**
 * IdMapTableCreator makes an id map table (obj_name, max_id) on the "default" engine of the local
 * MySQL/MariaDB server. Its DML writes names upper-cased, as Oracle stores them.
 */
public class IdMapTableCreatorDbTest {

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists VT_ID_MAP");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void createsTheIdMapColumns() throws Exception {
		new IdMapTableCreator("default").createTable("vt_id_map");
		assertEquals("OBJ_NAME,MAX_ID", MySqlTestDb.queryString("select group_concat(column_name order by ordinal_position)"
				+ " from information_schema.columns where table_schema = database() and table_name = 'VT_ID_MAP'"));
		MySqlTestDb.exec("insert into VT_ID_MAP (OBJ_NAME, MAX_ID) values ('a', 5)");
		assertEquals("5", MySqlTestDb.queryString("select MAX_ID from VT_ID_MAP where OBJ_NAME = 'a'"));
	}
}
