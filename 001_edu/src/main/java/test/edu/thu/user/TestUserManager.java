/*
 * Registers a UserFactory with MemUserManager and then asks UserManager for the anonymous context.
 * The case asserts nothing and fails only if either call throws.
 */
package test.edu.thu.user;

import edu.valtarix.app.UserFactory;
import edu.valtarix.user.UserManager;
import edu.valtarix.user.spi.MemUserManager;

import test.UnitTest;

public class TestUserManager extends UnitTest
{

	public TestUserManager()
	{
	}

	public TestUserManager(String caseName)
	{
		super(caseName);
	}

	public void testGet()
	{
		MemUserManager.register(new UserFactory());
		UserManager.getAnonymousContext();
	}

	public static void main(String[] args)
	{
		UnitTest.exec(new TestUserManager("testGet"));
	}
}
