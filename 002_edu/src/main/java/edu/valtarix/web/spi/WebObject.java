/*
 * Handles events for a named object by running a WebContext action. The loader, set up with the
 * "WebAction" postfix, looks up a bean by the object's type. Per-event state goes onto the
 * instance from cloneInstance, and the value returned by execute becomes the event result.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.om.spi.BaseObject;
import edu.valtarix.global.om.spi.odb1179;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.service.IBeanLoader;
import edu.valtarix.service.event.odb625;
import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;

public class WebObject extends BaseObject {

	private static final long serialVersionUID = -8426888964931629941L;

	IBeanLoader loader = BeanLoader.postfix("WebAction");

	public String getObjectType() {
		return odb1179.getObjectType(getName());
	}

	public void onEvent(odb625 event) {
		HttpServletContext context = (HttpServletContext) event.getContext();
		WebContext ctx = (WebContext) this.loader.getBean(this.getObjectType(),
				context);
		// The setters below act on the instance returned by cloneInstance, not directly on the
		// bean the loader returned.
		ctx = ctx.cloneInstance();
		ctx.setThisObj(this);
		ctx.setObjectEvent(event.getEventName());
		// The object manager is fetched from WebEngine for this request and response, and
		// environment and user context come from the event's servlet context.
		ctx.setObjectManager(WebEngine.getObjectManager(context
				.getServletRequest(), context.getServletResponse()));
		ctx.setObjectName(this.getName());
		ctx.setEnvironment(context.getEnvironment());
		ctx.setUserContext(context.getUserContext());
		Object result = ctx.execute();
		event.setResult(result);
	}

}
