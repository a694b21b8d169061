/*
 * Base for tests that drive the web engine without a container. It holds a dummy request and
 * response and fires events by including an event page through a web context. After each event it
 * looks up, through the object manager, the object named in the arguments. Login and logout are
 * events sent to a login object, after which the user context is read back from the session.
 * runWebTest lets a page install a real request and response and choose the test case by
 * parameter.
 */
package test.edu.thu.web.util;

import edu.valtarix.global.IFactory;
import edu.valtarix.global.om.IObject;
import edu.valtarix.global.om.IObjectManager;
import edu.valtarix.global.util.Types;
import edu.valtarix.user.IUserContext;
import edu.valtarix.user.util.WebUserUtils;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import test.UnitTest;

public class WebUnitTest extends UnitTest {


protected HttpServletRequest request = new DummyRequest();
protected HttpServletResponse response = new DummyResponse();
/**
 * Shared by login and logout, which clear it after each event. setUp also clears it so no argument
 * leaks between test methods.
 */
protected EventArgs args = new EventArgs();

protected String eventUrl = "/odb455.jsp";

/**
 * Last object resolved by invokeEvent. dump copies it into the web context before dumping.
 */
protected IObject         thisObj     = null;
protected String          loginObjectName  = "/@Login";
protected String          loginEvent  = "login";
protected String          logoutEvent = "logout";

protected IUserContext userContext;

public WebUnitTest() {
  super();
  setName("odb460");
}

public WebUnitTest(String name) {
  super(name);
}


public void setRequest(HttpServletRequest request) {
  this.request = request;
}

public void setResponse(HttpServletResponse response) {
  this.response = response;
}

public IFactory getObjectFactory() {
  // The factory is looked up through the current request's session, so it follows whatever
  // setRequest installed.
  return WebEngine.getObjectFactory(request.getSession());
}

public IObjectManager getObjectManager() {
  return WebEngine.getObjectManager(this.request, this.response);
}

public IObject getWebObject(String path) {
  return (IObject)this.getObjectManager().get(path);
}


public boolean isFinished() {
  return WebEngine.isFinished(request);
}

/**
 * Clears the argument map and the request flags left by a previous event, so finish and redirect
 * checks only see the next event.
 */
public void reset() {
  args.clear();
  request.removeAttribute("@finish");
  request.removeAttribute("mainURL");
  request.removeAttribute("redirectURL");
  request.removeAttribute("@eventHandled");
}

public String getRedirectURL() {
  return (String)request.getAttribute("redirectURL");
}

/**
 * Logs out first so an earlier user does not carry over, then fires the login event with the name
 * and password. Success means a non-anonymous user context exists afterwards. On success the
 * object manager, when present, is cleared so later lookups start from an empty manager.
 */
public boolean login(String userName, String userPass) {
  this.reset();
  logout();
  args.setObjectName(loginObjectName);
  args.setObjectEvent(loginEvent);
  args.put("userName", userName);
  args.put("userPass", userPass);
  invokeEvent(args);
  args.clear();
  userContext = WebUserUtils.getExistingUserContext(request.getSession());
  if (userContext != null && userContext.isAnonymous() == false) {
    IObjectManager objectManager = this.getObjectManager();
    if (objectManager != null)
      objectManager.clear();
    return true;
  }
  return false;
}

/**
 * Fires the logout event with no extra arguments and re-reads the user context from the session,
 * which login treats as possibly null.
 */
public void logout() {
  this.reset();
  args.setObjectName(loginObjectName);
  args.setObjectEvent(logoutEvent);
  invokeEvent(args);
  args.clear();
  userContext = WebUserUtils.getExistingUserContext(request.getSession());
}

/**
 * The flag is set on the request before the object manager is requested, so that call sees it.
 * Type "None" is then registered as the base object class on that manager's factory.
 */
void registerNoneType() {
  this.request.setAttribute("$createEmptyManager", Boolean.TRUE);
  IObjectManager objectManager = WebEngine.getObjectManager(this.request,
      this.response);
  IFactory factory = objectManager.getObjectFactory();
  factory.registerType("None", Types.classType(edu.valtarix.global.om.spi.
      BaseObject.class));
}

/**
 * Throws ClassCastException once setRequest has installed a request of another type.
 */
public DummyRequest getMockRequest() {
  return (DummyRequest)request;
}

public DummyResponse getMockResponse() {
  return (DummyResponse)response;
}

protected void setUp() throws Exception {
  super.setUp();
  args.clear();
}

public IObject invokeEvent(Map args) {
  return invokeEvent(eventUrl, args);
}

public void dump() {
  WebContext context = WebEngine.getWebContext(request, response, null);
  context._thisObj = thisObj;
  context.thisObj = thisObj;
  context.dump();
}

/**
 * The arguments are copied so the include works on its own map, and null becomes an empty map.
 * Page output goes to a StringWriter that is not kept. An object is returned only when the
 * arguments hold an objectName that the manager resolves to an IObject, and that object also
 * becomes thisObj. Otherwise the result is null and thisObj keeps its old value.
 */
public IObject invokeEvent(String url, Map args) {
  request.removeAttribute("@finish");
  request.removeAttribute("redirectURL");
  request.removeAttribute("@eventHandled");
  Map copiedArgs = args == null ? new HashMap() : new HashMap(args);
  WebContext context = WebEngine.getWebContext(request, response, new
      StringWriter());
  context.include(url, copiedArgs, true);
  if (args != null) {
    Object o = null;
    String objectName = (String)args.get("objectName");
    if (objectName != null)
      o = this.getObjectManager().get(objectName);
    if (o instanceof IObject) {
      thisObj = (IObject)o;
      return (IObject)o;
    }
  }
  return null;
}

public void runWebTest(PageContext context) {
  runWebTest((HttpServletRequest)context.getRequest(),
             (HttpServletResponse)context.getResponse());
}

/**
 * The testCase parameter names the test method and defaults to testAll. The user context is read
 * from the new request's session before exec runs this test.
 */
public void runWebTest(HttpServletRequest request, HttpServletResponse response) {
  setRequest(request);
  setResponse(response);
  String testCase = request.getParameter("testCase");
  if (testCase == null)
    testCase = "testAll";
  setName(testCase);
  userContext = WebUserUtils.getExistingUserContext(request.getSession());
  exec(this);
}
public static void main(String[] args) {
  WebUnitTest tap = new WebUnitTest();
  tap.getMockRequest().setParameter("objectName", "/odb406/test@test");
  tap.getMockRequest().setParameter("objectEvent", "none");

}
}
