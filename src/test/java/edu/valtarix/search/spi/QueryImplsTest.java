package edu.valtarix.search.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.valtarix.db.SQL;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * A search.Query's field list and condition tree (where, group by, order by) become SQL text with
 * '?' marks and a parameter list through QueryImpls.
 */
public class QueryImplsTest {

	private static SQL toSql(Query q, String table) {
		return QueryImpls.queryToSql(SQL.begin(), q.onlyQueryDistinct(), q.getFields(), q.getCondition(), table);
	}

	@Test
	public void conditionTreeBecomesWhereGroupAndOrder() {
		Query q = Query.begin().fields("P", new String[] { "id", "name" }).condition()
				.eq("a", Integer.valueOf(1))
				.or().eq("b", "x").like("P", "c", "y%").up()
				.ne("e", "z")
				.in("d", "3, 5")
				.in("f", Collections.EMPTY_LIST)
				.groupby().field("g")
				.orderby().append("name, age desc").end();
		SQL sql = toSql(q, "T_P");
		assertEquals(" select p.id,p.name from T_P  where a=? and (b=? or p.c like ?) and e <> ? and d in (?,?)"
				+ " and  1=0  group by g order by name asc ,age desc ", sql.getSql());
		assertEquals(Arrays.asList(Integer.valueOf(1), "x", "y%", "z", "3", "5"), sql.getParams());

		// eq with no value asks "is null"; not negates its group
		q = Query.begin().field("id").condition().eq("a", null).not().gt("n", "5").up().end();
		sql = toSql(q, "t");
		assertEquals(" select id from t  where a is null  and  not (n>?)", sql.getSql());
		assertEquals(Arrays.asList("5"), sql.getParams());

		// no condition: no where clause
		assertEquals(" select id from t ", toSql(Query.begin().field("id").end(), "t").getSql());
	}

	@Test
	public void emptyGroupsLeaveNoDanglingJoin() {
		Query q = Query.begin().field("id").condition().eq("a", "1").and().up().end();
		assertEquals(" select id from t  where a=?", toSql(q, "t").getSql());

		q = Query.begin().field("id").condition().or().eq("a", "1").and().up().up().eq("b", "2").end();
		assertEquals(" select id from t  where (a=?) and b=?", toSql(q, "t").getSql());

		// a where holding only empty groups gives no where clause
		q = Query.begin().field("id").condition().or().and().up().up().end();
		assertEquals(" select id from t ", toSql(q, "t").getSql());
	}

	@Test
	public void refusedQueries() {
		try {
			toSql(Query.begin().end(), "t");
			fail("no fields");
		} catch (RuntimeException e) {
			// refused
		}
		Query q = Query.begin().field("id").end();
		TreeNode near = TreeNode.make("near");
		near.setAttribute("name", "a");
		near.setAttribute("value", "1");
		q.getWhere().appendChild(near);
		try {
			toSql(q, "t");
			fail("unknown operator");
		} catch (RuntimeException e) {
			// refused
		}
	}
}
