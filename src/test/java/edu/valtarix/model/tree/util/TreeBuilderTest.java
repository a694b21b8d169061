/*
 * Runs TreeBuilder's own main with debugging on, then builds a small tree through the node/down/up
 * calls and checks where each node landed.
 */
package edu.valtarix.model.tree.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;

import org.junit.Test;

/**
 * TreeBuilder: its self-check, and the shape that node/down/up build.
 */
public class TreeBuilderTest {

	@Test
	public void mainSelfCheckPasses() {
		Debug.turnOn();
		TreeBuilder.main(new String[0]);
	}

	@Test
	public void downAndUpPlaceNodesUnderTheRightParent() {
		TreeBuilder b = new TreeBuilder();
		// down makes following nodes children of the last node, and up returns to its parent's
		// level. So a1 goes under a, b becomes a's sibling under r, and the second argument of
		// node becomes the node's text.
		b.node("r").down().node("a", "1").down().node("a1").up().node("b", "2").up().end();
		TreeNode tree = b.getResultTree();
		assertEquals(2, tree.getChildCount());
		assertEquals("1", tree.child("a").stripedStringValue());
		assertEquals(1, tree.child("a").getChildCount());
		assertEquals("2", tree.child(1).stripedStringValue());
		// a1 must not have been placed under b.
		assertNull(tree.child("b").existingChild("a1"));
	}
}
