/*
 * Checks path resolution on a local-file tree rooted at a fixed directory. Resolving a directory
 * and a file below it must yield nodes whose paths and parents match. Paths are relative to the
 * root, directories end in a slash, and the root itself has an empty name and path /.
 */
package test.edu.thu.model.tree;

import edu.valtarix.global.Debug;
import edu.valtarix.io.vfs.local.LocalFileTree;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.RootedTree;

import test.UnitTest;

public class TreeResolveTest extends UnitTest {
    public TreeResolveTest() {
    }

    public TreeResolveTest(String fname) {
        super(fname);
    }

    public void testResolve() {
        ITree tree = new LocalFileTree();
        tree = new RootedTree(tree, "e:/odb252/");
        checkResolve(tree);
    }

    void checkResolve(ITree tree) {
        TreeNode dir;
        TreeNode child;
        TreeNode parent;
        TreeNode root;

        // Removing 1 first clears anything left by an earlier run, so the resolves start from a
        // known state.
        tree.remove("1", null);
        dir = tree.resolve("1/", 1);
        Debug.check(dir.getPath().equals("1/"));
        child = tree.resolve("1/1", 1);
        Debug.check(child.getPath().equals("1/1"));
        parent = child.getParent();
        Debug.check(parent.getPath().equals("1/"));
        // The parent of the top-level directory 1/ is the tree's root.
        root = dir.getParent();
        Debug.check(root.getName().equals(""));
        Debug.trace(root.getPath());
        Debug.check(root.getPath().equals("/"), root.getPath());
    }

    public static void main(String args[]) {
        UnitTest.exec(new TreeResolveTest("testResolve"));
    }
}
