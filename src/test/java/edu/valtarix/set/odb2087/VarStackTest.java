package edu.valtarix.set.odb2087;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The scoped variables of actions (DefaultActionArgs): inner frames shadow outer ones, popped
 * frames are reused empty, a caller's own map keeps its values.
 */
public class VarStackTest {

	@Test
	public void framesShadowAndAreReusedEmpty() {
		Map root = new HashMap();
		root.put("a", "root");
		VarStack stack = new VarStack(root);

		stack.push();
		stack.getVars().put("a", "inner");
		stack.getVars().put("b", "inner-b");
		assertEquals("inner", stack.getVar("a"));
		assertSame(root, stack.getParentVars());

		// a frame that imports reads the values of the frame active before it
		stack.push(null, Arrays.asList("b", "a", "none"));
		assertEquals("inner-b", stack.getVars().get("b"));
		assertTrue(stack.getVars().containsKey("none"));
		stack.pop();

		Map popped = stack.getVars();
		stack.pop();
		assertEquals("root", stack.getVar("a"));
		assertFalse(stack.containsVar("b"));
		assertTrue(popped.isEmpty());

		// the recycled frame comes back empty
		stack.push();
		assertNull(stack.getVars().get("b"));
		assertEquals("root", stack.getVar("a"));

		// the caller's root map is never cleared
		stack.push(root, null);
		stack.pop();
		assertEquals("root", root.get("a"));
	}
}
