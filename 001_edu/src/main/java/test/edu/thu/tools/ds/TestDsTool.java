/*
 * Passes one fixed metadata XML file on a local Windows path to DsTool.syncWithDb. The first file
 * assigned is overwritten at once, so only the second path reaches the sync.
 */
package test.edu.thu.tools.ds;

import edu.valtarix.tools.ds.DsTool;

import java.io.File;

import test.UnitTest;

public class TestDsTool extends UnitTest{
	public TestDsTool()
	{
		
	}
	public TestDsTool(String caseName)
	{
		super(caseName);
	}
	public void testSync()
	{
		File meta = new File("E:\\dev\\work\\eclipse\\oasis\\defaultroot\\_config\\ds\\oa\\V_OA_任务.xml");
		meta = new File("E:\\dev\\work\\eclipse\\oasis\\defaultroot\\_config\\ds\\oa\\V_OA_个人通信录.xml");
		DsTool.syncWithDb(meta);
	}

}
