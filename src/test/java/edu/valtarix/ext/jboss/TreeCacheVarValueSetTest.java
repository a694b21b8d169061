package edu.valtarix.ext.jboss;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.jboss.cache.TreeCache;
import org.junit.Test;

import edu.valtarix.java.var.IVarValueSet;
import edu.valtarix.java.var.spi.MapVarValueSet;

/**
 * The same steps on a TreeCacheVarValueSet over a started TreeCache and on a MapVarValueSet give
 * the same results: variables set, read through a subset, updated through it, listed on the set
 * and the subset, cleared.
 */
public class TreeCacheVarValueSetTest {
	static List steps(IVarValueSet set) {
		List ret = new ArrayList();
		set.setVar("a/b2", "v1", "u");
		set.setVar("a/b/c", "v2", "u");
		set.setVar("e/x", "v3", "u");
		IVarValueSet sub = set.getSubSet("a");
		ret.add(sub.getVar("b2").objectValue());
		ret.add(sub.getVar("b/c").objectValue());
		ret.add(Boolean.valueOf(sub.existsVar("x")));
		sub.setVar("b2", "v4", "u");
		ret.add(set.getVar("a/b2").objectValue());
		ret.add(set.getVar("e/x").objectValue());
		ret.add(new TreeSet(set.getVarNames()));
		ret.add(new TreeSet(sub.getVarNames()));
		set.clear("u");
		ret.add(Boolean.valueOf(set.existsVar("a/b2")));
		ret.add(Boolean.valueOf(set.existsVar("e/x")));
		return ret;
	}

	@Test
	public void sameStepsAsOnAMap() throws Exception {
		TreeCache tree = new TreeCache();
		tree.startService();
		try {
			List expected = steps(new MapVarValueSet());
			assertEquals("[v1, v2, false, v4, v3, [a/b/c, a/b2, e/x], [b/c, b2], false, false]", expected.toString());
			assertEquals(expected, steps(new TreeCacheVarValueSet("/vars", tree)));
		} finally {
			tree.stopService();
		}
	}
}
