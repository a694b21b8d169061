/*
 * Covers CSV export through ExportUtils and CSVExportor, which page through three map rows two at
 * a time and must still write all three under a header line. It also covers CSV import through
 * DaoCSVImportor into a MySQL table by way of a Hibernate EntityDao. Data-source meta files are
 * written into a temporary folder and registered with MetaDataSourceLoader. Each test that does so
 * saves DataSourceMeta's default producer first and puts it back in finally.
 */
package edu.valtarix.text.csv;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.cfg.Configuration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.ext.hibernate.EntityDao;
import edu.valtarix.global.IProducer;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.spi.MetaDataSourceLoader;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.ListPageViewer;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.tools.export.ExportUtils;

/**
 * CSV export of every row, page after page, and CSV import without a header line into a
 * Hibernate entity.
 */
public class CSVExportImportTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * Builds rows r1 to r3; the second name holds a comma, so the writer has to quote it as "a,b".
	 */
	static List rows() {
		List items = new ArrayList();
		for (int i = 1; i <= 3; i++) {
			Map m = new HashMap();
			m.put("id", "r" + i);
			m.put("name", i == 2 ? "a,b" : "n" + i);
			items.add(m);
		}
		return items;
	}

	@Test
	public void exportWritesEveryRow() throws Exception {
		StringWriter out = new StringWriter();
		// A page size of 2 splits the three rows into pages of 2 and 1; the expected text shows
		// the second page is written too, with CRLF line ends and a header taken from the field
		// list.
		ExportUtils.exportToCSV(new ListPageViewer(rows()), 2, Arrays.asList("id", "name"), out);
		assertEquals("id,name\r\nr1,n1\r\nr2,\"a,b\"\r\nr3,n3\r\n", out.toString());

		out = new StringWriter();
		CSVExportor exp = new CSVExportor();
		exp.setWriter(out);
		exp.setFields(Arrays.asList("id", "name"));
		// The same rows go through CSVExportor directly on a Pager, and the output must match the
		// ExportUtils text exactly.
		exp.exportData(new Pager(rows(), 2));
		assertEquals("id,name\r\nr1,n1\r\nr2,\"a,b\"\r\nr3,n3\r\n", out.toString());
	}

	@Test
	public void exportTakesAFieldOutsideTheMeta() throws Exception {
		IProducer metas = DataSourceMeta.getDefaultProducer();
		try {
			Files.write(new File(dir.getRoot(), "item.xml").toPath(), ("<dataSource><pkField>id</pkField><fields>"
					+ "<field name='id'/></fields><provider><table>vt_item</table></provider></dataSource>").getBytes("UTF-8"));
			MetaDataSourceLoader.register(dir.getRoot().getPath());
			StringWriter out = new StringWriter();
			CSVExportor exp = new CSVExportor();
			exp.setWriter(out);
			exp.setDsMeta(DataSourceMeta.load("item.xml", SystemServiceContext.getInstance()));
			// The meta lists only id, yet name is asked for too; the expected text shows name is
			// still read from each row map.
			exp.setFields(Arrays.asList("id", "name"));
			exp.exportData(new Pager(rows(), 2));
			assertEquals("id,name\r\nr1,n1\r\nr2,\"a,b\"\r\nr3,n3\r\n", out.toString());
		} finally {
			// Puts back the producer saved at the start, whatever happened in the test.
			DataSourceMeta.setDefaultProduer(metas);
		}
	}

	/**
	 * A plain bean mapped by Hibernate onto a table of the local server.
	 */
	public static class Item {
		/**
		 * Hibernate fills these fields through the getters and setters below, which match the id,
		 * name and price properties of the mapping.
		 */
		String id, name;
		Integer price;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getPrice() {
			return price;
		}

		public void setPrice(Integer price) {
			this.price = price;
		}
	}

	@Test
	public void importWithoutHeaderTakesTheSetFields() throws Exception {
		MySqlTestDb.assumeServer();
		IProducer metas = DataSourceMeta.getDefaultProducer();
		try {
			// Recreates vt_item with the three columns the mapping expects, so each run starts
			// from an empty table.
			MySqlTestDb.exec("drop table if exists vt_item",
					"create table vt_item (id varchar(20) not null primary key, name varchar(64), price int)");
			Files.write(new File(dir.getRoot(), "item.xml").toPath(), ("<dataSource><pkField>id</pkField><fields>"
					+ "<field name='id'/><field name='name'/><field name='price'/></fields>"
					+ "<provider><table>vt_item</table></provider></dataSource>").getBytes("UTF-8"));
			MetaDataSourceLoader.register(dir.getRoot().getPath());
			// cglib cannot define its reflection classes on this JDK; Hibernate reads the setting once
			System.setProperty("hibernate.cglib.use_reflection_optimizer", "false");
			Configuration cfg = new Configuration()
					.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQL5Dialect")
					.setProperty("hibernate.connection.driver_class", "com.mysql.jdbc.Driver")
					.setProperty("hibernate.connection.url", "jdbc:mysql://" + System.getProperty("db.default.server", "127.0.0.1")
							+ ":" + System.getProperty("db.default.port", "3306") + "/" + System.getProperty("db.default.name", "valtarix_test"))
					.setProperty("hibernate.connection.username", System.getProperty("db.default.user", "valtarix"))
					.setProperty("hibernate.connection.password", System.getProperty("db.default.password", "valtarix"))
					.setProperty("hibernate.connection.autocommit", "true")
					.addXML("<!DOCTYPE hibernate-mapping PUBLIC \"-//Hibernate/Hibernate Mapping DTD 3.0//EN\" "
							+ "\"http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd\"><hibernate-mapping>"
							+ "<class name='" + Item.class.getName() + "' table='vt_item' lazy='false'>"
							+ "<id name='id' type='string'><generator class='assigned'/></id>"
							+ "<property name='name' type='string'/><property name='price' type='integer'/></class></hibernate-mapping>");
			EntityDao dao = new EntityDao(cfg.buildSessionFactory());
			dao.setEntityName(Item.class.getName());
			DaoCSVImportor imp = new DaoCSVImportor();
			imp.setDao(dao);
			imp.setDsMeta(DataSourceMeta.load("item.xml", SystemServiceContext.getInstance()));
			// Without a header the first line is data, so the columns bind in order to the fields
			// set on the next line.
			imp.setHasHeader(false);
			imp.setImportFields(Arrays.asList("id", "name", "price"));
			// The second line has a quoted field that contains a comma, and the third line has
			// only two values.
			imp.importData(new StringReader("i1,pen,3\ni2,\"ink, blue\",5\ni3,pad\n"));
			// All three lines become new rows.
			assertEquals(3, imp.getAddCount());
			assertEquals("ink, blue", MySqlTestDb.queryString("select name from vt_item where id = 'i2'"));
			// The short third line leaves price NULL, which reads back as null.
			assertEquals(null, MySqlTestDb.queryString("select price from vt_item where id = 'i3'"));
		} finally {
			MySqlTestDb.release();
			DataSourceMeta.setDefaultProduer(metas);
		}
	}
}
