/*
 * A per-request servlet context that finds a target object and an event from the request, then
 * runs that event as a method of the concrete subclass. The "objectName" parameter is resolved
 * through the object manager, and the "objectEvent" parameter is looked up in a per-class cache of
 * action methods. execute runs a fixed sequence: session creation, the unknown-event filter,
 * afterInit, the optional permission check, validate, onBeforeAction, the action through the
 * interceptor chain, then onAfterAction; any Throwable goes to onError. Actions end through
 * success, forward, redirect or finish, which store the return value and pass the action and view
 * to the webflow. Built-in act methods drive a Pager held on the target object for paging, item
 * browsing, filtering and ordering.
 */
package edu.valtarix.web;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.exceptions.odb2522;
import edu.valtarix.global.om.IObject;
import edu.valtarix.global.om.IObjectManager;
import edu.valtarix.global.om.spi.odb1179;
import edu.valtarix.java.util.GenericBean;
import edu.valtarix.model.data.util.odb2523;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.AbstractTablePageViewer;
import edu.valtarix.security.spi.ActionPermission;
import edu.valtarix.service.BeanLoader;
import edu.valtarix.set.map.odb2524;
import edu.valtarix.user.IUserContext;
import edu.valtarix.web.spi.odb2525;
import edu.valtarix.web.spi.odb2526;
import edu.valtarix.web.webflow.odb2527;
import edu.valtarix.web.webflow.odb2528;

import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

