package edu.valtarix.ext.burlap;

import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * BurlapUtils reads the objects that a request sends in a parameter named with the _xobj suffix.
 */
public class BurlapUtilsTest {

	@Test
	public void readsPlainValuesAndLoadsNoNamedClass() {
		Map m = new HashMap();
		m.put("ids", new ArrayList(Arrays.asList(new Object[] { "a", new Integer(2) })));
		assertEquals(m, BurlapUtils.deserialize(BurlapUtils.serialize(m)));

		Object o = BurlapUtils.deserialize(BurlapUtils.serialize(new Point(3, 4)));
		assertEquals(HashMap.class, o.getClass());
		assertEquals(new Integer(3), ((Map) o).get("x"));
	}
}
