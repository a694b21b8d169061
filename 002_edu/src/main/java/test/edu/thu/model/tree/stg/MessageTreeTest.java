/*
 * Round-trips one node through a tree store built from XML binding definitions. The binding file
 * is parsed into a map of stores keyed by name, and one store is picked out. A node is added and
 * then updated with a description. It is then emptied and reloaded from the store, so the XML
 * trace shows what the store kept rather than what was set locally.
 */
package test.edu.thu.model.tree.stg;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.TreeStore;
import edu.valtarix.model.tree.stg.spi.BindingParser;
import edu.valtarix.xml.dom.DomToTree;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class MessageTreeTest extends UnitTest {

    public MessageTreeTest() {
        super();
       
    }

    public MessageTreeTest(String name) {
        super(name);
       
    }

    public void testLoad() {
      TreeNode root=TreeNode.make("odb798");
      String fname="E:/can/work/odb800/thu-lib/src/edu/valtarix/service/message/message-odb801.xml";
      TreeNode bnames=DomToTree.getInstance().transform(new File(fname));
      BindingParser parser=new BindingParser("default","odb802");
      Map ret=parser.parse(bnames);
      TreeStore cmsTree=(TreeStore)ret.get("odb798");
      root.setAttribute("id","3");
      root.setAttribute("type","odb805");
      cmsTree.add(root,"0");     
      Map data=new HashMap();
      data.put("description","odb247 odb798");
      cmsTree.update(root,data,"0");
      // Wiping attributes and children before the load means every value printed afterwards came
      // back from the store.
      root.clearAttributes();
      root.clearChildren();
      try {
          cmsTree.load(root);
      } catch (Exception e) {
          Debug.trace(e);
      }
      Debug.trace(root.toXml());
    }
    public static void main(String[] args) {
        exec(new MessageTreeTest("testLoad"));
    }
    

}
