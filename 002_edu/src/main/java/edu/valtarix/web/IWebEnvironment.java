package edu.valtarix.web;

import edu.valtarix.java.IVariant;

import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * The environment of one web request as the web contexts see it: request and response, output,
 * attributes, parameters, transient variables, paths, and dispatching to other pages.
 */
public interface IWebEnvironment extends WebDispatcher {
	Object getRequest();

	Object getResponse();

	String getRequestURI();

	Writer getOut();

	void setOut(Writer out);

	Object getAttribute(String name);

	void setAttribute(String name, Object value);

	void removeAttribute(String name);

	Iterator getParameterNames();

	String getParameter(String name);

	String[] getParameterValues(String name);

	/**
	 * Looks a variable up in the request attributes, the transient variables and the parameters.
	 */
	IVariant request(String name);

	Map getTransientVars();

	boolean hasTransientVar();

	String getContextPath();

	String getExternalPath(String path);

	String getAbsolutePath(String path);

	String getRealPath(String path);

	String getCurrentPath();

	/**
	 * Returns the previous current path.
	 */
	String changeCurrentPath(String path);
}
