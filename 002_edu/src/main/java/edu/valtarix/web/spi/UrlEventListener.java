/*
 * Handles an event by including a page found by URL and reading back the result that page leaves
 * in the request. Before the include it clears "eventResult", passes objectName, objectEvent and
 * the event's own arguments as parameters, and stores the configured args under an attribute named
 * after this class. Afterwards a result marks the event handled. No result throws an unknown-event
 * error unless ignoreUnknown is set.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.odb840.odb841;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.web.HttpServletContext;
import edu.valtarix.web.WebEventResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UrlEventListener implements odb626 {

	String url;
	
	boolean ignoreUnknown = false;

	Map args;

	public UrlEventListener() {
	}

	public UrlEventListener(String url) {
		Debug.check(url);
		this.url = url;

	}

	public void setIgnoreUnknown(boolean ignoreUnknown) {
		this.ignoreUnknown = ignoreUnknown;
	}

	public void setUrl(String url) {
		Debug.check(url);
		this.url = url;
	}

	public void setUrlExpr(String expr) {
		// Every '#' becomes '$' before parsing. The expression is then evaluated once here against
		// an empty map, and url keeps the resulting string.
		expr = expr.replace('#', '$');
		odb841 parsed = odb3295
				.odb3302(expr);
		this.url = (String) parsed.evaluate(Collections.EMPTY_MAP);
	}

	public void setArgs(Map args) {
		this.args = args;
	}

	public Map getArgs() {
		return args;
	}

	public String getObjectName(Object thisObj) {
		// The event's object must implement IHaveName, or the cast throws ClassCastException.
		return ((IHaveName) thisObj).getName();
	}

	/**
	 * Caches the Class loaded by name on first use. Its name is the attribute key under which args
	 * are passed to the included page.
	 */
	static Class listenerClass;

	public void onEvent(odb625 event) {
		HttpServletContext context = (HttpServletContext) event.getContext();
		context.removeAttribute("eventResult");
		Map params = new HashMap(2);
		params.put("objectName", getObjectName(event.getThisObj()));
		params.put("objectEvent", event.getEventName());
		Class c = listenerClass;
		if (c == null) {
			try {
				c = Class.forName("edu.valtarix.web.spi.UrlEventListener");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			listenerClass = c;
		}
		// Clears any args left under this key, so the included page sees only this listener's
		// args, or none.
		context.removeAttribute(c.getName());

		if (args != null) {
			c = listenerClass;
			if (c == null) {
				try {
					c = Class.forName("edu.valtarix.web.spi.UrlEventListener");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				listenerClass = c;
			}
			context.setAttribute(c.getName(), args);
		}
		Map eventArgs = (Map) event.getArg();
		if (eventArgs != null) {
			// Event arguments are added after objectName and objectEvent, so an event argument
			// with either name replaces it.
			params.putAll(eventArgs);
		}
		// inheritParams is true, so the current request's parameters are passed through as well.
		context.include(url, params, true);
		WebEventResult result = (WebEventResult) context
			.getAttribute("eventResult");
		if (result != null) {
			event.markEventHandled(true);
			event.setResult(result);
		} else if(!ignoreUnknown){
			throw Exceptions.code("web.CAN_err_unknown_event").param(
					getObjectName(event.getThisObj())).param(event.getEventName());
		}
		c = listenerClass;
		if (c == null) {
			try {
				c = Class.forName("edu.valtarix.web.spi.UrlEventListener");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			listenerClass = c;
		}
		// Clears the args attribute after the include. This line is reached only when no exception
		// was thrown above.
		context.removeAttribute(c.getName());
	}

}
