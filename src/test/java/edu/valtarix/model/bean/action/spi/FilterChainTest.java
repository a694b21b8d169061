/*
 * Checks that hasFilter reports false for a chain built with no filters and true for a chain given
 * a one-element list.
 */
package edu.valtarix.model.bean.action.spi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/**
 * A chain of action filters.
 */
public class FilterChainTest {

	@Test
	public void hasFilterTellsWhetherTheChainHoldsAny() {
		assertFalse(new FilterChain().hasFilter());
		assertTrue(new FilterChain(new ArrayList(Arrays.asList(new Object[] { "f" }))).hasFilter());
	}
}
