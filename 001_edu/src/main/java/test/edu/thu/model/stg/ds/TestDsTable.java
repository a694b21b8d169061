/*
 * main runs the testAll case through UnitTest.exec, and that case in turn calls testGetFieldNames.
 */
package test.edu.thu.model.stg.ds;

import test.UnitTest;

public class TestDsTable extends UnitTest{
	public TestDsTable(){}
	public TestDsTable(String caseName){
		super(caseName);
	}
	
	public void testGetFieldNames(){
	}
	
	public void testAll(){
		testGetFieldNames();
	}
	

	public static void main(String argv[]) {
		UnitTest.exec(new TestDsTable("testAll"));
	}

}
