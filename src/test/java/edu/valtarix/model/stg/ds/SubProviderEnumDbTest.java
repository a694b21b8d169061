package edu.valtarix.model.stg.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.DbConnectException;
import edu.valtarix.db.DbEngineFactory;
import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.db.spi.MySqlDbEngine;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.spi.DsDataStore;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.model.stg.ds.spi.MetaEnumLoader;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;
import edu.valtarix.service.SystemServiceContext;

/**
 * A ds over a table with a sub provider (a second ds over another table, joined by the pk or
 * another field), and enumerations, static and over a ds, given as tree nodes.
 */
public class SubProviderEnumDbTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	IProducer loader, metas, enums;

	static void write(File dir, String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
	}

	@Before
	public void setUp() throws Exception {
		loader = DataSourceLoader.getInstance();
		metas = DataSourceMeta.getDefaultProducer();
		enums = EnumLoader.getInstance();
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists id_map", "drop table if exists vt_goods", "drop table if exists vt_memo",
				"create table id_map (obj_name varchar(64) not null primary key, max_id int not null)",
				"insert into id_map (obj_name, max_id) values ('vt_goods', 100)",
				"create table vt_goods (goods_id varchar(20) not null primary key, name varchar(64), price int)",
				"create table vt_memo (goods_id varchar(20) not null primary key, memo varchar(200))");
		write(dir.getRoot(), "goods.xml", "<dataSource><pkField>goods_id</pkField><fields>"
				+ "<field name='goods_id'/><field name='name'/><field name='price'/><field name='memo'/></fields>"
				+ "<provider><table>vt_goods</table></provider>"
				+ "<subProviders><subProvider><dataSource>memo.xml</dataSource>"
				+ "<keyFields><field localName='goods_id'/></keyFields><valueFields><field localName='memo'/></valueFields>"
				+ "</subProvider></subProviders></dataSource>");
		write(dir.getRoot(), "memo.xml", "<dataSource><pkField>goods_id</pkField><fields>"
				+ "<field name='goods_id'/><field name='memo'/></fields><provider><table>vt_memo</table></provider></dataSource>");
		write(dir.getRoot(), "color.xml", "<enum><item id='r' code='R' value='red'/><item id='g' code='G' value='green'/></enum>");
		write(dir.getRoot(), "goods_enum.xml", "<enum dataSource='goods.xml' idField='goods_id' valueField='name'/>");
		MetaDataSourceLoader.register(dir.getRoot().getPath());
		MetaEnumLoader.register(dir.getRoot().getPath());
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
		if (loader != null)
			DataSourceLoader.setDataSourceLoader(loader);
		DataSourceMeta.setDefaultProduer(metas);
		if (enums != null)
			EnumLoader.setEnumLoader(enums);
	}

	static Map goods(String id, String name, String memo) {
		Map m = new HashMap();
		if (id != null)
			m.put("goods_id", id);
		m.put("name", name);
		m.put("price", Integer.valueOf(3));
		if (memo != null)
			m.put("memo", memo);
		return m;
	}

	/**
	 * The generated key of the main record reaches the sub provider; a record without a sub row
	 * reads its sub field as null.
	 */
	@Test
	public void subProviderTakesGeneratedKeyAndMissingRowIsNull() throws Exception {
		IDataSource ds = DataSourceLoader.loadDataSource("goods.xml", SystemServiceContext.getInstance());
		DsDataStore store = new DsDataStore(ds);
		assertEquals("100", String.valueOf(store.add(goods(null, "pen", "blue ink"), "u1")));
		assertEquals("x9", store.add(goods("x9", "cup", null), "u1"));
		assertEquals("blue ink", MySqlTestDb.queryString("select memo from vt_memo where goods_id = '100'"));

		List rows = Query.begin().field("goods_id").field("memo").condition().eq("goods_id", "x9").end()
				.resultType("rowMap").findMany(ds).getAll();
		assertEquals(1, rows.size());
		assertEquals("x9", ((Map) rows.get(0)).get("goods_id"));
		assertNull(((Map) rows.get(0)).get("memo"));
	}

	/**
	 * A main field and a sub field updated together, the sub provider keyed by a field that is not
	 * the pk: both tables change in the record of the condition only.
	 */
	@Test
	public void updateWithSubProviderKeyedByOtherField() throws Exception {
		MySqlTestDb.exec("drop table if exists vt_note", "drop table if exists vt_note_extra",
				"create table vt_note (note_id varchar(20) not null primary key, ref_code varchar(20), db_title varchar(64))",
				"create table vt_note_extra (ref_code varchar(20) not null primary key, extra varchar(64))",
				"insert into vt_note values ('1', 'r1', 'first'), ('2', 'r2', 'second')",
				"insert into vt_note_extra values ('r1', 'e1'), ('r2', 'e2')");
		write(dir.getRoot(), "note.xml", "<dataSource><pkField>note_id</pkField><fields><field name='note_id'/>"
				+ "<field name='ref_code'/><field name='title' baseName='db_title'/><field name='extra'/></fields>"
				+ "<provider><table>vt_note</table></provider>"
				+ "<subProviders><subProvider><dataSource>note_extra.xml</dataSource>"
				+ "<keyFields><field localName='ref_code'/></keyFields><valueFields><field localName='extra'/></valueFields>"
				+ "</subProvider></subProviders></dataSource>");
		write(dir.getRoot(), "note_extra.xml", "<dataSource><pkField>ref_code</pkField><fields><field name='ref_code'/>"
				+ "<field name='extra'/></fields><provider><table>vt_note_extra</table></provider></dataSource>");
		Map m = new HashMap();
		m.put("title", "second-b");
		m.put("extra", "e2b");
		IDataSource ds = DataSourceLoader.loadDataSource("note.xml", SystemServiceContext.getInstance());
		assertEquals(1, ds.getUpdator("u1").update(m, Query.begin().condition().eq("ref_code", "r2").end()));
		assertEquals("first,second-b", MySqlTestDb.queryString("select group_concat(db_title order by note_id) from vt_note"));
		assertEquals("e1,e2b", MySqlTestDb.queryString("select group_concat(extra order by ref_code) from vt_note_extra"));
	}

	/**
	 * The sub provider updates in the main update's transaction: when the main row cannot be
	 * updated (its new key is taken), the sub row keeps its value.
	 */
	@Test
	public void failedMainUpdateLeavesSubRow() throws Exception {
		MySqlTestDb.exec("insert into vt_goods (goods_id, name, price) values ('g1', 'pen', 3), ('g2', 'ink', 5)",
				"insert into vt_memo values ('g2', 'old')");
		IDataSource ds = DataSourceLoader.loadDataSource("goods.xml", SystemServiceContext.getInstance());
		assertThrows(RuntimeException.class, () -> ds.getUpdator("u1").update(goods("g1", "ink", "new"),
				Query.begin().condition().eq("goods_id", "g2").end()));
		assertEquals("old", MySqlTestDb.queryString("select memo from vt_memo where goods_id = 'g2'"));
	}

	/** An engine on a database that the server does not have. */
	public static class AbsentDbEngine extends MySqlDbEngine {
		public AbsentDbEngine() {
			connStr = "jdbc:mysql://" + System.getProperty("db.default.server") + ":"
					+ System.getProperty("db.default.port") + "/valtarix_absent";
			user = System.getProperty("db.default.user");
			password = System.getProperty("db.default.password");
		}
	}

	/**
	 * A sub data source on another engine is used on its own engine, not in the main's
	 * transaction: its update goes to its database (here one that does not exist), not the main's.
	 */
	@Test
	public void subDataSourceOnOtherEngineUsesItsOwn() throws Exception {
		DbEngineFactory.registerSimple("other", AbsentDbEngine.class);
		write(dir.getRoot(), "memo.xml", "<dataSource><pkField>goods_id</pkField><fields><field name='goods_id'/>"
				+ "<field name='memo'/></fields><provider><engine>other</engine><table>vt_memo</table></provider></dataSource>");
		MySqlTestDb.exec("insert into vt_goods (goods_id, name, price) values ('g1', 'pen', 3)");
		IDataSource ds = DataSourceLoader.loadDataSource("goods.xml", SystemServiceContext.getInstance());
		assertThrows(DbConnectException.class, () -> ds.getUpdator("u1").update(goods("g1", "ink", "new"),
				Query.begin().condition().eq("goods_id", "g1").end()));
		assertEquals("0", MySqlTestDb.queryString("select count(*) from vt_memo"));
	}

	/**
	 * A sub provider of action templates: a record's sub field is the value its get template
	 * gives for the record's keys.
	 */
	@Test
	public void templateSubProviderGivesField() throws Exception {
		write(dir.getRoot(), "goods_tpl.xml", "<dataSource><pkField>goods_id</pkField><fields><field name='goods_id'/>"
				+ "<field name='memo'/></fields><provider><table>vt_goods</table></provider><subProviders><subProvider>"
				+ "<keyFields><field localName='goods_id'/></keyFields><valueFields><field localName='memo'/></valueFields>"
				+ "<actions><get><c:eval expr=\"${toList(keys.goods_id)}\"/></get></actions></subProvider></subProviders></dataSource>");
		MySqlTestDb.exec("insert into vt_goods (goods_id, name, price) values ('g1', 'pen', 3)");
		IDataSource ds = DataSourceLoader.loadDataSource("goods_tpl.xml", SystemServiceContext.getInstance());
		assertEquals("g1", Query.begin().field("goods_id").field("memo").condition().eq("goods_id", "g1").end()
				.resultType("rowMap").findOne(ds).mapValue().get("memo"));
	}

	/**
	 * TreeNode.toNode of an enumeration: one child per item with id, code and value.
	 */
	@Test
	public void enumsAsTreeNodes() throws Exception {
		TreeNode node = TreeNode.toNode(EnumLoader.loadEnum("color.xml", null));
		assertEquals(2, node.getChildCount());
		assertEquals("g", node.child(1).getAttribute("id"));
		assertEquals("G", node.child(1).getAttribute("code"));
		assertEquals("green", node.child(1).getAttribute("value"));

		MySqlTestDb.exec("insert into vt_goods (goods_id, name, price) values ('g1', 'pen', 3), ('g2', 'ink', 5)");
		node = TreeNode.toNode(EnumLoader.loadEnum("goods_enum.xml", null));
		assertEquals(2, node.getChildCount());
		assertEquals("ink", node.child(1).getAttribute("value"));
	}
}
