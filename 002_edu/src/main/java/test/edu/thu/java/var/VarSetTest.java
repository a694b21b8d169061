/*
 * Exercises odb1117 as a store of var types addressed by dotted codes. Each code's leading
 * segments select nested sub-sets. It adds a type under "a.b", reads it back from the root and
 * from sub-set "a", adds "c.e" through that sub-set, and then removes it through the deeper
 * sub-set.
 */
package test.edu.thu.java.var;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarType;
import edu.valtarix.java.var.odb1116;
import edu.valtarix.java.var.spi.VarType;
import edu.valtarix.java.var.spi.odb1117;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.xml.dom.DomToTree;

import java.util.Collection;
import java.util.List;

import test.UnitTest;

public class VarSetTest extends UnitTest
{

	public VarSetTest()
	{
	}

	public VarSetTest(String testName)
	{
		super(testName);
	}

	// the test runner looks this method up by the name passed in main
	public void odb1118()
	{
		odb1117 varSet=new odb1117("default","odb1119");
		String caller="0";
		String meta="<root/>";
		// odb1120 is called with null and the caller id before any other check.
		varSet.odb1120(null,caller);
		// "a.b" must be absent before the type is added.
		Debug.check(!varSet.odb1121("a.b"));
		VarType varType=new VarType();
		varType.setDescription("odb1003");
		varType.setTypeCode(new LayerCode("a.b"));
		varType.setTypeMeta(DomToTree.getInstance().transform(meta));
		varSet.odb1123(varType,caller);
		IVarType newType=varSet.odb1124("a.b");
		Debug.check(newType!=null);
		// From the root, the stored type's name is its full code, "a.b".
		Debug.check(newType.getName().equals("a.b"));
		TreeNode newTypeMeta=newType.getMeta();
		Debug.check(newTypeMeta.toXml().equals(meta),newTypeMeta.toXml());
		// Seen through sub-set "a", the same type is addressed by the remaining segment "b". The
		// checks cover odb1121, odb1126 (one id) and odb1127(null) (one type).
		odb1116 subSet=varSet.getSubSet("a");
		Debug.check(subSet.odb1121("b"));
		Collection subIds=subSet.odb1126();
		Debug.check(subIds.size()==1);
		Debug.check(subIds.iterator().next().equals("b"),subIds.toString());
		List types=subSet.odb1127(null);
		Debug.check(types.size()==1);
		IVarType newSubType=(IVarType)types.get(0);
		Debug.check(newSubType.getName().equals("b"));
		varType=new VarType();
		varType.setTypeCode(new LayerCode("c.e"));
		// Adding the code "c.e" through sub-set "a" makes "e" visible in that sub-set's child "c".
		subSet.odb1123(varType,caller);
		odb1116 childSet=subSet.getSubSet("c");
		Debug.check(childSet.odb1121("e"));
		// odb1127("c") yields the name "c.e", relative to sub-set "a".
		types=subSet.odb1127("c");
		Debug.check(types.size()==1);
		newSubType=(IVarType)types.get(0);
		Debug.check(newSubType.getName().equals("c.e"));
		childSet.odb1130("e",caller);
		// Removing "e" through childSet must also hide "c.e" from its parent sub-set.
		Debug.check(!subSet.odb1121("c.e"));
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new VarSetTest("odb1118"));
	}
}
