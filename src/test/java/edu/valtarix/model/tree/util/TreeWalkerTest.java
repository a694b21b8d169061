/*
 * Tests TreeWalker in three ways: its main demo, with System.out captured; a helper walk that
 * records visit order while asking for skips; and navigate2 over two matching trees.
 */
package edu.valtarix.model.tree.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITreeNode;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.NoopVisitor;
import edu.valtarix.xml.dom.DomToTree;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * TreeWalker: its demo walk, where skipSibling drops the rest of a node's siblings.
 */
public class TreeWalkerTest {

	@Test
	public void mainWalksAndSkipsSiblings() {
		Debug.turnOn();
		// Standard output is swapped for a buffer and restored in finally, so later tests print
		// normally even if main throws.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			TreeWalker.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String out = buf.toString();
		// The first two checks expect these paths in the printed walk; the last expects the given
		// name never to appear.
		assertTrue(out, out.contains("current=a/odb983/odb4"));
		assertTrue(out, out.contains("current=a/odb1865"));
		assertFalse(out, out.contains("odb6943"));
	}

	@Test
	public void skipRequestsCutTheWalk() {
		TreeNode root = DomToTree.getInstance().transform("<r><a><a1/><a2/></a><b/><c/></r>");
		// Visits are depth-first and in order, so a1 and a2 come before b. Asking for skipSibling
		// at b keeps b but drops c.
		assertEquals("[r, a, a1, a2, b]", walk(root, "b", 2));
		// skipChildren at a drops a1 and a2, but its siblings b and c are still visited.
		assertEquals("[r, a, b, c]", walk(root, "a", 1));
		// skipAll at a1 ends the walk there, so a2, b and c are never visited.
		assertEquals("[r, a, a1]", walk(root, "a1", 3));
	}

	@Test
	public void navigate2HandsEachLeafWithItsPeer() {
		TreeNode src = TreeNode.make("r"), dest = TreeNode.make("r");
		src.appendChild(TreeNode.make("a", false));
		dest.appendChild(TreeNode.make("a", false));
		final List seen = new ArrayList();
		// The override records the path of the second node it is given, which comes from dest. The
		// single entry r/a shows it is called once, for the matched leaves, and not for the two
		// roots.
		TreeWalker.navigate2(src, dest, null, new NoopVisitor() {
			public boolean odb2174(Object node, Object peer) {
				seen.add(((TreeNode) peer).getPath());
				return true;
			}
		}, 3);
		assertEquals("[r/a]", seen.toString());
	}

	/** Walks root, asking for the given skip (1 children, 2 siblings, 3 all) at the named node. */
	static String walk(TreeNode root, final String at, final int mode) {
		final List seen = new ArrayList();
		new TreeWalker() {
			protected void visitNode(ITreeNode node) {
				String name = ((TreeNode) node).getName();
				seen.add(name);
				if (name.equals(at)) {
					if (mode == 1)
						skipChildren();
					else if (mode == 2)
						skipSibling();
					else
						skipAll();
				}
				// proceed runs for every node, including one that made a skip request, so the walk
				// continues and the request only narrows what follows.
				proceed();
			}
		}.walk(root);
		return seen.toString();
	}
}
