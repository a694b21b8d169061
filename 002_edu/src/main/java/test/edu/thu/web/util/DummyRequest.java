/*
 * An HttpServletRequest held entirely in plain fields and maps and filled through setters, so a
 * test can build a request without a servlet container. Getters return their field directly.
 * Parameters are kept as a String[] per name, headers pass through Variant for typed reads, and
 * getRealPath works from rootPath. Both getSession overloads return one session object created
 * with the request. Methods that would return an Enumeration throw Exceptions.notAllowed()
 * instead.
 */
package test.edu.thu.web.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.Variant;
import edu.valtarix.util.UrlUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class DummyRequest implements HttpServletRequest {
    /**
     * Request attributes; getAttribute, setAttribute and removeAttribute work on this map, but
     * getAttributeNames cannot list it.
     */
    Map attributes = new HashMap();
    /**
     * Both parameter setters store a String[], which getParameter and getParameterValues cast
     * back.
     */
    Map parameters = new HashMap();
    /**
     * Returned by getCharacterEncoding until setCharacterEncoding replaces it.
     */
    String characterEncoding = "GBK";
    String localAddr = "odb314";
    String localName = "odb314";
    int localPort = 80;
    int remotePort = 10001;
    String authType;
    String contextPath = "/";
    boolean secure = false;
    int serverPort = 80;
    String serverName = "odb314";
    String schema = "http";
    String remoteHost = "odb314";
    String remoteAddr = "odb314";
    BufferedReader reader;
    Principal userPrincipal;
    int contentLength;
    String contentType = "text/html";
    Set roles = new HashSet();
    String protocol = "http";
    ServletInputStream inputStream;
    Locale locale;
    Cookie[] cookies;
    Map headers = new HashMap();
    String method;
    String pathInfo;
    String pathTranslated;
    /**
     * getRequestURL does not derive a URL from this or from the host fields; it stays null until
     * setRequestURL is called.
     */
    String requestUri = "/index.jsp";
    StringBuffer requestUrl;
    String servletPath;
    String queryString;
    String remoteUser;
    String requestedSessionId;
    /**
     * With this default of true, both isRequestedSessionIdFromUrl spellings report false.
     */
    boolean requestedSessionIdFromCookie = true;
    boolean requestedSessionIdValid = false;
    /**
     * Base that getRealPath passes to UrlUtils.buildURI; setRootPath changes it.
     */
    String rootPath = "c:/";
    /**
     * Created with the request and returned by both getSession forms, so every caller in one test
     * shares the same session.
     */
    odb442 session = new odb442();

    public void setParameter(String key, String value) {
        // Wrapping the value in a one-element array keeps the two getters consistent:
        // setParameter("k", "v") gives "v" from getParameter and {"v"} from getParameterValues.
        parameters.put(key, new String[] { value });
    }

    public void setParameterValues(String key, String[] value) {
        parameters.put(key, value);
    }

    public String getLocalAddr() {
        return localAddr;
    }

    public String getLocalName() {
        return localName;
    }

    public int getLocalPort() {
        return localPort;
    }

    public int getRemotePort() {
        return remotePort;
    }

    public String getAuthType() {
        return authType;
    }

    public String getContextPath() {
        return contextPath;
    }

    public Cookie[] getCookies() {
        return cookies;
    }

    /**
     * The stored header is passed to Variant.valueOf rather than cast, with 0 given to longValue;
     * getIntHeader reads it the same way through intValue(0).
     */
    public long getDateHeader(String name) {
        return Variant.valueOf(headers.get(name)).longValue(0);
    }

    public String getHeader(String name) {
        return Variant.valueOf(headers.get(name)).stringValue();
    }

    /**
     * Listing is not supported: this and the other Enumeration getters all throw the exception
     * from Exceptions.notAllowed().
     */
    public Enumeration getHeaderNames() {
        throw Exceptions.notAllowed();
    }

    public Enumeration getHeaders(String name) {
        throw Exceptions.notAllowed();
    }

    public int getIntHeader(String name) {
        return Variant.valueOf(headers.get(name)).intValue(0);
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

    public String getQueryString() {
        return queryString;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public String getRequestedSessionId() {
        return requestedSessionId;
    }

    public String getRequestURI() {
        return requestUri;
    }

    public StringBuffer getRequestURL() {
        return requestUrl;
    }

    public String getServletPath() {
        return servletPath;
    }

    public HttpSession getSession() {
        return session;
    }

    /**
     * The create flag is ignored; the shared session comes back whether it is true or false.
     */
    public HttpSession getSession(boolean create) {
        return session;
    }

    public Principal getUserPrincipal() {
        return userPrincipal;
    }

    public boolean isRequestedSessionIdFromCookie() {
        return requestedSessionIdFromCookie;
    }

    /**
     * Both spellings are the negation of requestedSessionIdFromCookie, so they can never disagree
     * with it or with each other.
     */
    public boolean isRequestedSessionIdFromUrl() {
        return !requestedSessionIdFromCookie;
    }

    public boolean isRequestedSessionIdFromURL() {
        return !requestedSessionIdFromCookie;
    }

    public boolean isRequestedSessionIdValid() {
        return requestedSessionIdValid;
    }

    /**
     * Checks membership in roles, which starts empty.
     */
    public boolean isUserInRole(String role) {
        return roles.contains(role);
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

    public int getContentLength() {
        return contentLength;
    }

    public String getContentType() {
        return contentType;
    }

    public ServletInputStream getInputStream() throws IOException {
        return inputStream;
    }

    public Locale getLocale() {
        return locale;
    }

    public Enumeration getLocales() {
        throw Exceptions.notAllowed();
    }

    /**
     * Returns the first value, or null when the name is missing or holds an empty array; for
     * example, setParameterValues("k", new String[0]) makes getParameter("k") return null.
     */
    public String getParameter(String name) {
        String[] value = (String[]) parameters.get(name);
        if (value != null && value.length > 0)
            return value[0];
        return null;
    }

    /**
     * Returns the live map, so changes made through it show up in later getParameter calls.
     */
    public Map getParameterMap() {
        return parameters;
    }

    public Enumeration getParameterNames() {
        throw Exceptions.notAllowed();
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getParameterValues(String name) {
        return (String[]) parameters.get(name);
    }

    public String getProtocol() {
        return protocol;
    }

    public BufferedReader getReader() throws IOException {
        return reader;
    }

    /**
     * The result depends on rootPath, which defaults to "c:/", so tests that save files to
     * getRealPath paths depend on that root.
     */
    public String getRealPath(String path) {
        return UrlUtils.buildURI("", rootPath, path);
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public String getRemoteHost() {
        return remoteHost;
    }

    /**
     * The path is ignored; every call gets a new odb444.
     */
    public RequestDispatcher getRequestDispatcher(String path) {
        return new odb444();
    }

    /**
     * Reads the field named schema, which setSchema sets; protocol is a separate field.
     */
    public String getScheme() {
        return schema;
    }

    public String getServerName() {
        return serverName;
    }

    public int getServerPort() {
        return serverPort;
    }

    public boolean isSecure() {
        return secure;
    }

    public void removeAttribute(String name) {
        attributes.remove(name);
    }

    public void setAttribute(String name, Object o) {
        attributes.put(name, o);
    }

    /**
     * Only assigns the name, without checking it; the declared UnsupportedEncodingException is
     * never thrown here.
     */
    public void setCharacterEncoding(String characterEncoding)
            throws UnsupportedEncodingException {
        this.characterEncoding = characterEncoding;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContextPath(String contextPath) {
        this.contextPath = contextPath;
    }

    public void setCookies(Cookie[] cookies) {
        this.cookies = cookies;
    }

    /**
     * Replaces the map reference, so later changes to the caller's map are seen by getHeader and
     * the other header reads.
     */
    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    public void setInputStream(ServletInputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void setLocalAddr(String localAddr) {
        this.localAddr = localAddr;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setLocalPort(int localPort) {
        this.localPort = localPort;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    public void setPathTranslated(String pathTranslated) {
        this.pathTranslated = pathTranslated;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void setReader(BufferedReader reader) {
        this.reader = reader;
    }

    public void setRemoteHost(String remoteHost) {
        this.remoteHost = remoteHost;
    }

    public void setRemotePort(int remotePort) {
        this.remotePort = remotePort;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    public void setRequestedSessionId(String requestedSessionId) {
        this.requestedSessionId = requestedSessionId;
    }

    public void setRequestedSessionIdFromCookie(
            boolean requestedSessionIdFromCookie) {
        this.requestedSessionIdFromCookie = requestedSessionIdFromCookie;
    }

    public void setRequestedSessionIdValid(boolean requestedSessionIdValid) {
        this.requestedSessionIdValid = requestedSessionIdValid;
    }

    public void setRequestURI(String requestUri) {
        this.requestUri = requestUri;
    }

    public void setRequestURL(StringBuffer requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * Changes the base from which getRealPath resolves paths.
     */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public void setServletPath(String servletPath) {
        this.servletPath = servletPath;
    }

    public void setUserPrincipal(Principal userPrincipal) {
        this.userPrincipal = userPrincipal;
    }
}
