/*
 * Checks the DOM that the loader builds from a small XML string. The root must have no attributes
 * and three children: leading text, an element with one attribute and one text child, and trailing
 * text, with whitespace inside text kept as written. A second case parses a document whose
 * internal DTD defines nbsp, converts it to a tree and traces the resulting character. main runs
 * both cases, and writeTestFile saves the same XML to a file.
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
import org.w3c.dom.NodeList;

import test.UnitTest;

public class DomNodeTest extends UnitTest{
  private static final String EMPTY_TEXT = "";
  /**
   * checkLoaded depends on exactly this layout: " 1 2 3 4 5 " with its spaces, one child element,
   * then "text".
   */
  private static final String XML_TEXT = "<root> 1 2 3 4 5 <child odb115='odb324'>value</child>text</root>";
public DomNodeTest() {
  super();
}

public DomNodeTest(String name) {
  super(name);
}

public void odb325(){
  Node node = odb316.getInstance().load(XML_TEXT);
  checkLoaded(node);
}

/**
 * Children are checked by index, so any change to the XML string, or to how the loader keeps or
 * merges whitespace text, breaks these checks.
 */
public void checkLoaded(Node node){
  String t="odb327,odb328";
  int n=0;
  Debug.check(node.getNodeName().equals("root"));
  Debug.check(node.getNodeValue() == null);
  Debug.check(node.getAttributes().getLength() == 0);
  Debug.check(node.getChildNodes().getLength() == 3);
  NodeList children = node.getChildNodes();
  Debug.check(children.item(0).getNodeName().equals("#text"));
  Debug.check(children.item(0).getNodeValue().equals(" 1 2 3 4 5 "));
  // Under DOM, text nodes return null for getAttributes, while elements return a map that may be
  // empty.
  Debug.check(children.item(0).getAttributes() == null);
  Debug.check(children.item(0).getChildNodes().getLength() == 0);
  Debug.check(children.item(1).getNodeName().equals("child"));
  Debug.check(children.item(1).getNodeValue() == null );
  Debug.check(children.item(1).getAttributes().getLength() == 1);
  Debug.check(children.item(1).getAttributes().item(0).getNodeValue().equals("odb324"));
  Debug.check(children.item(1).getAttributes().item(0) != null);
  Debug.check(children.item(1).getChildNodes().getLength() == 1);
  Debug.check(children.item(2).getNodeName().equals("#text"));
  Debug.check(children.item(2).getNodeValue().equals("text"));
  Debug.check(children.item(2).getAttributes() == null);
  Debug.check(children.item(2).getChildNodes().getLength() == 0);
  Node child = children.item(1);
  Debug.check(child.getChildNodes().getLength() == 1);
  Debug.check(child.getFirstChild().getNodeValue().equals("value"));
  Debug.check(child.getFirstChild().getNodeName().equals("#text"));
  Debug.check(child.getFirstChild().getAttributes() == null);
  Debug.check(child.getFirstChild().getChildNodes().getLength() == 0);

}

/**
 * Overwrites test.XML relative to the working directory. Write errors are rethrown wrapped; close
 * errors are ignored.
 */
public void writeTestFile(){
  File file = new File("test.XML");
  FileWriter out = null;
  try {
    out = new FileWriter(file);
    out.write(XML_TEXT);
    out.flush();
  } catch (Exception e) {
    throw Exceptions.source(e);
  }
  finally {
    if (out != null) {
      try {
        out.close();
      } catch (Exception ex) {
      }
    }
  }
}

public void odb345(){
  // The internal subset declares nbsp as &#160;, so the entity resolves without any outside DTD.
  String text = "<?xml version='1.0' encoding='gb2312'?> "+
  "<!DOCTYPE html [<!ENTITY nbsp     \"&#160;\">"+
  "]><root>&nbsp;</root>";
  TreeNode tn = DomToTree.getInstance().transform(text);
  // The first trace prints the numeric code of the tree's character. It reads 160 when the entity
  // resolved, and sits beside the literal character for comparison.
  char c = tn.charValue();
  Debug.trace(""+(int)c);
  Debug.trace("\u00a0");
  tn.dump();
}

public static void main(String[] args) {
  UnitTest.exec(new DomNodeTest("odb325"));
  UnitTest.exec(new DomNodeTest("odb345"));
}
}
