/*
 * Checks that the following-sibling axis, evaluated through TreeXPath over a tree built from xml,
 * excludes its start node.
 */
package edu.valtarix.model.tree.jxpath;

import static org.junit.Assert.assertEquals;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import org.junit.Test;

/**
 * TreeChildIterator: the child axes that XPath walks over a tree.
 */
public class TreeChildIteratorTest {

	@Test
	public void followingSiblingStartsAfterTheStartNode() {
		TreeNode root = DomToTree.getInstance().transform("<r><a/><b/><c/></r>");
		// getValue returns the first node on the axis, which must be b, the sibling after a, and
		// not a itself.
		Object b = TreeXPath.newContext(root).getValue("a/following-sibling::*");
		assertEquals("b", ((TreeNode) b).getName());
	}
}
