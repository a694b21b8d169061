/*
 * In-memory HTTP session for tests, with a fixed id and its own dummy servlet context. Attribute
 * get, set and remove work on a plain map. The enumeration method and the older value-based
 * methods throw the not-allowed exception, so callers must use the attribute methods. invalidate
 * does nothing, and isNew always answers false.
 */
package test.edu.thu.web.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

public class DummySession implements HttpSession{
  String id = "odb446";
  Map attributes = new HashMap();
  /**
   * Each session builds its own context, so context attributes are not shared between two
   * sessions.
   */
  ServletContext servletContext = new DummyServletContext();
  /**
   * Both timestamps come from the clock at construction. Nothing in this class updates the
   * last-access time afterwards.
   */
  long creationTime = System.currentTimeMillis();
  long lastAccessTime = System.currentTimeMillis();
  int maxInactiveInterval = 0;
public Object getAttribute(String name){
  return this.attributes.get(name);
}
public java.util.Enumeration getAttributeNames(){
  throw Exceptions.notAllowed();
}
public long getCreationTime(){
  return this.creationTime;
}
public String getId(){
  return this.id;
}
public long getLastAccessedTime(){
  return this.lastAccessTime;
}
public int getMaxInactiveInterval(){
  return this.maxInactiveInterval;
}
public javax.servlet.ServletContext getServletContext(){
  return this.servletContext;
}
public javax.servlet.http.HttpSessionContext getSessionContext(){
  throw Exceptions.notAllowed();
}
public Object getValue(String name){
  throw Exceptions.notAllowed();
}
public String[] getValueNames(){
  throw Exceptions.notAllowed();
}
public void invalidate(){

}
public boolean isNew(){
  return false;
}
public void putValue(String name, Object value){
  throw Exceptions.notAllowed();
}
public void removeAttribute(String name){
  this.attributes.remove(name);
}
public void removeValue(String name){
  throw Exceptions.notAllowed();
}
public void setAttribute(String name, Object value){
  this.attributes.put(name, value);
}
public void setMaxInactiveInterval(int interval){
  this.maxInactiveInterval = interval;
}
}
