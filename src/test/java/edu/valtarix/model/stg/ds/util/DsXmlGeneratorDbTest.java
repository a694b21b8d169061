/*
 * Generates enumeration files from a real table and reads them back. setUp recreates vt_enum_color
 * with two rows. The test reads that table's meta through DbMeta for the current database, writes
 * the enumeration into a temporary folder with generateEnums, and checks the file's items. It then
 * registers the folder with MetaEnumLoader so that EnumLoader.loadEnum finds the same items by
 * file name.
 */
package edu.valtarix.model.stg.ds.util;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.db.util.DbMeta;
import edu.valtarix.model.stg.ds.EnumLoader;
import edu.valtarix.model.stg.ds.spi.MetaEnumLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

/**
 * DsXmlGenerator.generateEnums over the table meta that DbMeta reads from the local MySQL/MariaDB
 * server: an enumeration file per table, an item per row, which EnumLoader loads.
 */
public class DsXmlGeneratorDbTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		// The table is dropped first so that every run starts from exactly the two rows inserted
		// here.
		MySqlTestDb.exec("drop table if exists vt_enum_color",
				"create table vt_enum_color (code varchar(10) not null primary key, label varchar(30))",
				"insert into vt_enum_color values ('r', 'red'), ('g', 'green')");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void enumsFromTables() throws Exception {
		// The schema name comes from the connection itself, so getTablesMeta looks in the database
		// the test is actually using.
		String db = MySqlTestDb.queryString("select database()");
		TreeNode tables = new DbMeta("default").getTablesMeta(db, null, "vt_enum_color", null);
		new DsXmlGenerator().generateEnums("default", tables, dir.getRoot().getPath());
		TreeNode en = DomToTree.getInstance().transform(new File(dir.getRoot(), "vt_enum_color.xml"));
		// Each row becomes one item: its id comes from the key column code and its value from
		// label. The expected order puts g before r, although r was inserted first.
		assertEquals(2, en.getChildCount());
		assertEquals("g", en.child(0).attribute("id").stringValue());
		assertEquals("green", en.child(0).attribute("value").stringValue());
		assertEquals("red", en.child(1).attribute("value").stringValue());

		// The folder must be registered before loadEnum, which finds the file by name only.
		MetaEnumLoader.register(dir.getRoot().getPath());
		assertEquals("green", EnumLoader.loadEnum("vt_enum_color.xml", null).getItemValue("g"));
		assertEquals("red", EnumLoader.loadEnum("vt_enum_color.xml", null).getItemValue("r"));
	}
}
