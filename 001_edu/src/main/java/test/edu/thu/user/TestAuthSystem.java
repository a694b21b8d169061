/*
 * Calls AuthSystem.checkLogin with fixed credentials, then ignores its result and logs user id "0"
 * from "localhost". The case passes unless a call throws.
 */
package test.edu.thu.user;

import edu.valtarix.user.AuthSystem;

import test.UnitTest;

public class TestAuthSystem extends UnitTest
{
	public TestAuthSystem()
	{
	}

	public TestAuthSystem(String caseName)
	{
		super(caseName);
	}

	public void setUp()
	{
	}

	public void testLogin()
	{
		String userId = AuthSystem.checkLogin("test", "123", false);
		userId = "0";
		String remoteAddr = "localhost";
		AuthSystem.addLog(userId,remoteAddr);
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new TestAuthSystem("testLogin"));
	}
}
