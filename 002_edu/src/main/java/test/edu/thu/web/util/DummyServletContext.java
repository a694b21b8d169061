/*
 * In-memory servlet context for tests. Attributes live in a plain map, real paths are built by
 * joining a base path, and the context path is empty. Every other lookup returns null or zero, and
 * every log call discards its arguments, so callers that rely on those values get nothing back.
 */
package test.edu.thu.web.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

public class DummyServletContext implements ServletContext{
  /**
   * Prefix used by getRealPath. Its trailing slash is what separates it from the joined path.
   */
  String basePath = "/";
  /**
   * Raw map shared by the get, set and remove attribute methods. Like any HashMap it accepts a
   * null key or value.
   */
  Map attributes = new HashMap();
public Object getAttribute(String name) {
  return this.attributes.get(name);
}
public java.util.Enumeration getAttributeNames() {
  return null;
}
public javax.servlet.ServletContext getContext(String name) {
  return null;
}
public String getInitParameter(String name) {
  return null;
}
public java.util.Enumeration getInitParameterNames() {
  return null;
}
public int getMajorVersion() {
  return 0;
}
public String getMimeType(String file) {
  return null;
}
public int getMinorVersion() {
  return 0;
}
public javax.servlet.RequestDispatcher getNamedDispatcher(String name) {
  return null;
}
/**
 * Strips one leading slash before joining so the base's own slash is not doubled. With basePath
 * "/", both "/a/b.jsp" and "a/b.jsp" give "/a/b.jsp". A null path throws NullPointerException.
 */
public String getRealPath(String path) {
  if (path.startsWith("/"))
    return this.basePath+path.substring(1);
  else
    return this.basePath+path;

}
public javax.servlet.RequestDispatcher getRequestDispatcher(String path) {
  return null;
}
public java.net.URL getResource(String path) throws java.net.MalformedURLException {
  return null;
}
public java.io.InputStream getResourceAsStream(String path) {
  return null;
}
public java.util.Set getResourcePaths(String path) {
  return null;
}
public String getServerInfo() {
  return null;
}
public javax.servlet.Servlet getServlet(String name) throws javax.servlet.ServletException {
  return null;
}
/**
 * The root context, whose path is the empty string.
 */
public String getContextPath() {
  return "";
}
public String getServletContextName() {
  return null;
}
public java.util.Enumeration getServletNames() {
  return null;
}
public java.util.Enumeration getServlets() {
  return null;
}
public void log(Exception exception, String message) {

}
public void log(String message, Throwable throwable) {
}
public void log(String message) {
}
public void removeAttribute(String name) {
  this.attributes.remove(name);
}
public void setAttribute(String name, Object value) {
  this.attributes.put(name, value);
}
}
