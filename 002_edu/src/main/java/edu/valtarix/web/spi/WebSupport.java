/*
 * Runs web actions for a WebContext and issues deferred redirects. callWebAction is the outer
 * wrapper with error routing. dispatchEvent runs the method selected by the context's objectEvent
 * through the auth check and the before/after hooks, and invokeAction calls a named action
 * directly. Action methods come from the context's own map, keyed by name.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IExceptionHandler;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.WebContext;
import edu.valtarix.web.WebEngine;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public class WebSupport implements WebConstants {
    static public void redirectIfNeeded(WebContext context) {
        // is redirect asked?
        String toURL = (String) context.getServletRequest().getAttribute("redirectURL");
        // The URL is the one WebDispatcher.redirect recorded; a committed response cannot be
        // redirected, so that case is only traced.
        if(toURL==null) return;
        // check is commited?
        if(context.getServletResponse().isCommitted()) {
            Debug.traceErr("web.CAN_response_is_commited");
            return;
        }
        try {
            context.getServletResponse().sendRedirect(toURL);
        } catch(IOException err) {
            throw Exceptions.source(err);
        }
    }

    static public Object callWebAction(WebContext context) {
        Object rv = null;
        try {
            context.validate();
            rv = context.callAction();
            return rv;
        } catch(Throwable err) {
            try {
                return context.onError(err);
            } catch(Throwable err2) {
                IExceptionHandler handler = WebEngine.getErrHandler();
                if(handler!=null) {
                    return handler.onError(err2,context);
                }
                throw Exceptions.source(err2);
            }
        }
    }

    static public java.util.Map findActionMethods(Class pageClass) {
        return MethodUtils.getMethods(pageClass, "act", false,false,0);
    }

    static public Object invokeAction(WebContext context,String actName){
        Debug.check(context);
        Debug.check(actName);
        java.util.Map actions = context.getActionMethods();
        Debug.check(actions);
        Method mtd = (Method) actions.get(actName);
        if(mtd==null) {
            // An unknown action name yields null, whereas dispatchEvent raises an error for it.
            return null;
        }
        return MethodUtils.invokeMethod(context,mtd);
    }

    static public Object dispatchEvent(WebContext context) {
        Object rv = null;
        java.util.Map actions = context.getActionMethods();
        Debug.check(actions);
        if(context.objectEvent==null) {
            throw Exceptions.code("web.CAN_err_no_web_event").param(context);
        }
        String actName = context.objectEvent;
        Method mtd = (Method) actions.get(actName);
        if(mtd==null) {
            throw Exceptions.code("odb3561.CAN_err_unknown_event").param(context.objectEvent);
        }
        context.checkAuth();
        rv = context.onBeforeAction();
        // When onBeforeAction finishes the event, its result is returned and neither the action
        // nor onAfterAction runs.
        if(context.isEventFinished()) return rv;
        rv = MethodUtils.invokeMethod(context,mtd);
        return context.onAfterAction(rv);
    }
}
