/*
 * Adapts a servlet request, response and writer to the web context interface. Attributes,
 * transient variables and parameter lookup read from the request. Forward, include, redirect and
 * path resolution go to odb2581 helpers. The finished flag lives in the request through WebEngine.
 * Transient variables are kept in a map stored as the request attribute "@transientVars", so
 * getTransientVars, hasTransientVar and request() share it.
 */
package edu.valtarix.web.spi;

import edu.valtarix.ext.burlap.BurlapUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.java.IVariant;
import edu.valtarix.java.Variant;
import edu.valtarix.set.odb153.odb3541;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.WebEngine;
import edu.valtarix.web.odb2375;

import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class ServletWebContext implements odb2375, WebConstants {

	HttpServletRequest request;

	HttpServletResponse response;

	Writer out;

	public ServletWebContext(HttpServletRequest request,
			HttpServletResponse response, Writer out) {
		Debug.check(request);
		Debug.check(response);
		this.request = request;
		this.response = response;
		// With no writer given, output goes to a writer built from the response. The PageContext
		// constructor below instead takes the page's own writer and skips the null checks.
		this.out = (out == null) ? (new odb3532(
				response)) : out;
	}

	public ServletWebContext(PageContext pageContext) {
		this.request = (HttpServletRequest) pageContext.getRequest();
		this.response = (HttpServletResponse) pageContext.getResponse();
		this.out = pageContext.getOut();
	}

	public Object forward(String url, Map params) {

		odb2581.forward(url, params, request, response, out);
		// After a forward, and after a redirect, the request is marked finished so that
		// WebEngine.isFinished reports it. include does not mark it.
		this.markFinished();
		return null;
	}

	public String getRequestURI() {
		return request.getRequestURI();
	}

	public Object getAttribute(String name) {
		Object o = request.getAttribute(name);
		if (o == null) {
			// Falls back to session attributes. getSession() with no argument creates a session if
			// none exists. setAttribute and removeAttribute touch only the request.
			o = request.getSession().getAttribute(name);
		}
		return o;
	}

	public void setAttribute(String name, Object value) {
		request.setAttribute(name, value);
	}

	public void removeAttribute(String name) {
		request.removeAttribute(name);
	}

	public Writer getOut() {
		return this.out;
	}

	public void setOut(Writer out) {
		Debug.check(out);
		this.out = out;
	}

	public Object getRequest() {
		return this.request;
	}

	public Object getResponse() {
		return this.response;
	}

	public Map getTransientVars() {
		Map map = (Map) request.getAttribute("@transientVars");
		// The map is created on first use and stored in the request, so later calls in the same
		// request get the same map.
		if (map == null) {
			map = new HashMap();
			request.setAttribute("@transientVars", map);
		}
		return map;
	}

	public boolean hasTransientVar() {
		Map map = (Map) request.getAttribute("@transientVars");
		if (map == null) {
			return false;
		}
		return !map.isEmpty();
	}

	public Object include(String url, Map params, boolean inheritParams) {
		odb2581.include(url, params, request, response,
				out,
				inheritParams);
		return null;
	}

	public Object redirect(String url, Map params) {
		odb2581.redirect(url, params,
				request, response);
		this.markFinished();
		return null;
	}

	// lookup order: request attributes, transient vars, then request parameters
	public IVariant request(String name) {
		Debug.check(name);
		Object var = request.getAttribute(name);
		if (var != null) {
			return Variant.valueOf(var);
		}
		Map transientVars = (Map) request
				.getAttribute("@transientVars");
		if (transientVars != null) {
			var = transientVars.get(name);
			if (var != null) {
				return Variant.valueOf(var);
			}
		}
		// A name ending in "_xobj" reads one parameter and deserializes it with BurlapUtils. This
		// check comes before the null check on values.
		if (name.endsWith("_xobj")) {
			String value = request.getParameter(name);
			return Variant.valueOf(BurlapUtils.deserialize(value));
		}
		String[] values = request.getParameterValues(name);
		// A name with no request parameter gives Variant.NULL. A name ending in "_list" gives all
		// values as a List, and any other name wraps the raw values array.
		if (values == null) {
			return Variant.NULL;
		}
		if (name.endsWith("_list")) {
			return Variant.valueOf(Arrays.asList(values));
		}
		return new odb3531(values);
	}

	public Iterator getParameterNames() {
		return new odb3541(request.getParameterNames());
	}

	public String getParameter(String name) {
		return request.getParameter(name);
	}

	public String[] getParameterValues(String name) {
		return request.getParameterValues(name);
	}

	public String getContextPath() {
		return request.getContextPath();
	}

	public String getExternalPath(String path) {
		String contextPath = getContextPath();
		// A null context path returns path as given, without resolving it to an absolute path.
		if (contextPath == null) {
			return path;
		}
		return new StringBuffer(String.valueOf(contextPath)).append(getAbsolutePath(path))
				.toString();
	}

	public String getRealPath(String path) {
		return odb2581.getRealPath(request, getAbsolutePath(path));
	}

	public String changeCurrentPath(String path) {
		return odb2581.changeCurrentPath(request, path);
	}

	public String getAbsolutePath(String path) {
		return odb2581.getAbsoluteUri(request, path);
	}

	public String getCurrentPath() {
		return odb2581.getCurrentPath(request);
	}

	public boolean isFinished() {
		return WebEngine.isFinished(request);
	}

	public void markFinished() {
		WebEngine.markFinish(request);
	}

}
