/*
 * Checks that a TreeNode can hold another node as an attribute value and be read back by name. It
 * also checks that child order changes as expected under moveChild and swapChild.
 */
package test.edu.thu.model.tree;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;

import java.util.Arrays;
import java.util.List;

import test.UnitTest;

public class TreeNodeTest extends UnitTest {
    public TreeNodeTest() {
        super();
    }

    public TreeNodeTest(String fname) {
        super(fname);
    }

    public void testChildren() {
        TreeNode node = TreeNode.make("node");
        TreeNode target = TreeNode.make("odb406");
        node.child("odb341").setAttribute("info", target);
        TreeNode info = (TreeNode)node.child("odb341").attribute("info");
        node.dump();
        Debug.check(info);
        Debug.check(info.getName().equals("odb406"));

        // Only info was set on a child, so asking for info and odb759 is expected to give one
        // entry.
        List props = node.getChildProperties(
            Arrays.asList(new String[] {"info", "odb759"}), null);
        Debug.check(props.size() == 1);
        Debug.trace(props);

        node.child("odb760");
        node.child("odb761");
        // child(name) has added the three children in the order odb341, odb760, odb761. The three
        // moves cancel down to one swap of the first two, leaving odb760, odb341, odb761. Swapping
        // 0 and 2 then gives the order checked below.
        node.moveChild(0, 1);
        node.dump();
        Debug.trace("========");
        node.moveChild(1, 0);
        node.dump();
        node.moveChild(0, 1);
        node.dump();

        node.swapChild(0, 2);
        node.dump();
        Debug.check(node.child(0).getName().equals("odb761"));
        Debug.check(node.child(1).getName().equals("odb341"));
        Debug.check(node.child(2).getName().equals("odb760"));
    }

    public static void main(String args[]) {
        UnitTest.exec(new TreeNodeTest("testChildren"));
    }
}
