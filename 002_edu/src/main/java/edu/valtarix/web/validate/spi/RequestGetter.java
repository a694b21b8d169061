/*
 * Shared base for the request getters: get turns a non-null key into a String and passes it to the
 * subclass's lookup, which reads one part of the stored request. The no-argument constructors
 * leave request unset, so setRequest has to run before get.
 */
package edu.valtarix.web.validate.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;

import javax.servlet.http.HttpServletRequest;

abstract class RequestGetter implements IGetter {
    HttpServletRequest request;

    RequestGetter(HttpServletRequest request) {
        setRequest(request);
    }

    RequestGetter() {

    }

    void setRequest(HttpServletRequest request) {
        Debug.check(request);
        this.request = request;
    }

    public Object get(Object key) {
        Debug.check(key);
        // A null key returns null here, so lookup never sees null when it is reached through get.
        if (key == null) {
            return null;
        }
        return lookup(key.toString());
    }

    abstract Object lookup(String key);
}
