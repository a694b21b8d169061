/*
 * Exercises the conversion of parsed DOM nodes and raw XML text into tree nodes, with text either
 * kept or dropped. loadAndCheck loads a text-heavy document and a nested one and converts each.
 * Its checks only assert a non-null result and dump the tree. The tile case converts a table
 * template with prefixed tags and expression strings, sets a hidden variable, and checks that a td
 * found under c:tile and tr has a string value. main runs only the tile case.
 */
package test.edu.thu.xml.dom;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;
import edu.valtarix.xml.dom.odb316;

import java.io.File;
import java.io.FileWriter;

import org.w3c.dom.Node;

import test.UnitTest;

public class DomToTreeTest extends UnitTest {
  private static final String EMPTY_TEXT = "";
  /**
   * Extra spaces inside tags such as "<root  >" and "</root   >" and around text mean the parser
   * must tolerate tag whitespace. The text runs keep their padding for the converter to handle.
   */
  private static final String XML_WITH_TEXT =
    "<root  > 1 2 3 4 5 <child odb115='odb324'>  value  <odb355/>     </child>" +
    " text <odb356> odb357 </odb356></root   >";
  private static final String XML_NESTED =
      "<root><odb359>odb360</odb359><odb356><odb361> odb362 </odb361>" +
      "<odb363> odb364 </odb363></odb356> <odb365/></root>";
  String tileXml = "<table odb367='1'>" +
      "<c:tile var='row' items='a,b,c,d' varStatus='odb368' maxCount='3'>"
      + "<tr><td>x</td><td>item[${odb368.count},${odb368.index}] = "
      + "<c:div dataSource='${row}'> odb369 </c:div></td></tr>"
      + "<c:div>"
      + "<tr><td>next item[${odb368.count},${odb368.index}]</td></tr>"
      + "  </c:div> </c:tile></table>";

  public DomToTreeTest() {
    super();
  }

  public DomToTreeTest(String name) {
    super(name);
  }


  public void odb370(){

    // The check below walks c:tile, tr and td by name, so it depends on the tree keeping the
    // prefixed name c:tile as written.
    TreeNode node = DomToTree.getInstance().allowText(true).transform(tileXml);
    node._setHiddenVar("@hidden","odb371");
    node.dump();
    Debug.check(node.child("c:tile").child("tr").child("td").stringValue() != null);
  }

  public void loadAndCheck() {
    Node node = odb316.getInstance().load(XML_WITH_TEXT);
    checkAllowText(node);
    node = odb316.getInstance().load(XML_NESTED);
    checkNoText(node);
    // The same parsed node is converted twice, first with text dropped and then with it kept, so
    // the two dumps can be compared.
    checkAllowText(node);
  }

  public void checkAllowText(Node node) {
    String msg = node.getNodeName();
    Debug.trace(msg);
    TreeNode testNode = DomToTree.getInstance().allowText(true).transform(node);
    Debug.check(testNode != null);
    testNode.dump();
  }

  public void checkNoText(Node node) {
    String msg = node.getNodeName();
    Debug.trace(msg);
    TreeNode testNode = DomToTree.getInstance().allowText(false).transform(node);
    Debug.check(testNode != null);
    testNode.dump();
  }

  /**
   * Writes XML_WITH_TEXT to test.XML in the working directory. Write errors are rethrown wrapped;
   * close errors are ignored.
   */
  public void writeTestFile() {
    File file = new File("test.XML");
    FileWriter out = null;
    try {
      out = new FileWriter(file);
      out.write(XML_WITH_TEXT);
      out.flush();
    }
    catch (Exception e) {
      throw Exceptions.source(e);
    }
    finally {
      if (out != null) {
        try {
          out.close();
        }
        catch (Exception ex) {}
      }
    }
  }

  public static void main(String[] args) {
    UnitTest.exec(new DomToTreeTest("odb370"));
  }
}
