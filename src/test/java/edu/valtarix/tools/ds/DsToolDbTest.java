package edu.valtarix.tools.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.model.stg.ds.spi.DsDataStore;

/**
 * DsTool and DsAdmin on a ds file without an engine (the "default" one) over a table of the local
 * server: the check against the table's columns, the sync that appends the missing ones, the
 * id map that the ds's idMapName names, and the select of its view.
 */
public class DsToolDbTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists id_map", "drop table if exists vt_person",
				"create table id_map (obj_name varchar(64) not null primary key, max_id int not null)",
				"create table vt_person (id varchar(20) not null primary key, name varchar(64), email varchar(64))");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	/**
	 * The select of the view names each field's baseName, or its name when it has none.
	 */
	@Test
	public void viewSqlNamesTheFields() throws Exception {
		File f = new File(dir.getRoot(), "person_view.xml");
		Files.write(f.toPath(), ("<dataSource><pkField>id</pkField><fields><field name='id'/><field name='name'/>"
				+ "<field name='mail' baseName='email'/></fields><provider><table>vt_person</table>"
				+ "<view>vt_person_v</view></provider></dataSource>").getBytes("UTF-8"));
		String sql = DsTool.getViewSql(DsTool.loadDs(f));
		assertEquals("select id, name, email from vt_person_v", sql.replaceAll("\\s+", " ").trim());
	}

	@Test
	public void checkSyncAndIdMap() throws Exception {
		File f = new File(dir.getRoot(), "person.xml");
		Files.write(f.toPath(), ("<dataSource><pkField>id</pkField><fields><field name='id'/><field name='name'/></fields>"
				+ "<provider><table>vt_person</table><idMapName>person_ids</idMapName></provider></dataSource>")
				.getBytes("UTF-8"));
		try {
			DsTool.checkWithDb(f);
			fail("email is not in the file");
		} catch (RuntimeException e) {
			assertEquals("ds.CAN_err_ds_not_sync_with_db::{BnotA=[email]}", e.getMessage());
		}
		DsTool.syncWithDb(f);
		String text = new String(Files.readAllBytes(f.toPath()), "GB2312");
		assertTrue(text, text.contains("<field name=\"email\""));
		DsTool.checkWithDb(f);

		new DsAdmin(dir.getRoot()).initIdMap(false, 10);
		Map m = new HashMap();
		m.put("name", "ann");
		assertEquals("10", String.valueOf(new DsDataStore(DsTool.loadDs(f)).add(m, "u1")));
		assertEquals("11", MySqlTestDb.queryString("select max_id from id_map where obj_name = 'person_ids'"));
	}
}
