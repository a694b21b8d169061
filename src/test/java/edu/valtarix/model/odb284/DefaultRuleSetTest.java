/*
 * Covers the rule set's main self-check, and how namespace and match flag decide which of two
 * actions added under pattern "a" are returned.
 */
package edu.valtarix.model.odb284;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.valtarix.global.Debug;

import java.util.Iterator;

import org.junit.Test;

/**
 * The rule engine's rule set: its self-check of exact and prefix matching.
 */
public class DefaultRuleSetTest {

	@Test
	public void mainSelfCheckPasses() {
		Debug.turnOn();
		DefaultRuleSet.main(new String[0]);
	}

	@Test
	public void namespacesSeparateRulesOnlyWhenGiven() {
		DefaultRuleSet rules = new DefaultRuleSet();
		Action plain = new FirstAction();
		Action inNs = new FirstAction();
		rules.add(null, "a", plain);
		rules.add("ns", "a", inNs);
		// With namespace "ns" and true, only the action added under "ns" comes back, not the one
		// added with a null namespace.
		Iterator it = rules.match("ns", "a", true);
		assertSame(inNs, it.next());
		assertFalse(it.hasNext());
		// A null namespace with false returns both actions, the namespaced one first.
		it = rules.match(null, "a", false);
		assertSame(inNs, it.next());
		assertSame(plain, it.next());
		// removeAll gives false when nothing matches that namespace and pattern, true once it
		// removes a rule, leaving one.
		assertFalse(rules.removeAll("other", "a"));
		assertTrue(rules.removeAll("ns", "a"));
		assertEquals(1, rules.size());
		assertTrue(rules.remove(plain));
		assertFalse(rules.remove(plain));
	}
}
