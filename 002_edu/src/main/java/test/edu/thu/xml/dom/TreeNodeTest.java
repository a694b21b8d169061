/*
 * Builds a small tree by hand and checks naming, attribute storage and child linking. It covers a
 * renamed root, and one attribute whose raw value keeps its spaces while the stripped form does
 * not. Two appended children must report the root as parent. Values set on a child are read back
 * as strings and dumped, first a string and then a list holding a null.
 */
package test.edu.thu.xml.dom;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import test.UnitTest;

public class TreeNodeTest
    extends UnitTest {

  public TreeNodeTest() {
    super();
  }

  public TreeNodeTest(String name) {
    super(name);
  }

  public void test() {
    String msg = null;
    boolean b = true;
    int n = 0;
    TreeNode root = TreeNode.make("root");
    msg = root.getName();
    Debug.check(msg.equals("root"));
    root.setName("odb375 root name");
    msg = root.getName();
    Debug.check(msg.equals("odb375 root name"));
    msg = root.stringValue();
    Debug.check(msg == null);
    root.getAttribute(msg);
    Debug.check(msg == null);
    root.setAttribute("odb376", " odb377     ");
    root.getAttribute(msg);
    Debug.check(msg == null);
    Map attributes = root.getAttributes();
    b = attributes.containsKey("odb376");
    Debug.check(b);
    b = attributes.containsValue(" odb377     ");
    Debug.check(b);
    b = attributes.containsKey("odb376  e");
    Debug.check(!b);
    n = attributes.size();
    Debug.check(n == 1);
    // The attribute map keeps the value exactly as set, spaces included. Only stripedStringValue
    // trims it, giving "odb377".
    msg = attributes.get("odb376").toString();
    Debug.check(msg.equals(" odb377     "));
    msg = root.attribute("odb376").stringValue();
    Debug.check(msg.equals(" odb377     "));
    msg = root.attribute("odb376").stripedStringValue();
    Debug.check(msg.equals("odb377"));

    msg = root.stringValue();
    TreeNode child1 = TreeNode.make("odb359");
    TreeNode child2 = TreeNode.make("odb356");
    TreeNode.make("odb382");
    TreeNode child = TreeNode.make("odb383");
    root.appendChild(child1);
    root.appendChild(child2);
    // Appending children leaves the root without a parent. The link is set on the child side, as
    // the check on child1 shows.
    Debug.check(root.parent() == null);
    // child(int) follows append order, so index 0 is child1 and index 1 is child2.
    child = root.child(0);
    msg = child.getName();
    Debug.check(msg.equals("odb359"));
    msg = child.stringValue();
    Debug.check(msg == null);
    child = root.child(1);
    msg = child.getName();
    Debug.check(msg.equals("odb356"));
    msg = child.stringValue();
    Debug.check(msg == null);
    Debug.check(child1.parent() == root);
    msg = child1.stringValue();
    Debug.check(msg == null);
    msg = child1.getName();
    Debug.check(msg.equals("odb359"));
    child1.setName("odb359 name odb375");
    msg = child1.getName();
    Debug.check(msg.equals("odb359 name odb375"));
    // A string value set on a node comes back unchanged from stringValue, while objectValue gives
    // the stored object for tracing.
    child1.setValue("odb359 value");
    msg = child1.stringValue();
    Debug.check(msg.equals("odb359 value"));
    Debug.trace(child1.objectValue());
    root.dump();
    List list = new ArrayList();
    list.add("o");
    list.add(null);
    // Replacing the string value with a list that contains null exercises dump on a non-string
    // value.
    child1.setValue(list);
    root.dump();

  }


  public static void main(String[] args) {
    UnitTest.exec(new TreeNodeTest("test"));
  }
}
