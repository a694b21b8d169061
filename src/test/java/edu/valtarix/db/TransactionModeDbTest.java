package edu.valtarix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.util.IdMapTableCreator;

/**
 * TransactionMode over the "default" engine (DefaultMySqlDbEngine) against the local MySQL/MariaDB
 * server: ids from the id_map table, rows written and read through its helpers, and a transaction
 * that is rolled back or committed.
 */
public class TransactionModeDbTest {

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists id_map", "drop table if exists vt_item",
				"create table vt_item (item_id varchar(20) not null primary key, name varchar(64), qty int)");
		new IdMapTableCreator("default").createIdMapTable();
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void idsComeFromTheIdMap() {
		TransactionMode db = new TransactionMode("default");
		db.initIdBase("vt_item", 100);
		// a second base for the same name leaves the row as it is
		db.initIdBase("vt_item", 5);
		assertEquals("100", db.generateId("vt_item"));
		assertEquals("101", db.generateId("vt_item"));
		assertEquals("102", db.generateId("id_map", "vt_item", 10));
		assertEquals(112, db.selectInt("id_map", "max_id", "obj_name", "vt_item"));
	}

	@Test
	public void rowsAndTransactions() {
		TransactionMode db = new TransactionMode("default");
		Map row = new LinkedHashMap();
		row.put("item_id", "a1");
		row.put("name", "first");
		row.put("qty", Integer.valueOf(3));
		assertTrue(db.insertRow("vt_item", row));
		assertEquals("first", db.selectString("vt_item", "name", "item_id", "a1"));
		assertEquals(1, db.countRows("vt_item"));

		Map upd = new LinkedHashMap();
		upd.put("qty", Integer.valueOf(7));
		assertTrue(db.updateRow("vt_item", "item_id", "a1", upd));
		assertEquals(7, db.selectInt("vt_item", "qty", "item_id", "a1"));

		// rolled back: the row is not there afterwards
		TransactionMode tx = db.beginTransaction();
		tx.execute("insert into vt_item (item_id, name, qty) values (?, ?, ?)",
				java.util.Arrays.asList("b2", "second", Integer.valueOf(1)));
		assertEquals(2, tx.countRows("vt_item"));
		tx.endTransaction(false);
		assertNull(db.selectString("vt_item", "name", "item_id", "b2"));

		// committed: the row stays
		tx = db.beginTransaction();
		tx.execute("insert into vt_item (item_id, name, qty) values (?, ?, ?)",
				java.util.Arrays.asList("b2", "second", Integer.valueOf(1)));
		tx.endTransaction(true);
		assertEquals("second", db.selectString("vt_item", "name", "item_id", "b2"));
		assertEquals(2, db.countRows("vt_item"));
	}

	@Test
	public void listAllReturnsOnePage() {
		TransactionMode db = new TransactionMode("default");
		db.execute("insert into vt_item (item_id, name, qty) values ('a1', 'x', 1), ('a2', 'y', 2), ('a3', 'z', 3)");
		assertEquals(2, db.listAll("vt_item", 1, 2).size());
	}
}
