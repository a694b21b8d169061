/*
 * Runs DataSourceAction against the MySQL test database. setUp loads the web application config,
 * calls assumeServer, applies the shipped schema and seeds three web_item rows whose names b, c
 * and a are out of sorted order; tearDown releases the database. The test asks for a findMany
 * ordered by name and reads the result back from the same args map under the var key.
 */
package edu.valtarix.model.stg.ds.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.config.Config;
import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.service.SystemServiceContext;

/**
 * The data source action of templates on the application's item data source (_config/ds/item.xml)
 * over the shipped schema.
 */
public class DataSourceActionDbTest {

	@Before
	public void setUp() throws Exception {
		// The config path is resolved from the working directory, so the test must run from the
		// directory that holds 002_edu.
		Config.load(new File("002_edu/src/main/webapp").getAbsolutePath() + File.separator);
		MySqlTestDb.assumeServer();
		MySqlTestDb.applySchema("web_app.sql");
		MySqlTestDb.exec("delete from web_item", "insert into web_item (item_id, name, layer_code, layer_level)"
				+ " values ('1', 'b', '1', 1), ('2', 'c', '2', 1), ('3', 'a', '3', 1)");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void findManyIsSortedByTheOrderGiven() {
		Map args = new HashMap();
		args.put("dataSource", "item.xml");
		args.put("fields", "item_id,name");
		args.put("operation", "findMany");
		args.put("resultType", "rowMap");
		// With order='false' the rows are expected in descending name order: c first, a last,
		// although the rows were inserted as b, c, a.
		args.put("orderby", "<orderby><fields><field name='name' order='false'/></fields></orderby>");
		args.put("var", "items");
		new DataSourceAction().doAction(args, null, SystemServiceContext.getInstance());
		// The action stores its result in args under the name given as var, here as a Pager.
		List rows = ((Pager) args.get("items")).getAll();
		assertEquals("c", ((Map) rows.get(0)).get("name"));
		assertEquals("a", ((Map) rows.get(2)).get("name"));
	}
}
