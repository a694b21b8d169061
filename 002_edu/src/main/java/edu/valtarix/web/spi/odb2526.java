package edu.valtarix.web.spi;

import edu.valtarix.web.WebContext;

import java.util.Map;

/**
 * The web support functions under the names that the web engine and the web contexts call.
 */
public class odb2526 extends WebSupport {

    /**
     * Sends the redirect asked for by the handled event, if any.
     */
    static public void odb2602(WebContext context) {
        redirectIfNeeded(context);
    }

    /**
     * The action methods ("act" + event name) of a web context class, by event name.
     */
    static public Map odb2545(Class pageClass) {
        return findActionMethods(pageClass);
    }

    /**
     * Runs the action method of the context's current event.
     */
    static public Object odb2547(WebContext context) {
        return dispatchEvent(context);
    }
}
