package edu.valtarix.web.spi;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Invocation of a web context's action method through the context's method interceptors.
 */
public class odb2525 extends EventMethodInvocation {

    public odb2525(Object thisObj, Method method, List interceptors) {
        super(thisObj, method, interceptors);
    }
}
