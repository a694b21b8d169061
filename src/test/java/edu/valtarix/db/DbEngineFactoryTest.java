package edu.valtarix.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;

import org.junit.After;
import org.junit.Test;

import edu.valtarix.config.DefaultMySqlDbEngine;
import edu.valtarix.global.ITypeRegistry;

/**
 * DbEngineFactory: a connection of an engine that has run nothing yet, and an engine pool whose
 * wait time runs out.
 */
public class DbEngineFactoryTest {

	@After
	public void tearDown() {
		MySqlTestDb.release();
		ITypeRegistry engines = (ITypeRegistry) DbEngineFactory.getInstance();
		if (engines.existsType("vt_pool"))
			engines.unregisterType("vt_pool");
	}

	@Test
	public void connectionOfAFreshEngine() throws Exception {
		MySqlTestDb.assumeServer();
		Connection conn = DbEngineFactory.getConnection("default");
		assertNotNull(conn);
		assertFalse(conn.isClosed());
		assertTrue(conn.getMetaData().getURL().startsWith("jdbc:mysql:"));
		conn.close();
	}

	/**
	 * A pool of one engine with maxWait 1000: the second engine asked for, while the first is
	 * still out, fails with DbPoolTimeoutException after about a second.
	 */
	@Test
	public void poolWaitsMaxWaitThenTimesOut() {
		DbEngineFactory.registerPool("vt_pool", DefaultMySqlDbEngine.class, 0, 1, 1000);
		IDbEngine first = DbEngineFactory.getEngine("vt_pool");
		assertNotNull(first);
		long start = System.currentTimeMillis();
		try {
			DbEngineFactory.getEngine("vt_pool");
			fail("a second engine from a full pool");
		} catch (DbPoolTimeoutException e) {
			long waited = System.currentTimeMillis() - start;
			assertTrue("waited " + waited, waited >= 900 && waited < 5000);
		}
	}
}
