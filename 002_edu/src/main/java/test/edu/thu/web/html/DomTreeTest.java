/*
 * Parses a small XML tree with DomToTree and dumps it, then passes it to
 * odb485.getInstance(false).odb488 and traces the string that comes back.
 */
package test.edu.thu.web.html;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.web.html.odb485;
import edu.valtarix.xml.dom.DomToTree;

import test.UnitTest;

public class DomTreeTest extends UnitTest {
    public DomTreeTest(String methodName) {
        super(methodName);
    }
    
    public void testTransform() {
        // The root band holds odb487 children, two of them identical nested groups with x and t
        // children, so the tree contains repeated siblings.
        String text = "<band value='r'><odb487 value='k'/>" +
                "<odb487 value='v'><odb487 value='x'/>" +
                "<odb487 value='t'/></odb487>" +
                "<odb487 value='v'><odb487 value='x'/>" +
                "<odb487 value='t'/></odb487>" +
                "<odb487 value='t'/>" +
                "</band>";
        TreeNode node = DomToTree.getInstance().transform(text);
        node.dump();
        String ret = odb485.getInstance(false).odb488(node);
        Debug.trace(ret);
    }
    
    public static void main(String[] args) {
        exec(new DomTreeTest("testTransform"));
    }
}
