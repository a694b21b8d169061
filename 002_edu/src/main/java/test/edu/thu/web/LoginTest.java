/*
 * Runs a login and then object events through WebUnitTest's args, thisObj and userContext,
 * checking each outcome with Debug.check.
 */
package test.edu.thu.web;

import edu.valtarix.global.Debug;

import test.edu.thu.web.util.WebUnitTest;

@SuppressWarnings("unchecked")
public class LoginTest extends WebUnitTest {
	 public void testLogin() {
		 // The first credential pair must be refused with isFinished still true; the second pair
		 // must succeed.
		 boolean b = login("odb405", "odb340");
		 Debug.check(!b);
		 Debug.check(isFinished());
		 b = login("odb405", "1234");
		 Debug.check(b);
		 Debug.trace(userContext.get("odb407"));

		 args.setObjectName("/@None");
		 args.setObjectEvent("none");
		 invokeEvent(args);
		 
		 thisObj.get("test");
		 
		 args.clear();
		 args.setObjectName("/@odb409");
		 args.setObjectEvent("test");
		 args.put("odb410", "odb411");
		 invokeEvent(args);
		 // After the "test" event on "/@odb409", the exchange must not be finished and thisObj
		 // must hold the value put under "odb410".
		 Debug.check(!isFinished());
		 String result = (String) thisObj.get("odb410");
		 Debug.check(result.equals("odb411"));
		 dump();
	 }
}
