package edu.valtarix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

/**
 * SqlBuilder writes SQL text with '?' marks and collects one parameter per mark, in order; the
 * data-source and query layers build all their statements through it.
 */
public class SqlBuilderTest {

	@Test
	public void marksAndParamsStayInStep() {
		SQL sql = SQL.begin().select().field("T", "id").from().table("t_p", "T").where()
				.eq("T", "a", Integer.valueOf(1)).and().in("b", Arrays.asList("x", "y")).and()
				.between("c", Integer.valueOf(4), null).and().range("d", Integer.valueOf(5), Integer.valueOf(6))
				.end();
		assertEquals(" select t.id from t_p t  where t.a=? and b in (?,?) and c between ? and  null "
				+ " and (d>=? and d<?)", sql.getSql());
		assertEquals(Arrays.asList(Integer.valueOf(1), "x", "y", Integer.valueOf(4), Integer.valueOf(5),
				Integer.valueOf(6)), sql.getParams());

		Map row = new LinkedHashMap();
		row.put("a", "1");
		row.put("b", null);
		sql = SQL.begin().insert().into("t", row).end();
		assertEquals(" insert  into t (a,b) values (?, null )", sql.getSql());
		assertEquals(Arrays.asList("1"), sql.getParams());

		// a nested fragment is inlined with its own params at its place
		SQL sub = SQL.begin().select().field("id").from().table("u").where().eq("k", "v").end();
		sql = SQL.begin().eq("a", "p1").and().in("id", sub).and().eq("c", "p3").end();
		assertEquals("a=? and id in ( select id from u  where k=?) and c=?", sql.getSql());
		assertEquals(Arrays.asList("p1", "v", "p3"), sql.getParams());

		// extend copies: the source SQL keeps its text and params
		SQL ext = sub.extend().and().eq("m", "n").end();
		assertEquals(Arrays.asList("v", "n"), ext.getParams());
		assertEquals(Arrays.asList("v"), sub.getParams());
		assertTrue(ext.getSql().startsWith(sub.getSql()));
	}

	@Test
	public void nullValuesAndRefusedInput() {
		SQL sql = SQL.begin().eqex("a", null).and().eqex("T", "b", "").and().eqex("c", " ").end();
		assertEquals("a is null  and t.b is null  and c=?", sql.getSql());
		assertEquals(Arrays.asList(" "), sql.getParams());

		SqlBuilder b = SQL.begin();
		try {
			b.param(SQL.begin().sql("x").end());
			fail("a fragment is no bind value");
		} catch (RuntimeException e) {
			// refused
		}
		try {
			b.sql((String) null);
			fail("null text");
		} catch (RuntimeException e) {
			// refused
		}
		try {
			b.into("t", new String[0]);
			fail("empty column list");
		} catch (RuntimeException e) {
			// refused
		}
	}

	@Test
	public void endedBuilderIsRecycledClean() {
		SqlBuilder.clearCache();
		SqlBuilder first = SQL.begin();
		SQL sql = first.resultType("rowMap").sql("select ?", "v").end();
		assertEquals("rowMap", sql.resultType);
		SqlBuilder again = SQL.begin();
		assertTrue(again == first);
		assertTrue(again.isEmpty());
		SQL empty = again.sql("x").end();
		assertNull(empty.getParams());
		assertEquals("cursor", empty.resultType);
		// the ended SQL keeps its own copy of the params
		assertEquals(Arrays.asList("v"), sql.getParams());
	}
}
