package edu.valtarix.java.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Casting values to the type a method parameter asks for.
 */
public class CoercionsTest {

	@Test
	public void castToSqlDateGivesSqlDate() {
		assertEquals(java.sql.Date.class, Coercions.cast(java.sql.Date.class, "2020-01-02").getClass());
	}
}
