/*
 * An in-memory HttpServletRequest for running pages outside a container. Headers, attributes and
 * parameters live in three Hashtables. Other request properties are plain fields that keep Java
 * defaults unless same-package code assigns them, since only character encoding, request URI and
 * servlet path have setters. PageRunner builds one per run over a shared session, sets the URI,
 * the servlet path and itself as runner, then fills parameters through the map returned by
 * getParameterMap. Members whose behavior is not modeled throw Exceptions.notAllowed.
 */
package edu.valtarix.web.odb3659;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class MockHttpServletRequest implements HttpServletRequest, odb3660 {
	/**
	 * Used only to build request dispatchers, and stays null until setRunner is called.
	 */
	PageRunner runner;
	/**
	 * Set once at construction and returned by getSession(), so every request built over the same
	 * session sees the same session state.
	 */
	HttpSession session;
	
	String characterEncoding;
	int contentLength;
	String contentType;
	String protocol;
	String schema;
	String serverName;
	int serverPort;
	String remoteAddr;
	String remoteHost;
	Locale locale;
	boolean isSecure;
	String authType;
	Cookie[] cookies; 
	String method;
	String pathInfo;
	String pathTranslated;
	String contextPath;
	String queryString;
	String remoteUser;
	String requestedSessionId;
	String requestURI;
	String servletPath;
						
	Map/*<String, String>*/ headers = new Hashtable();
	Map/*<String, Object>*/ attributes = new Hashtable();
	/**
	 * Each value is a String array, because one parameter name can carry several values.
	 */
	Map/*<String, String[]>*/ params = new Hashtable();

	public MockHttpServletRequest(HttpSession session) {
		Debug.check(session);
		this.session = session;
	}
	
	public void setRunner(PageRunner runner) {
		this.runner = runner;
	}

	/**
	 * Empties the three maps only; the scalar fields, the session and the runner keep their
	 * values.
	 */
	public void clear() {
		this.headers.clear();
		this.attributes.clear();
		this.params.clear();
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public Enumeration getAttributeNames() {
		throw Exceptions.notAllowed();
	}

	public String getCharacterEncoding() {
		return characterEncoding;
	}

	public void setCharacterEncoding(String encoding) throws UnsupportedEncodingException {
		this.characterEncoding = encoding;
	}

	public int getContentLength() {
		return contentLength;
	}

	public String getContentType() {
		return contentType;
	}

	public ServletInputStream getInputStream() throws IOException {
		throw Exceptions.notAllowed();
	}

	public String getParameter(String name) {
		String[] value = (String[])params.get(name);
		// Only the first of several values for a name is returned; a name with no entry gives
		// null.
		if (value != null)
			return value[0];
		return null;
	}

	public Enumeration getParameterNames() {
		throw Exceptions.notAllowed();
	}

	public String[] getParameterValues(String name) {
		return (String[])params.get(name);
	}
	
	/**
	 * Returns the live map rather than a copy, so entries callers put into it, such as the parsed
	 * query and form, are what getParameter and getParameterValues later see.
	 */
	public Map getParameterMap() {
		return params;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public String getScheme() {
		return this.schema;
	}

	public String getServerName() {
		return this.serverName;
	}

	public int getServerPort() {
		return this.serverPort;
	}

	public BufferedReader getReader() throws IOException {
		throw Exceptions.notAllowed();
	}

	public String getRemoteAddr() {
		return this.remoteAddr;
	}

	public String getRemoteHost() {
		return this.remoteHost;
	}

	public int getRemotePort() {
		throw Exceptions.notAllowed();
	}

	/**
	 * The local side is the server the request was sent to.
	 */
	public String getLocalName() {
		return this.serverName;
	}

	public String getLocalAddr() {
		throw Exceptions.notAllowed();
	}

	/**
	 * Like getLocalName, this answers with the server-side field.
	 */
	public int getLocalPort() {
		return this.serverPort;
	}

	public void setAttribute(String name, Object o) {
		attributes.put(name, o);
	}

	public void removeAttribute(String name) {
		attributes.remove(name);
	}

	public Locale getLocale() {
		return this.locale;
	}

	public Enumeration getLocales() {
		throw Exceptions.notAllowed();
	}

	public boolean isSecure() {
		return isSecure;
	}

	/**
	 * Each call makes a new dispatcher for the path, and that dispatcher runs through the runner
	 * set by setRunner.
	 */
	public RequestDispatcher getRequestDispatcher(String path) {
		return new MockRequestDispatcher(path, runner);
	}

	public String getRealPath(String path) {
		throw Exceptions.deprecated();
	}

	public String getAuthType() {
		return this.authType;
	}

	public Cookie[] getCookies() {
		return this.cookies;
	}

	public long getDateHeader(String name) {
		throw Exceptions.notAllowed();
	}

	public String getHeader(String name) {
		return (String)headers.get(name);
	}

	public Enumeration getHeaders(String name) {
		throw Exceptions.notAllowed();
	}

	public Enumeration getHeaderNames() {
		throw Exceptions.notAllowed();
	}

	public int getIntHeader(String name) {
		throw Exceptions.notAllowed();
	}

	public String getMethod() {
		return method;
	}

	public String getPathInfo() {
		return pathInfo;
	}

	public String getPathTranslated() {
		return pathTranslated;
	}

	public String getContextPath() {
		return contextPath;
	}

	public String getQueryString() {
		return queryString;
	}

	public String getRemoteUser() {
		return remoteUser;
	}

	public boolean isUserInRole(String role) {
		throw Exceptions.notAllowed();
	}

	public Principal getUserPrincipal() {
		throw Exceptions.notAllowed();
	}

	public String getRequestedSessionId() {
		return requestedSessionId;
	}

	public void setRequestURI(String uri) {
		Debug.check(uri);
		requestURI = uri;
	}
	
	/**
	 * @return the "public" part of URI, excluding hostname, port, query parameters.
	 */
	public String getRequestURI() {
		return requestURI;
	}

	public StringBuffer getRequestURL() {
		return null;
	}

	public void setServletPath(String path) {
		Debug.check(path);
		this.servletPath = path;
	}
	
	public String getServletPath() {
		return servletPath;
	}

	public HttpSession getSession(boolean create) {
		throw Exceptions.notAllowed();
	}

	/**
	 * Always returns the session given to the constructor and never creates one; the boolean form
	 * throws instead.
	 */
	public HttpSession getSession() {
		return session;
	}

	/**
	 * The session id is always reported as valid and cookie-based, and never as coming from the
	 * URL under either spelling of that method.
	 */
	public boolean isRequestedSessionIdValid() {
		return true;
	}

	public boolean isRequestedSessionIdFromCookie() {
		return true;
	}

	public boolean isRequestedSessionIdFromURL() {
		return false;
	}

	public boolean isRequestedSessionIdFromUrl() {
		return false;
	}
}
