/*
 * Builds one fixed tree through the ITreeBuilder interface and checks its shape in two ways. The
 * first uses the in-memory TreeBuilder; the second writes XML with XmlTreeBuilder and parses it
 * back into a TreeNode. Because buildTree and check are shared, both routes must give the same
 * children, values and attributes. testToXml round-trips a small hand-made node through toXml in
 * the same way.
 */
package test.edu.thu.model.tree;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITreeBuilder;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.util.TreeBuilder;
import edu.valtarix.model.tree.util.XmlTreeBuilder;
import edu.valtarix.xml.dom.DomToTree;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class TreeBuilderTest extends UnitTest {
    public TreeBuilderTest() {
        super();
    }

    public TreeBuilderTest(String fname) {
        super(fname);
    }

    /**
     * node adds a sibling at the current level, down enters the last added node, and up returns to
     * its parent level; attribute and value apply to the last added node. The root thus gets seven
     * children, with odb745 under odb742, and odb746 plus two #text nodes under odb745. The final
     * up closes root.
     */
    public void buildTree(ITreeBuilder builder) {
        Map emptyAttrs = new HashMap();
        Map attrs = new HashMap();
        attrs.put("odb115", "odb734");
        builder.node("root").down().node("odb359", "value1").node("odb356",
            emptyAttrs, "value2").node("odb365", attrs, "odb735").node("odb736")
            .attribute("odb737", "odb738").attribute("odb739", "odb740").value(
            "value").appendValue("odb741").node("odb742").attribute("odb743",
            "odb744").down().node("odb745").down().node("odb746").attribute(
            "odb747", "odb747&odb748").node("#text").node("#text", "odb325").
            up().up().node("#text").value("odb472").appendValue("odb658").node(
            "odb749").up();
    }

    public void check(TreeNode node) {
        node.dump();
        // Children are counted from 0: odb359, odb356, odb365, odb736, odb742, #text, odb749.
        // Index 5 is therefore the text node added after the two up calls.
        Debug.check(node.getChildCount() == 7);
        Object value = node.child("odb359").objectValue();
        Debug.check("value1".equals(value));
        value = node.child("odb356").objectValue();
        Debug.check("value2".equals(value));
        value = node.child("odb365").attribute("odb115").stringValue();
        Debug.check("odb734".equals(value));
        value = node.child("odb736").attribute("odb737").stringValue();
        Debug.check("odb738".equals(value));
        value = node.child("odb736").stringValue();
        Debug.check("odb750".equals(value));
        Debug.check(node.child("odb742").hasChild("odb745"));
        Debug.check(node.child(5).name().equals("#text"));
        Debug.check(node.child(5).stripedStringValue().equals("odb751"));
    }

    public void testNode() {
        TreeBuilder builder = TreeBuilder.getInstance();
        buildTree(builder);
        TreeNode node = builder.endTree();
        check(node);
    }

    public void testXml() {
        StringWriter out = new StringWriter();
        XmlTreeBuilder xmlBuilder = new XmlTreeBuilder(out);
        xmlBuilder.setIndent(true);
        buildTree(xmlBuilder);
        String xml = out.toString();
        Debug.trace(xml);

        // The parsed tree goes through the same check, so the #text child at index 5 has to come
        // back from the XML.
        TreeNode node = DomToTree.getInstance().allowText(true).transform(xml);
        check(node);
        xml = node.innerXml();
        Debug.trace("odb754=" + xml);

        TreeNode test = TreeNode.make("test");
        test.setValue("odb340");
        Debug.trace("odb755=" + test.innerXml());
    }

    public void testToXml() {
        TreeNode node = TreeNode.make("root");
        node.child("child").child("odb341").setValue("test");
        node.child("#text").setValue("test");
        // Serialises the node and parses the XML back; the result is only dumped, not checked.
        node = DomToTree.getInstance().allowText(true).transform(node.toXml());
        node.dump();
    }

    public void testAll() {
        testNode();
        testXml();
    }

    public static void main(String args[]) {
        UnitTest.exec(new TreeBuilderTest("testXml"));
        UnitTest.exec(new TreeBuilderTest("testNode"));
    }
}
