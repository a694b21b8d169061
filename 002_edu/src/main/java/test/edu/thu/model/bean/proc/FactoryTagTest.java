/*
 * Runs two FactoryTag cases, odb853 and odb854. The first only fetches the parser. The second
 * builds an IFactory from a tree model and asks it for two instances.
 */
package test.edu.thu.model.bean.proc;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.model.bean.app.factory.FactoryTag;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.SystemServiceContext;
import edu.valtarix.util.odb852;

import java.util.HashMap;
import java.util.Map;

import test.UnitTest;

public class FactoryTagTest extends UnitTest
{
	public FactoryTagTest()
	{
	}

	public FactoryTagTest(String testName)
	{
		super(testName);
	}

	// the test runner looks these methods up by the names passed in main
	public void odb853()
	{
		// Passes as long as getParser completes without throwing.
		FactoryTag.getParser();
	}

	public void odb854()
	{
		// odb855 gets the test class and the file name odb856.xml; the next check requires a
		// model.
		TreeNode model=odb852.odb855(getClass(),"odb856.xml");
		Debug.check(model);
		IFactory  factory=FactoryTag.parse(model,SystemServiceContext.getInstance());
		Map params=new HashMap();
		params.put("name","odb857");
		// The same params map, holding name "odb857", is used for both lookups, "odb858" and "A".
		// Each result must be non-null.
		Object result=factory.getInstance("odb858",params);
		Debug.check(result);
		result=factory.getInstance("A",params);
		Debug.check(result);
	}


	public static void main(String[] args)
	{
		// The two cases run in sequence, each in its own test instance.
		UnitTest.exec(new FactoryTagTest("odb853"));
		UnitTest.exec(new FactoryTagTest("odb854"));
	}
}
