/*
 * Checks that SessionFactoryBean keeps its built Hibernate SessionFactory open when a later reinit
 * fails. The first build uses a data source made from db.default.* system properties and the
 * application's Book mapping. The second build swaps in an in-memory mapping that parses but names
 * a property Book lacks, so only the factory build fails.
 */
package edu.valtarix.ext.hibernate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import edu.valtarix.db.MySqlTestDb;

import java.util.Properties;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The session factory bean of the web application (WEB-INF/beans.xml) on the local MySQL/MariaDB.
 */
public class SessionFactoryBeanDbTest {

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void aFailedReinitKeepsTheFactoryInUse() throws Exception {
		MySqlTestDb.assumeServer();
		String p = "db.default.";
		SessionFactoryBean bean = new SessionFactoryBean();
		bean.setDataSource(new DriverManagerDataSource("jdbc:mysql://" + System.getProperty(p + "server") + ":"
				+ System.getProperty(p + "port") + "/" + System.getProperty(p + "name"),
				System.getProperty(p + "user"), System.getProperty(p + "password")));
		bean.setMappingResources(new String[] { "edu/valtarix/app/Book.hbm.xml" });
		Properties props = new Properties();
		props.setProperty("hibernate.dialect", "org.hibernate.dialect.MySQLDialect");
		bean.setHibernateProperties(props);
		bean.afterPropertiesSet();
		SessionFactory sf = (SessionFactory) bean.getObject();

		// The mapping reads, but the factory cannot be built: Book has no property "pages".
		bean.setMappingResources(new String[0]);
		// A byte-array resource lets the failing mapping live in the test itself, with no file on
		// disk; its DOCTYPE names the Hibernate 3.0 mapping DTD.
		bean.setMappingLocations(new Resource[] { new ByteArrayResource(("<!DOCTYPE hibernate-mapping PUBLIC"
				+ " '-//Hibernate/Hibernate Mapping DTD 3.0//EN' 'http://hibernate.sourceforge.net/hibernate-mapping-3.0.dtd'>"
				+ "<hibernate-mapping package='edu.valtarix.app'>"
				+ "<class name='Book' table='web_book'><id name='id' column='book_id' type='string'/>"
				+ "<property name='pages' type='string'/></class></hibernate-mapping>").getBytes("UTF-8")) });
		try {
			bean.reinit();
			fail();
		} catch (RuntimeException expected) {
		}
		// The factory handed out before the failed reinit must still be open, so code already
		// holding it keeps working.
		assertFalse(sf.isClosed());
	}
}
