/*
 * Checks that EngineURL writes an appended parameter into a JS map literal, escaping the double
 * quote in the value but not the comma.
 */
package test.edu.thu.web;

import edu.valtarix.global.Debug;
import edu.valtarix.web.spi.EngineURL;
import edu.valtarix.web.spi.PageURL;

import test.UnitTest;

public class EngineUrlTest extends UnitTest {
    public EngineUrlTest() {
    }

    public EngineUrlTest(String methodName) {
        super(methodName);
    }
    
    public void testPersistParams() {
        EngineURL url = new EngineURL();
        url.setView(new PageURL(""));
        url.appendParam("$a", ",\"");
        // As Java source this is {"$a":",\""}: the quote in the value becomes \" and the comma
        // stays as it is.
        String text = "{\"$a\":\",\\\"\"}";
        Debug.check(
                url.getPull().persistParamsToJsMap().equals(text),
                url.getPull().persistParamsToJsMap() + "," + text);
    }
}
