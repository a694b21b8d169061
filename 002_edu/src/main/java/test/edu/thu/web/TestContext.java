/*
 * A WebContext subclass whose doDefault only traces "test" and returns null.
 */
package test.edu.thu.web;

import edu.valtarix.global.Debug;
import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.WebContext;

public class TestContext extends WebContext {
    public TestContext(HttpServletContext context) {
        super(context);
    }
    
    public Object doDefault() {
        Debug.trace("test");
        return null;
    }       
}
