/*
 * Ties a page request to a session-wide ObjectManager and runs events on its objects. The request
 * parameters objectName and objectEvent select the object and the event. invokeWebEvent runs the
 * event and, when it yields a URL, only records it in the request attribute redirectURL.
 * handleRedirect must be called afterwards on the same request to actually send that redirect.
 */
package edu.valtarix.web.odb2287;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.spi.odb2526;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

public class WebEngine implements WebConstants {
	public static String getObjectName(ServletRequest request) {
		return request.getParameter("objectName");
	}

	public static String getObjectName(PageContext pageContext) {
		return getObjectName(pageContext.getRequest());
	}

	public static String getObjectEvent(ServletRequest request) {
		return request.getParameter("objectEvent");
	}

	public static String getObjectEvent(PageContext pageContext) {
		return getObjectEvent(pageContext.getRequest());
	}
	
	/**
	 * Reads the attribute again inside the lock on the session, so a thread that waited there
	 * reuses the manager another thread just stored instead of replacing it and losing that
	 * manager's objects.
	 */
	public static ObjectManager getObjectManager(HttpSession session) {
	    ObjectManager om = (ObjectManager)session.getAttribute("objectManager");
		if (om == null) {
		    synchronized (session) {
                om = (ObjectManager)session.getAttribute("objectManager");
                if (om == null) {
                    om = new ObjectManager();
                    session.setAttribute("objectManager", om);
                }		        
            }
		}
		return om;
	}
	
	public static ObjectManager getObjectManager(PageContext pageContext) {
		return getObjectManager(pageContext.getSession());
	}
	
	public static Object getObject(String objectName, PageContext pageContext) {
		ObjectManager om = getObjectManager(pageContext);
		return om.get(objectName);
	}
	
	/**
	 * The object is created on first use from its name@type key. The event result is taken as a
	 * redirect URL, and null means no redirect.
	 */
	public static WebObject invokeWebEvent(String objectName, String objectEvent, PageContext pageContext) {
		ObjectManager om = getObjectManager(pageContext.getSession());
	    WebObject webObject = (WebObject)om.get(objectName);
	    String redirectURL = (String)webObject.invokeEvent(objectEvent, pageContext);
	    if (redirectURL == null)
	        return webObject;
	    redirect(redirectURL, pageContext);
	    return webObject;
	}
	
	/**
	 * Returns true only when a URL was recorded and sendRedirect was called; an IOException from
	 * sendRedirect is rethrown through Exceptions.source.
	 */
	public static boolean handleRedirect(PageContext pageContext) {
		String redirectURL = (String)pageContext.getRequest().getAttribute("redirectURL");
		if (redirectURL == null)
			return false;
		try {
			((HttpServletResponse)pageContext.getResponse()).sendRedirect(redirectURL);
			return true;
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public static void redirect(String redirectURL, PageContext pageContext) {
		pageContext.getRequest().setAttribute("redirectURL", redirectURL);
	}
	
	/**
	 * Works like the name-based overload, but the action comes from the given context and the
	 * object returned is the context's thisObj.
	 */
	public static WebObject invokeWebEvent(WebContext context, PageContext pageContext) {
		String redirectURL = (String)odb2526.callWebAction(context);
		if (redirectURL == null)
			return (WebObject)context.thisObj;
		redirect(redirectURL, pageContext);
		return (WebObject)context.thisObj;
	}

}
