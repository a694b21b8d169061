/*
 * Base for session objects that keep their state as Hashtable entries and carry the name@type key
 * set by ObjectManager. invokeEvent asks the subclass for a context and passes it to
 * odb2526.callWebAction, whose result WebEngine treats as a redirect URL.
 */
package edu.valtarix.web.odb2287;

import edu.valtarix.global.Debug;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.spi.odb2526;

import java.util.Hashtable;

import javax.servlet.jsp.PageContext;

public abstract class WebObject extends Hashtable implements WebConstants {
	private String objectName;
	
    public String getObjectName() {
		return objectName;
	}

	public void setObjectName(String objectName) {
		Debug.check(objectName);
		this.objectName = objectName;
	}

    protected abstract WebContext createContext(PageContext pageContext);

    public Object invokeEvent(String objectEvent, PageContext pageContext) {
        WebContext context = createContext(pageContext);
        return odb2526.callWebAction(context);
    }
}
