/*
 * Tests paging over in-memory lists built by rows, by item position and by visiting every row.
 */
package edu.valtarix.model.stg.view;

import static org.junit.Assert.assertEquals;

import edu.valtarix.set.odb5611;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Paging over an in-memory list by pages and by items.
 */
public class PagerTest {

	/**
	 * Builds n strings named from 1, so rows(3) gives r1, r2, r3.
	 */
	static List rows(int n) {
		List list = new ArrayList();
		for (int i = 1; i <= n; i++)
			list.add("r" + i);
		return list;
	}

	@Test
	public void growingPageSizeKeepsCurrentItem() {
		ItemPager pager = new ItemPager(rows(30), 10);
		// Item 23 lies on page 3 when pages hold 10 items and on page 2 when they hold 15. The
		// current item must stay r23 across the resize.
		pager.itemMoveTo(23);
		pager.adjustPageSize(15);
		assertEquals("r23", pager.getItem());
	}

	@Test
	public void itemAcceptVisitsEachRow() {
		final List seen = new ArrayList();
		// The pager holds 2 items per page, yet the visitor must see all three rows in order, so
		// itemAccept crosses page boundaries. The visitor returns add's result, which is true.
		new Pager(rows(3), 2).itemAccept(new odb5611() {
			public boolean odb4407(Object item) {
				return seen.add(item);
			}
		});
		assertEquals(rows(3), seen);
	}
}