import org.aopalliance.intercept.MethodInterceptor;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WebContext extends HttpServletContext implements WebConstants {

    private static final long serialVersionUID = -1217039479083486906L;

    public static final int DEFAULT_PAGE_SIZE = 10;

    protected static Log log = LogFactory.getLog(WebContext.class);

    /**
     * Maps each concrete context class to its event-name-to-Method map. Weak keys let entries go
     * when the class itself is unreachable. The get and put in getActionMethods are separate
     * calls, so two first lookups at the same time may both run introspect.
     */
    static Map actionMethodsCache = Collections
            .synchronizedMap(new WeakHashMap());

    public transient IObjectManager objectManager;

    public transient String objectName;

    /**
     * Holds whatever the object manager returned for objectName, whether or not it is an IObject.
     */
    public transient Object _thisObj;

    /**
     * Set only when the looked-up object is an IObject and otherwise stays null, so the pager,
     * assignVar and switchVar features need an IObject target.
     */
    public transient IObject thisObj;

    public transient String objectEvent;

    public String errorUrl = "/error.jsp";

    public String messageUrl = "/message.jsp";

    public String noAuthUrl = "/no_auth.jsp";

    /**
     * Starts as odb2527.odb1215 and can be replaced through setWebflow. Every success, forward,
     * redirect and finish call ends in this object's dispatch.
     */
    protected odb2528 webflow = odb2527.odb1215;

    /**
     * While false, checkAuth does nothing and checkModuleAuth runs only if called directly.
     */
    private boolean checkActionAuth = false; // 禁用自动检查权限

    /**
     * When true, execute returns null for an event that has no action method. No hook runs and no
     * exception is raised in that case.
     */
    protected boolean ignoreUnknownEvent = true;

    private boolean inited;

    protected transient Object returnValue;

    /**
     * Passed as is to odb2525 in invokeAction. It stays null until one of the setters is called.
     */
    protected List interceptors; // interceptors for methods

    /**
     * Set only after invokeAction returns normally, so a failed action never marks the event
     * handled.
     */
    private boolean eventHandled;

    /**
     * Skips initContext, so the manager, name, target and event fields stay null and inited stays
     * false.
     */
    protected WebContext() {
    }

    public WebContext(PageContext pageContext) {
        super(pageContext);
        initContext();
    }

    public WebContext(HttpServletRequest request, HttpServletResponse response,
            Writer out) {
        super(request, response, out);
        initContext();
    }

    public WebContext(HttpServletContext copy) {
        super(copy);
        initContext();
    }

    /**
     * Runs after the superclass constructor in each public constructor, since it needs the servlet
     * request, response and parameters. The target is looked up only when both the manager and the
     * objectName parameter are present; otherwise _thisObj stays null.
     */
    private void initContext() {
        objectManager = WebEngine.getObjectManager(getServletRequest(),
                getServletResponse());
        objectName = getParameter("objectName");
        if (objectManager != null && objectName != null) {
            _thisObj = objectManager.get(objectName);
        }
        if (_thisObj instanceof IObject) {
            thisObj = (IObject) _thisObj;
        }
        objectEvent = getParameter("objectEvent");

        // Set even when no object manager or target was found; it only records that this step ran.
        setInited(true);

    }

    public boolean isInited() {
        return inited;
    }

    public void setInited(boolean inited) {
        this.inited = inited;
    }

    public Object getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(Object returnValue) {
        this.returnValue = returnValue;
    }

    public void setIgnoreUnknownEvent(boolean ignoreUnknownEvent) {
        this.ignoreUnknownEvent = ignoreUnknownEvent;
    }

    /**
     * Keyed by getClass(), so each subclass gets a map of its own action methods and not the base
     * class's map.
     */
    public Map getActionMethods() {
        Map am = (Map) actionMethodsCache.get(getClass());
        if (am == null) {
            am = introspect(getClass());
            actionMethodsCache.put(getClass(), am);
        }
        return am;
    }

    /**
     * Traces the failure and rethrows it through Exceptions.source. Unless a subclass overrides
     * this, execute never returns normally after an action fails.
     */
    public Object onError(Throwable t) {
        Debug.trace(t);
        throw Exceptions.source(t);
    }

    /**
     * Any non-null result ends execute early with that value, and the action is never invoked.
     */
    public Object onBeforeAction() {
        return null;
    }

    public Object onAfterAction(Object rv) {
        return rv;
    }

    public void setWebflow(odb2528 webflow) {
        this.webflow = webflow;
    }

    public List getInterceptors() {
        return interceptors;
    }

    public void setInterceptors(List interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Replaces any existing list with a new one-element list rather than appending to it.
     */
    public void setInterceptor(MethodInterceptor interceptor) {
        interceptors = new ArrayList(1);
        interceptors.add(interceptor);
    }

    public boolean isCheckActionAuth() {
        return checkActionAuth;
    }

    public void setCheckActionAuth(boolean doCheckAuth) {
        this.checkActionAuth = doCheckAuth;
    }

    /**
     * The value is stored before the webflow runs, so getReturnValue already sees it during
     * dispatch.
     */
    public Object dispatch(String action, String viewName, Object rv) {
        setReturnValue(rv);
        return webflow.dispatch(this, action, viewName, rv);
    }

    public Object success() {
        return success(null);
    }

    public Object success(boolean b) {
        return success(b ? Boolean.TRUE : Boolean.FALSE);
    }

    public Object success(Object rv) {
        return dispatch("forward", "default", rv);
    }

    /**
     * markFinished comes first so isEventFinished reports true once the forward is dispatched.
     */
    public Object finish(Object rv) {
        markFinished();
        return dispatch("forward", "default", rv);
    }

    public Object finish() {
        return finish(null);
    }

    public Object forward(String viewName, Object rv) {
        return dispatch("forward", viewName, rv);
    }

    public Object forward(String viewName) {
        return forward(viewName, (Object) null);
    }

    public Object redirect(String viewName, Object rv) {
        return dispatch("redirect", viewName, rv);
    }

    public Object redirect(String viewName) {
        return redirect(viewName, (Object) null);
    }

    public Object actIntrospect() {
        Map methods = getActionMethods();
        IWebEnvironment odb2376 = environment;
        odb2376.setAttribute("@actionMethods", methods);
        return success();
    }

    protected static Map introspect(Class clz) {
        return odb2526.odb2545(clz);
    }

    public IUserContext getUserContext() {
        return userContext;
    }

    public String getUserId() {
        if (userContext == null)
            return null;
        // When a user context exists, its user id must be non-null, because toString is called on
        // it without a check.
        return userContext.getUserId().toString();
    }

    public IObjectManager getObjectManager() {
        return objectManager;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getObjectEvent() {
        return objectEvent;
    }

    public void setObjectManager(IObjectManager objectManager) {
        this.objectManager = objectManager;
    }

    public void setObjectEvent(String objectEvent) {
        this.objectEvent = objectEvent;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setThisObj(Object obj) {
        this._thisObj = obj;
        if (obj instanceof IObject) {
            this.thisObj = (IObject) obj;
        }
    }

    public String getMainURL() {
        return WebEngine.getMainURL(getServletRequest(), getServletResponse());
    }

    public Object getThisObj() {
        return _thisObj;
    }

    public WebContext cloneInstance() {
        GenericBean bean = new GenericBean(this, false);
        return (WebContext) bean.cloneInstance(false);
    }

    public void copyConfigFrom(WebContext source) {
        GenericBean bean = new GenericBean(source, false);
        bean.copyFieldTo(this, false);
    }

    /**
     * Subclasses can override this to name another bean; returning null makes loadConfigFromBean
     * do nothing.
     */
    public String getConfigBeanName() {
        return "BaseWebConfig";
    }

    /**
     * A missing bean is only logged at info level, and getBean is still called. The bean must be a
     * WebContext, or the cast throws ClassCastException.
     */
    public void loadConfigFromBean() {
        String beanName = getConfigBeanName();
        if (beanName != null) {
            if (!BeanLoader.containsBean(beanName)) {
                log.info("web.CAN_err_config_bean_not_exist::" + beanName);
            }
            WebContext config = (WebContext) BeanLoader.getBean(beanName);
            copyConfigFrom(config);
        }
    }

    public Object getUserVar(String name) {
        if (userContext == null)
            return null;
        return userContext.get(name);
    }

    public void setUserVar(String name, Object value) {
        // Unlike getUserVar, there is no null check, so a context without a user context throws
        // NullPointerException here.
        userContext.set(name, value);
    }

    public Object getSessionVar(String name) {
        return getServletRequest().getSession().getAttribute(name);
    }

    public void setSessionVar(String name, Object value) {
        getServletRequest().getSession().setAttribute(name, value);
    }

    /**
     * A null or empty property name returns null at once. A null objName reads from the current
     * target; any other name is looked up through objectManager, which must then be non-null.
     */
    public Object getObjectVar(String objName, String name) {
        if (name == null || name.length() <= 0)
            return null;
        Object target = _thisObj;
        if (objName != null) {
            target = objectManager.get(objName);
        }
        if (target == null) {
            Debug.trace("web.CAN_err_no_object::" + objName);
            return null;
        }
        return odb2523.getProperty(target, name, false);
    }

    public Object getObject(String objName) {
        if (this.objectManager == null)
            return null;
        return objectManager.get(objName);
    }

    /**
     * Calls odb2526.odb2547 with this context and returns its result unchanged.
     */
    public Object callAction() {
        return odb2526.odb2547(this);
    }

    public boolean isEventHandled() {
        return eventHandled;
    }

    /**
     * True when the action completed or when finish marked the context finished.
     */
    public boolean isEventFinished() {
        return (isEventHandled() || isFinished());
    }

    public void markEventHandled() {
        this.eventHandled = true;
    }

    public String buildObjectName(String name) {
        return odb1179.buildObjectName(objectName, name);
    }

    // 翻页
    public Pager getPager() {
        // The pager's item name comes from the "pager" request parameter, with "pager" passed as
        // the fallback argument. A null thisObj, or an entry that is not a Pager, is traced as an
        // error and gives null.
        String name = request("pager").stripedStringValue("pager");
        Object obj = thisObj == null ? null : thisObj.get(name);
        if (!(obj instanceof Pager)) {
            Debug.traceErr("web.CAN_err_missing_pager::" + name + ","
                    + obj);
            return null;
        }
        return (Pager) obj;
    }

    public int getDefaultPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    /**
     * Starts from -1, takes the pager's size if there is one, then lets a "pageSize" parameter
     * override it. Any result of zero or less falls back to getDefaultPageSize. Example: with no
     * pager and no parameter, size stays -1 and becomes 10.
     */
    public int getPageSize() {
        int size = -1;
        Pager pager = getPager();
        if (pager != null) {
            size = pager.getPageSize();
        }
        size = request("pageSize").intValue(size);
        if (size <= 0) {
            size = getDefaultPageSize();
        }
        return size;
    }

    public void refreshPager() {
        Pager pager = getPager();
        if (pager != null) {
            pager.refresh();
        }
    }

    /**
     * Like the other move actions, a missing pager still returns success. After the move,
     * adjustPager applies any pageSize sent with the same request.
     */
    public Object actPageMoveNext() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.moveNext();
        adjustPager(pager);
        return success();
    }

    public Object actPageMovePrev() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.movePrev();
        adjustPager(pager);
        return success();
    }

    public Object actPageMoveLast() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.moveLast();
        adjustPager(pager);
        return success();
    }

    public Object actPageMoveFirst() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.moveFirst();
        adjustPager(pager);
        return success();
    }

    public Object actPageMoveTo() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        // Without a "moveToPage" parameter the pager moves to page 1.
        int page = request("moveToPage").intValue(1);
        pager.moveTo(page);
        adjustPager(pager);
        return success();
    }

    public Object actPageSizeAdjust() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        adjustPager(pager);
        return success();
    }

    protected void adjustPager(Pager pager) {
        if (pager == null)
            return;
        // Reads "pageSize" with the pager's current size as the fallback and 1 and 1000 as the
        // range bounds.
        int pageSize = request("pageSize").rangeValue(pager.getPageSize(), 1,
                1000);
        pager.adjustPageSize(pageSize);
    }

    // 浏览
    public Object actItemMoveFirst() {

        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.itemMoveFirst();
        adjustPager(pager);
        return success();
    }

    public Object actItemMoveLast() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.itemMoveLast();
        adjustPager(pager);
        return success();
    }

    public Object actItemMoveNext() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.itemMoveNext();
        adjustPager(pager);
        return success();
    }

    public Object actItemMovePrev() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.itemMovePrev();
        adjustPager(pager);
        return success();
    }

    public Object actItemMoveTo() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        // Without a "moveToItem" parameter the pager moves to item 1.
        int item = request("moveToItem").intValue(1);
        pager.itemMoveTo(item);
        adjustPager(pager);
        return success();
    }

    /**
     * The -1 fallback means a missing parameter changes nothing; only a positive item number moves
     * the pager. No page-size adjustment or dispatch happens here.
     */
    public void syncItemPos() {
        int item = request("moveToItem").intValue(-1);
        if (item > 0) {
            Pager pager = getPager();
            if (pager != null)
                pager.itemMoveTo(item);
        }
    }

    /**
     * Refreshes the pager without reading pageSize, unlike the move actions.
     */
    public Object actPageRefresh() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        pager.refresh();
        return success();
    }

    /**
     * Action handlers pass request field names through this before adding a filter or setting the
     * order, so a subclass can map them to viewer field names.
     */
    public String mapFieldName(String name) { // for overriding
        return name;
    }

    // 过滤
    public Object actPageFilter() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        // A viewer that is not an AbstractTablePageViewer is skipped silently and still returns
        // success.
        if (!(pager.getViewer() instanceof AbstractTablePageViewer))
            return success();
        AbstractTablePageViewer viewer = (AbstractTablePageViewer) pager.getViewer();

        String field = request("filterField").stripedStringValue();
        // With no filterField, every filter is cleared. With a field but no filterValue, that
        // field's filter is removed; with both, a filter is added using filterOp as given.
        if (field != null) {
            String value = request("filterValue").stripedStringValue();
            String op = request("filterOp").stripedStringValue();
            if (value == null) {
                viewer.removeFilter(field);
            } else {
                viewer.addFilter(mapFieldName(field), op, value);
            }
        } else {
            viewer.clearFilters();
        }
        // Moving to the first page before refreshing starts the filtered results at page one,
        // whatever page was shown before.
        pager.moveFirst();
        pager.refresh();
        return success();
    }

    // 排序
    public Object actPageReorder() {
        Pager pager = getPager();
        if (pager == null)
            return success();
        if (!(pager.getViewer() instanceof AbstractTablePageViewer))
            return success();
        AbstractTablePageViewer viewer = (AbstractTablePageViewer) pager.getViewer();
        String field = request("orderField").stripedStringValue();
        if (field != null) {
            // A missing "orderValue" defaults to false, so ordering is descending unless the
            // request asks otherwise.
            boolean ascending = request("orderValue").booleanValue(false);
            viewer.setOrder(mapFieldName(field), ascending);
        }
        // The pager returns to the first page even when no orderField was sent and the order was
        // left unchanged.
        pager.moveFirst();
        return success();
    }

    // 调试
    public void dump() {
        StringBuffer sb = new StringBuffer();
        // The three sections are joined with no separators between them.
        sb.append("request").append("=").append(
                odb2524.odb2559(getServletRequest().getParameterMap()))
                .append("thisObj").append("=").append(odb2524
                .odb2559(_thisObj))
                .append("userContext").append("=").append(
                        odb2524.odb2559(userContext));
        String message = sb.toString();
        Debug.trace(message);
        // A failed write to the output is traced and swallowed, so dump never throws for output
        // errors.
        try {
            if(getOut() != null){
                getOut().write(message);
            }
        } catch (Exception e) {
            Debug.trace(e);
        }
    }

    // 赋值
    public void assignVar(String varName, String defaultValue) {
        // A request value always wins. The default is stored only when there is no request value
        // and no value already on thisObj. Needs a non-null thisObj.
        String value = request(varName).stripedStringValue();
        if (value != null)
            thisObj.set(varName, value);
        else if ((defaultValue != null) && (thisObj.get(varName) == null))
            thisObj.set(varName, defaultValue);
    }

    // 分页中的切换
    public void switchVar(String varName, String varPostfix) {
        switchVar(varName, varPostfix, false);
    }

    /**
     * Swaps a value slot when the selected key changes. Example: varName "tab", varPostfix "data",
     * stored tab "a", request tab "b". The current "data" is saved as "a_data". If "b_data" exists
     * it becomes "data"; if not, "data" is removed unless keepOld is set. Finally tab is set to
     * "b".
     */
    public void switchVar(String varName, String varPostfix, boolean keepOld) {
        Debug.check(varName);
        Debug.check(varPostfix);
        String newName = request(varName).stripedStringValue();
        if (newName == null)
            return;
        // Assumes the stored value is a String, or the cast throws ClassCastException.
        String oldName = (String) thisObj.get(varName);
        // The first request only records the key name, with no saving or switching.
        if (oldName == null) {
            // var not exists
            thisObj.set(varName, newName);
            return;
        }
        if (newName.equals(oldName))
            return;
        String newPostName = newName + "_" + varPostfix;
        String oldPostName = oldName + "_" + varPostfix;
        Object newVal = thisObj.get(newPostName);
        Object oldVal = thisObj.get(varPostfix);
        // save
        thisObj.set(oldPostName, oldVal);
        if (newVal == null) {
            if (!keepOld)
                thisObj.removeItem(varPostfix);
        } else {
            // switch
            thisObj.set(varPostfix, newVal);
        }
        thisObj.set(varName, newName);
    }

    // ---------------------------------------------------------------------------------
    public Object error(String message) {
        // Builds errorUrl plus "?actMessage=" and the URL-encoded message, then redirects with a
        // null return value.
        StringBuffer url = new StringBuffer();
        url.append(errorUrl);
        url.append('?');
        url.append("actMessage");
        url.append('=');
        url.append(urlEncode(message));
        return redirect(url.toString());
    }

    // ---------------------------------------------------------------------------------
    public Object error(Map params) {
        // The params map becomes the return value passed to the webflow with the redirect to
        // errorUrl.
        return redirect(errorUrl, params);
    }

    /**
     * Without a "pageFrom" parameter this returns null and nothing is dispatched.
     */
    public Object goback() {
        String pageFrom = request("pageFrom").stripedStringValue();
        if (pageFrom == null) {
            Debug.trace("web.CAN_err_no_pageFrom_parameter");
            return null;
        }
        return forward(pageFrom);
    }

    // 网页中的事件处理
    public Object invokeEvent(String object, String event, Map params) {
        // Each precondition fails with its own coded exception before the event object is built.
        if (objectManager == null) {
            throw Exceptions.code("web.CAN_err_no_object_manager");
        }
        if (object == null || object.length() <= 0) {
            throw Exceptions.code("web.CAN_err_no_event_target");
        }
        if (event == null || event.length() <= 0) {
            throw Exceptions.code("web.CAN_err_no_web_event");
        }
        // Wraps the event name and this context in an odb2572, attaches params as its argument,
        // and lets the object manager deliver it to the named object.
        odb2572 evt = new odb2572(event, this);
        evt.setArg(params);
        return objectManager.invokeEvent(object, evt);
    }

    public void checkAuth() {
        if (isCheckActionAuth()) {
            checkModuleAuth();
        }
    }

    /**
     * False when there is no event parameter; otherwise true only if the cached action map has a
     * method named by it.
     */
    public boolean canHandleEvent() {
        if (objectEvent == null)
            return false;
        return getActionMethods().containsKey(objectEvent);
    }

    // ---------------------------------------------------------------------------------
    public final Object execute() {
        try {
            // creates the session if it does not exist yet
            getServletRequest().getSession();
            // The filter runs before afterInit, so an unknown event with the flag set skips every
            // hook, including the auth check.
            if (ignoreUnknownEvent) {
                if (!canHandleEvent()) {
                    return null;
                }
            }
            afterInit();
            checkAuth();
            validate();
            Object result = onBeforeAction();
            if (result != null)
                return result;
            // The event is marked handled only after invokeAction returns, and before
            // onAfterAction can change the result.
            result = invokeAction();
            markEventHandled();
            return onAfterAction(result);
        } catch (Throwable t) {
            return onError(t);
        }
    }

    /**
     * Reached directly by an unknown event only when ignoreUnknownEvent is false. It then throws a
     * coded error carrying objectName and objectEvent. A known method goes into an odb2525 with
     * this context and the interceptor list, and its proceed result is returned.
     */
    public Object invokeAction() throws Throwable {
        Map actions = getActionMethods();
        Method method = (Method) actions.get(objectEvent);
        if (method == null) {
            throw Exceptions.code("web.CAN_err_unknown_event").param(
                    objectName).param(objectEvent);
        }
        odb2525 mi = new odb2525(this, method,
                getInterceptors());
        return mi.proceed();
    }

    // 权限检查
    public void checkModuleAuth() {
        // Skipped when objectName contains "Login" or the event is "None". Both fields must be
        // non-null here. Example: objectName "courseList" with event "actSave" checks
        // ActionPermission("actSave", "webObject", "courseList").
        if (objectName.indexOf("Login") < 0 && !objectEvent.equals("None")) {

            ActionPermission ap = new ActionPermission(objectEvent,
                    "webObject", objectName);
            // A refused permission throws odb2522 with the object name and event as parameters, so
            // execute passes it to onError.
            if (!userContext.isPermitted(ap, this)) {
                throw new odb2522("web.CAN_err_no_auth").param(
                        objectName).param(objectEvent);
            }
        }
    }

    // 获得引擎的URL
    public odb2404 getEngineURL() {
        // The engine's buildEngineURL result is cast to odb2404. Any other result type throws
        // ClassCastException.
        return (odb2404) WebEngine.getInstance().buildEngineURL(getServletRequest(),
                getServletResponse());
    }

}
