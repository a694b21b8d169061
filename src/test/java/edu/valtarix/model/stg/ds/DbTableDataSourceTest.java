package edu.valtarix.model.stg.ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.spi.DsDataStore;
import edu.valtarix.model.stg.ds.spi.DsDataStoreImpl;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.search.Condition;
import edu.valtarix.service.SystemServiceContext;

/**
 * A data source over a table of the local MySQL/MariaDB server, described by a ds.xml with
 * &lt;provider&gt;&lt;table&gt;..&lt;/table&gt;&lt;/provider&gt; and loaded through
 * MetaDataSourceLoader: records are added (with ids from the id_map table), found, updated and
 * removed through a DsDataStore, all on the "default" engine; a transaction of the data source
 * commits or rolls back its records, and query conditions reach the table as bound values.
 */
public class DbTableDataSourceTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	IProducer loader, metas;

	@Before
	public void setUp() throws Exception {
		loader = DataSourceLoader.getInstance();
		metas = DataSourceMeta.getDefaultProducer();
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists id_map", "drop table if exists vt_goods",
				"create table id_map (obj_name varchar(64) not null primary key, max_id int not null)",
				"insert into id_map (obj_name, max_id) values ('vt_goods', 1)",
				"create table vt_goods (goods_id varchar(20) not null primary key, name varchar(64), price int)");
		Files.write(new File(dir.getRoot(), "goods.xml").toPath(), ("<dataSource>\n"
				+ "  <pkField>goods_id</pkField>\n"
				+ "  <fields>\n"
				+ "    <field name=\"goods_id\"/>\n"
				+ "    <field name=\"name\"/>\n"
				+ "    <field name=\"price\"/>\n"
				+ "  </fields>\n"
				+ "  <provider><table>vt_goods</table></provider>\n"
				+ "  <commands><command name=\"raise\" demandArgs=\"id,step\">\n"
				+ "    <execute>update vt_goods set price = price + :step where goods_id = :id</execute>\n"
				+ "    <query resultType=\"string\" returnAs=\"price\">select price from vt_goods where goods_id = :id</query>\n"
				+ "  </command></commands>\n"
				+ "</dataSource>\n").getBytes("UTF-8"));
		MetaDataSourceLoader.register(dir.getRoot().getPath());
	}

	/**
	 * Drops the "default" engine and gives the loaders back as they were before the test.
	 */
	@After
	public void tearDown() {
		MySqlTestDb.release();
		if (loader != null)
			DataSourceLoader.setDataSourceLoader(loader);
		DataSourceMeta.setDefaultProduer(metas);
	}

	static Map goods(String name, int price) {
		Map m = new HashMap();
		m.put("name", name);
		m.put("price", Integer.valueOf(price));
		return m;
	}

	@Test
	public void addFindUpdateRemove() throws Exception {
		DataSourceMeta meta = DataSourceMeta.load("goods.xml", SystemServiceContext.getInstance());
		assertEquals("goods_id", meta.getPkField());
		assertEquals(Arrays.asList("goods_id", "name", "price"), meta.getViewableFieldNames());

		IDataSource ds = DataSourceLoader.loadDataSource("goods.xml", SystemServiceContext.getInstance());
		DsDataStore store = new DsDataStore(ds);

		// without a pk value the id comes from the id map, which then moves on
		assertEquals("1", String.valueOf(store.add(goods("pen", 3), "u1")));
		assertEquals("2", String.valueOf(store.add(goods("ink", 5), "u1")));
		Map given = goods("pad", 7);
		given.put("goods_id", "x9");
		assertEquals("x9", store.add(given, "u1"));

		Map info = store.getInfo("2");
		assertEquals("ink", info.get("name"));
		assertEquals(5, ((Number) info.get("price")).intValue());
		assertTrue(store.containsKey("x9"));
		assertEquals(3, store.count(null));

		assertEquals(1, store.update("2", goods("ink", 6), "u1"));
		assertEquals(6, ((Number) store.getInfo("2").get("price")).intValue());

		assertEquals(1, store.remove("1", "u1"));
		assertFalse(store.containsKey("1"));
		List rest = store.getManyInfo(Arrays.asList("1", "2", "x9"));
		assertEquals(2, rest.size());
		assertNull(store.getInfo("1"));

		// the code's writes are in the table, and the id map moved on by one for each added id
		assertEquals("2", MySqlTestDb.queryString("select count(*) from vt_goods"));
		assertEquals("3", MySqlTestDb.queryString("select max_id from id_map where obj_name = 'vt_goods'"));
	}

	@Test
	public void transactionsAndConditions() throws Exception {
		DsDataStore store = new DsDataStore(
				DataSourceLoader.loadDataSource("goods.xml", SystemServiceContext.getInstance()));

		// records added in a transaction that is rolled back are gone
		DsDataStoreImpl tx = (DsDataStoreImpl) store.beginTransaction();
		tx.add(goods("pen", 3), "u1");
		tx.add(goods("ink", 5), "u1");
		tx.endTransaction(false);
		assertEquals(0, store.count(null));

		tx = (DsDataStoreImpl) store.beginTransaction();
		tx.add(goods("pen", 3), "u1");
		tx.add(goods("o'neil's pad", 5), "u1");
		tx.add(goods("ink", 9), "u1");
		tx.endTransaction(true);
		assertEquals(3, store.count(null));

		// addMany is one transaction: a duplicate pk undoes the record before it
		Map a = goods("cup", 1);
		a.put("goods_id", "c1");
		Map b = goods("cup too", 1);
		b.put("goods_id", "c1");
		try {
			store.addMany(Arrays.asList(a, b), "u1");
			fail("a duplicate pk must fail");
		} catch (RuntimeException expected) {
		}
		assertFalse(store.containsKey("c1"));
		assertEquals(3, store.count(null));

		// conditions: values are bound, a quote is no SQL
		assertEquals(1, store.count(Condition.eq("name", "o'neil's pad")));
		assertEquals(2, store.count(Condition.ge("price", Integer.valueOf(5))));
		assertEquals(1, store.count(Condition.like("name", "%neil%")));
		Map cheap = new HashMap();
		cheap.put("price", Integer.valueOf(4));
		assertEquals(2, store.updateByCondition(Condition.gt("price", Integer.valueOf(4)), cheap, "u1"));
		assertEquals(2, store.count(Condition.eq("price", Integer.valueOf(4))));
		assertEquals(1, store.removeByCondition(Condition.lt("price", Integer.valueOf(4)), "u1"));
		assertEquals("2", MySqlTestDb.queryString("select count(*) from vt_goods where price = 4"));
		assertEquals(2, store.getAll().size());
	}

	/**
	 * A command of the ds.xml: its SQL templates take the named arguments as bound values
	 * (SqlTemplate), run in one transaction that is committed, and the query's result is returned
	 * and put into the arguments under its returnAs name.
	 */
	@Test
	public void commandsRunSqlTemplates() throws Exception {
		MySqlTestDb.exec("insert into vt_goods (goods_id, name, price) values ('g1', 'pen', 3)");
		IDataSource ds = DataSourceLoader.loadDataSource("goods.xml", SystemServiceContext.getInstance());
		Map args = new HashMap();
		args.put("id", "g1");
		args.put("step", Integer.valueOf(4));
		assertEquals("7", ds.execute("raise", args, SystemServiceContext.getInstance()));
		assertEquals("7", args.get("price"));
		assertEquals("7", MySqlTestDb.queryString("select price from vt_goods where goods_id = 'g1'"));

		args.put("id", "g1' or '1'='1");
		assertNull(ds.execute("raise", args, SystemServiceContext.getInstance()));
		assertEquals("7", MySqlTestDb.queryString("select price from vt_goods where goods_id = 'g1'"));
		try {
			ds.execute("raise", new HashMap(), SystemServiceContext.getInstance());
			fail("the demanded args are missing");
		} catch (RuntimeException expected) {
		}
	}
}
