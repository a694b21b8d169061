/*
 * Loads a FileXmlLayerTree from an xml file in a temporary folder, moves node 1.1 to 2.1, then
 * checks the resulting shape and the id-to-code lookup.
 */
package edu.valtarix.model.stg.tree;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.model.tree.TreeNode;

/**
 * FileXmlLayerTree over an xml file: a node moved under another parent, and the file as saved.
 */
public class FileXmlLayerTreeTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void movesANodeToAnotherParent() throws Exception {
		File file = new File(dir.getRoot(), "tree.xml");
		// Layer codes follow child positions: a is 1, its child a1 is 1.1, b is 2. The root entry
		// itself has no code, so 2.1 means the first child of b.
		Files.write(file.toPath(), "<entry><entry id='a'><entry id='a1'/></entry><entry id='b'/></entry>".getBytes("UTF-8"));
		FileXmlLayerTree tree = new FileXmlLayerTree();
		tree.setFile(file);
		tree.move(new LayerCode("1.1"), new LayerCode("2.1"), "u");
		TreeNode root = tree.getWholeTree();
		assertEquals(0, root.child(0).getChildCount());
		assertEquals("a1", root.child(1).child(0).attribute("id").stringValue());
		// After the move the lookup by id reflects the new position.
		assertEquals("2.1", tree.getLayerCodeById("a1").getCode());
	}
}
