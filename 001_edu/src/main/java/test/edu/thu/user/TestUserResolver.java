/*
 * Defines a resolve case that only sets a local user id and checks nothing; main runs it.
 */
package test.edu.thu.user;

import test.UnitTest;

public class TestUserResolver extends UnitTest
{

	public TestUserResolver()
	{
	}

	public TestUserResolver(String caseName)
	{
		super(caseName);
	}

	public void testResolve()
	{
		String userId = "0";
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new TestUserResolver("testResolve"));
	}
}
