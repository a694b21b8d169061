package edu.valtarix.config.spi;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import edu.valtarix.db.MySqlTestDb;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.spi.VariantValue;

/**
 * DbConfigManager on the "default" engine of the local MySQL/MariaDB server: a global variable
 * read from its table, with the DATETIME columns of its creation and update as times.
 */
public class DbConfigManagerDbTest {

	@Before
	public void setUp() throws Exception {
		MySqlTestDb.assumeServer();
		MySqlTestDb.exec("drop table if exists vt_odb11955",
				"create table vt_odb11955 (odb11970 varchar(50) not null primary key, odb11971 varchar(20),"
						+ " odb11974 varchar(100), odb11972 varchar(20), creater_id varchar(20), create_time datetime,"
						+ " updater_id varchar(20), update_time datetime)",
				"insert into vt_odb11955 values ('vt.size', 'string', '42', 'get', 'u1', '2024-05-06 07:08:09',"
						+ " 'u2', '2024-06-07 08:09:10')");
	}

	@After
	public void tearDown() {
		MySqlTestDb.release();
	}

	@Test
	public void readsAVariableWithItsTimes() {
		IVariant var = new DbConfigManager("default", "vt_").odb11899().getVar("vt.size");
		assertEquals("42", var.stringValue());
		assertEquals(Timestamp.valueOf("2024-05-06 07:08:09"), ((VariantValue) var).getCreateTime());
		assertEquals(Timestamp.valueOf("2024-06-07 08:09:10"), ((VariantValue) var).odb7322());
	}
}
