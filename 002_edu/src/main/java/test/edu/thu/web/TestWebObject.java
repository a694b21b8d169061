/*
 * A BaseObject whose getActionContext always answers with a new WebAction, a WebContext that
 * offers doDefault and doOut as actions. The action table is built once, when the class loads, by
 * introspect over WebAction.class, and every instance shares it through getActionMethods.
 */
package test.edu.thu.web;

import edu.valtarix.global.Debug;
import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.WebContext;

import java.io.IOException;
import java.util.Map;

public class TestWebObject extends BaseObject {
    protected WebContext getActionContext(HttpServletContext context, Object scope) {
        return new WebAction(context);
    }
    
    public static class WebAction extends WebContext {
        static Map actionMethods;
        
        public WebAction(HttpServletContext context) {
            super(context);
        }
        
        public Map getActionMethods() {
            return actionMethods;
        }        
        
        /**
         * Writes bytes straight to the servlet response's output stream and returns finish(),
         * whereas doOut writes text through getOut() and returns null.
         */
        public Object doDefault() throws IOException {
            Debug.trace("test web");
            getServletResponse().getOutputStream().write("odb340".getBytes());
            return finish();
        }
        
        public Object doOut() throws IOException {
            Debug.trace("test out");
            getOut().write("odb340");
            return null;
        }

        static {
            actionMethods = introspect(WebAction.class);
        }
    }
}
