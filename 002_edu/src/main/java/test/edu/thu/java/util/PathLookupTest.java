package test.edu.thu.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb1149;

import test.UnitTest;

public class PathLookupTest extends UnitTest
{

	public PathLookupTest()
	{
	}

	public PathLookupTest(String testName)
	{
		super(testName);
	}


	// the test runner looks this method up by the name passed in main
	public void odb1153()
	{
		Node root=new Node("test");
		root.odb759=new Node("odb754");
		// The path goes through odb759, so the result must be the child's value "odb754", not
		// root's "test".
		Object value=odb1149.odb1155(root,"odb759.value");
		Debug.check(value.equals("odb754"));
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new PathLookupTest("odb1153"));
	}
}
