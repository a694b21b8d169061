package edu.valtarix.model.data.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Iterator;

import org.junit.Test;

/**
 * DataAccessor's iteration over the kinds of values a template loops over.
 */
public class DataAccessorTest {

	@Test
	public void iteratesPrimitiveArray() {
		Iterator it = DataAccessor.iteratorOf(new int[] { 4, 5 }, null, null);
		assertEquals(Integer.valueOf(4), it.next());
		assertEquals(Integer.valueOf(5), it.next());
		assertFalse(it.hasNext());
	}
}
