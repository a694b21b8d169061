/*
 * Drives the iterators of this package through plain lists: RangeIterator with an inclusive end in
 * either direction, StepIterator walking a list by index with a step, the same walk behind
 * ReversedList and RangeList, IndexedIterator's remove rule and CursorMovingIterator advancing an
 * IterationCounter. The two helpers drain an iterator into a list, so each test compares a whole
 * sequence in one assertion.
 */
package edu.valtarix.set.odb153;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import edu.valtarix.set.list.RangeList;
import edu.valtarix.set.list.ReversedList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * Number ranges (inclusive end, either direction), the step walk over a list that the reversed and
 * range list views iterate with, the stepped walk over another iterator, and the iterator that
 * moves a counter.
 */
public class RangeIteratorsTest {

	/**
	 * Turns each Number into an Integer, so the result equals Arrays.asList of int literals
	 * whatever numeric type the range yields.
	 */
	static List ints(RangeIterator it) {
		List ret = new ArrayList();
		while (it.hasNext())
			ret.add(Integer.valueOf(((Number) it.next()).intValue()));
		return ret;
	}

	static List all(Iterator it) {
		List ret = new ArrayList();
		while (it.hasNext())
			ret.add(it.next());
		return ret;
	}

	@Test
	public void rangeCountsInclusiveInEitherDirection() {
		// From 1 to 6 by 2 gives 1, 3 and 5; the next value, 7, is past the end, so size is 3.
		RangeIterator up = new RangeIterator(1, 6, 2);
		assertEquals(3, up.size());
		assertEquals(Arrays.asList(1, 3, 5), ints(up));
		// Counting down from 5 by -2 reaches 1 itself, which shows the end is inclusive: 5, 3, 1.
		RangeIterator down = new RangeIterator(5, 1, -2);
		assertEquals(3, down.size());
		assertEquals(Arrays.asList(5, 3, 1), ints(down));
		// A range built from 0 alone is empty, both by size and by iteration.
		RangeIterator none = new RangeIterator(0);
		assertEquals(0, none.size());
		assertEquals(Arrays.asList(), ints(none));
	}

	@Test
	public void stepWalkStartsAtStart() {
		List list = Arrays.asList("a", "b", "c", "d", "e");
		assertEquals(Arrays.asList("a", "c", "e"), all(new StepIterator(list, 0, 5, 2)));
		// A step of -1 from index 4 to index 0 yields indices 4, 3, 2, 1, 0, the same order the
		// ReversedList iterator gives.
		assertEquals(Arrays.asList("e", "d", "c", "b", "a"), all(new StepIterator(list, 4, 0, -1)));
		assertEquals(Arrays.asList("e", "d", "c", "b", "a"), all(new ReversedList(list).iterator()));

		// Indices 0 to 5 by 2 expose a, c and e as a list of size 3, so position 2 maps to index
		// 4, which is e.
		RangeList range = new RangeList(list, 0, 5, 2);
		assertEquals(Arrays.asList("a", "c", "e"), all(range.iterator()));
		assertEquals(3, range.size());
		assertEquals("e", range.get(2));
	}

	@Test
	public void stepWalkRemovesEachElement() {
		List list = new ArrayList(Arrays.asList("a", "b", "c"));
		// Each remove shifts the remaining elements down one index, yet all three must go, leaving
		// the list empty.
		Iterator it = new StepIterator(list, 0, 3, 1);
		while (it.hasNext()) {
			it.next();
			it.remove();
		}
		assertEquals(0, list.size());
	}

	@Test
	public void indexedWalkRemovesTheElementItReturned() {
		List list = new ArrayList(Arrays.asList("a", "b", "c", "d", "e"));
		// Wraps the list's own iterator; only the element just returned, c, is removed.
		Iterator it = new IndexedIterator(list.iterator(), 0, null, 2);
		while (it.hasNext())
			if ("c".equals(it.next()))
				it.remove();
		assertEquals(Arrays.asList("a", "b", "d", "e"), list);

		// after hasNext has skipped past it, the returned element can no longer be removed
		it = new IndexedIterator(list.iterator(), 0, null, 2);
		// This next returns a.
		it.next();
		it.hasNext();
		try {
			it.remove();
			fail();
		} catch (IllegalStateException e) {
		}
		// The size is still 4, so the refused remove deleted nothing.
		assertEquals(4, list.size());
	}

	@Test
	public void cursorMovesWithEachElement() {
		IterationCounter counter = new IterationCounter();
		// Both elements pass through unchanged and the counter ends at 2, one step per element.
		assertEquals(Arrays.asList("a", "b"), all(new CursorMovingIterator(Arrays.asList("a", "b").iterator(), counter)));
		assertEquals(2, counter.getCount());
	}
}
