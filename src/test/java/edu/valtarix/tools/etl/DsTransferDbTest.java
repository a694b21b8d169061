/*
 * Sets up two MySQL tables and three ds files in a temporary folder registered with
 * MetaDataSourceLoader. Each test then runs DsTransfer with a transfer config parsed from XML and
 * checks the target table through SQL. setUp saves the current DataSourceLoader instance and the
 * DataSourceMeta producer, and tearDown puts both back, so tests run after this class get the ones
 * that were in place before.
 */
package edu.valtarix.tools.etl;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.service.spi.DefaultServiceContext;
import edu.valtarix.xml.dom.DomToTree;
import test.edu.thu.user.DummyUserContext;

/**
 * DsTransfer copies the rows of one ds into another: without a mapping the fields both share,
 * added as the target's add does it (defaults, base names); with a mapping under the target
 * names, which the field filters see.
 */
public class DsTransferDbTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * loader stays null if setUp fails before it is taken, hence the null check in tearDown.
	 */
	IProducer loader, metas;
	DefaultServiceContext context = new DefaultServiceContext();

	static void write(File dir, String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
	}

	@Before
	public void setUp() throws Exception {
		loader = DataSourceLoader.getInstance();
		metas = DataSourceMeta.getDefaultProducer();
		MySqlTestDb.assumeServer();
		// vt_goods gets three rows, two of them named pen; vt_target uses other column names and
		// has a kind column that target.xml gives a default.
		MySqlTestDb.exec("drop table if exists vt_goods", "drop table if exists vt_target",
				"create table vt_goods (goods_id varchar(20) not null primary key, name varchar(64), price int)",
				"insert into vt_goods values ('g1', 'pen', 3), ('g2', 'ink', 5), ('g3', 'pen', 7)",
				"create table vt_target (id varchar(20) not null primary key, title varchar(64), db_price int, kind varchar(10))");
		write(dir.getRoot(), "goods.xml", "<dataSource><pkField>goods_id</pkField><fields>"
				+ "<field name='goods_id'/><field name='name'/><field name='price'/></fields>"
				+ "<provider><table>vt_goods</table></provider></dataSource>");
		// src.xml reads vt_goods under the target's field names id and title through baseName, so
		// a transfer without a mapping can match the fields by name.
		write(dir.getRoot(), "src.xml", "<dataSource><pkField>id</pkField><fields>"
				+ "<field name='id' baseName='goods_id'/><field name='title' baseName='name'/><field name='price'/></fields>"
				+ "<provider><table>vt_goods</table></provider></dataSource>");
		// target.xml stores price in the db_price column and gives kind the default new.
		write(dir.getRoot(), "target.xml", "<dataSource><pkField>id</pkField><fields>"
				+ "<field name='id'/><field name='title'/><field name='price' baseName='db_price'/><field name='kind' default='new'/>"
				+ "</fields><provider><table>vt_target</table></provider></dataSource>");
		MetaDataSourceLoader.register(dir.getRoot().getPath());
		// Transfers run as user u1 through this context.
		context.userContext = new DummyUserContext("u1");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
		if (loader != null)
			DataSourceLoader.setDataSourceLoader(loader);
		DataSourceMeta.setDefaultProduer(metas);
	}

	void transfer(String config) {
		// Parses the config text into a tree and runs one transfer with it.
		new DsTransfer(DomToTree.getInstance().transform(new StringReader(config)), context).run();
	}

	@Test
	public void withoutMappingAddsAsTheTargetDoes() throws Exception {
		transfer("<transfer from='src.xml' to='target.xml'/>");
		// All three rows got kind new, so the target's add applied its default.
		assertEquals("3", MySqlTestDb.queryString("select count(*) from vt_target where kind = 'new'"));
		// The price of g2, 5, landed in db_price, the base name of the target's price field.
		assertEquals("5", MySqlTestDb.queryString("select db_price from vt_target where id = 'g2'"));
	}

	@Test
	public void mappingHandsRowsOnUnderTargetNames() throws Exception {
		// Maps the goods field names to target names, with a UniqueFilter on the field that
		// becomes title.
		transfer("<transfer from='goods.xml' to='target.xml'><mapping><field from='goods_id' to='id'/>"
				+ "<field from='name' to='title'><filter class='edu.valtarix.global.spi.UniqueFilter'/></field>"
				+ "<field from='price' to='price'/></mapping></transfer>");
		// the filter on title drops the second 'pen'
		assertEquals("g1,g2", MySqlTestDb.queryString("select group_concat(id order by id) from vt_target"));
		// The name ink of g2 arrives under the target name title.
		assertEquals("ink", MySqlTestDb.queryString("select title from vt_target where id = 'g2'"));
	}
}
