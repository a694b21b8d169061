/*
 * Checks that FileTreeNode.setName reports a rename that cannot happen. Node fills in the abstract
 * methods with minimal bodies and builds LocalFileHandle instances for paths. Its file points at a
 * name in the temp folder that the test expects not to exist.
 */
package edu.valtarix.io.vfs.spi;

import static org.junit.Assert.fail;

import edu.valtarix.io.vfs.local.LocalFileHandle;
import edu.valtarix.io.vfs.odb10548;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

import java.io.File;

import org.junit.Test;

/**
 * A tree node backed by a file.
 */
public class FileTreeNodeTest {

	static class Node extends FileTreeNode {
		public void setContent(Object content) {
		}

		public Object getContent(int type) {
			return null;
		}

		public TreeNode createNode(odb10548 file, ITree tree) {
			return null;
		}

		public odb10548 createFile(String path) {
			return new LocalFileHandle(path);
		}
	}

	@Test
	public void aFailedRenameIsReported() {
		Node node = new Node();
		node.file = new LocalFileHandle(new File(System.getProperty("java.io.tmpdir"), "no-such-file-43").getPath());
		try {
			node.setName("renamed");
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
