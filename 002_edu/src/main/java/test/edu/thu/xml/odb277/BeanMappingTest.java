/*
 * Checks that a builder-declared mapping turns one XML string into a tree node and an odb58 bean
 * with a child list and a keyed child map. The mapping is built, then parse and action run, and
 * the checks read result() by position.
 */
package test.edu.thu.xml.odb277;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.odb277.MappingBuilder;
import edu.valtarix.xml.odb277.Mapping;

import java.util.List;
import java.util.Map;

import test.UnitTest;
import test.odb58;

public class BeanMappingTest extends UnitTest{
	public BeanMappingTest(){
		
	}
	public BeanMappingTest(String name){
		super(name);
	}
	
	public void test()
	{
		// The bean gives name and value as child elements; odb281 and odb282 give them as
		// attributes; odb283 uses child elements name and odb127.
		String xml="<root><bean><name>x</name><value>3</value>"
			+"<odb281 name='z' value='9' />"
			+"<odb282 name='u' value='2'/>"
			+"<odb283><name>t</name><odb127>e</odb127></odb283></bean></root>";
		
		// bean elements are mapped onto odb58 objects, loaded by class name
		Mapping mapping=MappingBuilder.begin()
			.select("/root")
				.root("/root")
				.root("/root/bean/")
					.bindClass("/root/bean/","test.odb58")
						.property("name")
						.property("value")
					.child("odb281/","test.odb58")
						.attribute(".","name")
						.attribute(".","value")
						.addMethod(".","addChild")
						.setMethod(".","setParent")
					.child("../odb282/","test.odb58")
						.list(".")
						.methods(".","addChild","setParent")
						.target("../odb283/", "setObject")
							.bindClass(".","test.odb58")
							.map(".")
							.set(".")
							.select("name")
							.keyed("name")
							.indexed("name",2)
							.unique("name")
						.select(".")
			.end();
		// Parse and action both run before result() is read by any check below.
		mapping.parse(xml).action();
		// Three entries are expected: index 0 is read as a TreeNode and index 2 as the top bean.
		Debug.check(mapping.result().size()==3);
		TreeNode tree=(TreeNode)mapping.result().peek(0);
		// The value "2" of odb282 is read back from the tree form of the same document.
		Debug.check(tree.child("bean").child("odb282").attribute("value").intValue(-1)==2);
		
		odb58 bean=(odb58)mapping.result().peek(2);
		Debug.check(bean.getName().equals("x"));
		Debug.check(bean.getValue()==3);
		
		// The list holds odb281 then odb282, in document order: z with 9, then u with 2.
		List list=bean.getChildren();
		Debug.check(list.size()==2);
		
		odb58 child=(odb58)list.get(0);
		Debug.check(child.getName().equals("z"));
		Debug.check(child.getValue()==9);
		// Only the first child is checked for its parent link back to the bean.
		Debug.check(child.getParent()==bean);
		
		child=(odb58)list.get(1);
		Debug.check(child.getName().equals("u"));
		Debug.check(child.getValue()==2);
		
		Map map=bean.getChildMap();
		// The map holds one entry, the odb283 element, keyed by its name "t".
		Debug.check(map.size()==1);
		
		child=(odb58)map.get("t");
		Debug.check(child.getName().equals("t"));
		Debug.check(child.getText().equals("e"));
	}
	
	public static void main(String[] args) {
		exec(new BeanMappingTest("test"));
	}
}
