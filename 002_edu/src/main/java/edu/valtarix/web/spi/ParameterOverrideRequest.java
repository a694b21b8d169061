/*
 * Wraps a request so that its parameters come from an override map, which is either parsed from a
 * query string or passed in, and optionally adds an attribute map. With inheritParams set, lookups
 * fall back to the wrapped request for names the map lacks; without it, the wrapped request's
 * parameters are hidden. Attribute reads check the own map first, and writes change that map only
 * for names it already holds.
 */
package edu.valtarix.web.spi;

import edu.valtarix.set.map.odb2524;
import edu.valtarix.set.odb153.odb3519;
import edu.valtarix.web.util.odb2695;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class ParameterOverrideRequest extends HttpServletRequestWrapper {
    /**
     * Maps each parameter name to a String[] of its values.
     */
    Map params;
    Map attributes;
    boolean inheritParams;
    public ParameterOverrideRequest(HttpServletRequest rawRequest,String params,boolean inheritParams) {
        super(rawRequest);
        this.params = odb2695.parseQueryString(params);
        this.attributes = null;
        this.inheritParams = inheritParams;
    }
    public ParameterOverrideRequest(HttpServletRequest rawRequest,Map params,boolean inheritParams) {
        super(rawRequest);
        odb2695.odb2753(params);
        this.params = params;
        this.attributes = null;
        this.inheritParams = inheritParams;
    }
    public ParameterOverrideRequest(HttpServletRequest rawRequest,String params,Map atts,boolean inheritParams) {
        super(rawRequest);
        this.params = odb2695.parseQueryString(params);
        this.attributes = atts;
        this.inheritParams = inheritParams;
    }
    public String getParameter(String name) {
        Object result = params.get(name);
        if(result!=null) {
            // Only the first value is returned, matching the servlet getParameter contract.
            return ((String[])result)[0];
        }
        return inheritParams?super.getParameter(name):null;
    }
    public String[] getParameterValues(String name) {
        String[] result =  (String[])params.get(name);
        if(result!=null) {
            return result;
        }
        return inheritParams?super.getParameterValues(name):null;
    }
    public Map getParameterMap() {
        // Inheriting with overrides returns odb2524.merge of the wrapped and override maps; not
        // inheriting returns the override map alone, or an empty map when there is none.
        return inheritParams?(params==null?super.getParameterMap():odb2524.merge(super.getParameterMap(),params)):
                        (params==null?Collections.EMPTY_MAP:params);
    }
    public Enumeration getParameterNames() {
        return new odb3519(getParameterMap().keySet().iterator());
    }

    public Object getAttribute(String name) {
        if(attributes!=null) {
            Object rv = attributes.get(name);
            // A null stored in the own map counts as absent and falls through to the wrapped
            // request.
            if(rv!=null) {
                return rv;
            }
        }
        return super.getAttribute(name);
    }
    public Enumeration getAttributeNames() {
        if(attributes==null) {
            return super.getAttributeNames();
        } else {
            Set names = new LinkedHashSet(attributes.keySet());
            // Own names come first; the LinkedHashSet drops a wrapped name that repeats one of
            // them.
            names.addAll(Collections.list(super.getAttributeNames()));
            return Collections.enumeration(names);
        }
    }
    public void removeAttribute(String name) {
        if(attributes!=null && attributes.containsKey(name)) {
            attributes.remove(name);
        } else {
            super.removeAttribute(name);
        }
    }
    public void setAttribute(String name,Object value) {
        // A name not already in the own map goes to the wrapped request, so this map never gains
        // keys; with map {a}, setAttribute("b", x) lands on the wrapped request.
        if(attributes!=null && attributes.containsKey(name)) {
            attributes.put(name,value);
        } else {
            super.setAttribute(name,value);
        }
    }
}
