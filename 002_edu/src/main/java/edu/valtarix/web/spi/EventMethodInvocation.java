/*
 * Wraps a Spring ReflectiveMethodInvocation around an event handler of an object. There is no
 * proxy and no arguments, the object's runtime class is the target class, and a null interceptor
 * list becomes an empty list. One constructor finds the handler from an event name, and the other
 * takes the Method directly.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.exceptions.Exceptions;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import org.springframework.aop.framework.ReflectiveMethodInvocation;

public class EventMethodInvocation extends ReflectiveMethodInvocation {

    public EventMethodInvocation(Object thisObj, String objectEvent, List interceptors) {
        super(null, thisObj, findEventMethod(thisObj.getClass(), objectEvent), new Object[0], thisObj.getClass(),
                interceptors == null ? Collections.EMPTY_LIST : interceptors);
    }

    public EventMethodInvocation(Object thisObj, Method method, List interceptors) {
        super(null, thisObj, method, new Object[0], thisObj.getClass(), interceptors == null ? Collections.EMPTY_LIST
                : interceptors);
    }

    // event handlers are public no-arg methods named "act" + event name
    static Method findEventMethod(Class clazz, String objectEvent) {
        try {
            // For event "Save" this asks for a public no-argument method actSave, inherited ones
            // included. Any lookup failure, such as no such method, is passed to Exceptions.source
            // and thrown.
            return clazz.getMethod(new StringBuffer("act").append(objectEvent).toString(), new Class[0]);
        }
        catch (Exception e) {
            throw Exceptions.source(e);
        }
    }
}
