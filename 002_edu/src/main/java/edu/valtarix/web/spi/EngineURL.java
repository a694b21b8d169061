/*
 * Holds a set of odb2406 paths (view, engine, back, redirect and base) plus an ordered list of
 * query parameters, and combines them into URLs. Parameters are stored as two-element String
 * arrays of key and value, so a key may appear in several rows. appendParam adds rows, removeParam
 * drops every row for a key, and replaceParam does both. getPush and getPull append the whole
 * parameter list to the engine or view path. The "$ops" parameter holds a string of
 * single-character flags.
 */
package edu.valtarix.web.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.StringUtils;
import edu.valtarix.web.WebConstants;
import edu.valtarix.web.odb2404;
import edu.valtarix.web.util.odb2695;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EngineURL implements odb2404, Serializable, WebConstants {
    private static final long serialVersionUID = -297054509952611267L;


    public String getContextPath() {
        return base.getContextPath();
    }

    public String getOps() {
        return getParam("$ops");
    }

    /**
     * Prepends ops to the current flags, then keeps the first occurrence of each character and
     * drops any that appear in excludeOps. Example: current "bcd", ops "ab" and excludeOps "c"
     * give "abbcd", which becomes "abd". With no current flags, ops is stored as given and
     * excludeOps is not applied. If the result is null, the parameter is removed.
     */
    public odb2404 updateOps(String ops, String excludeOps) {
        if (ops == null && excludeOps == null)
            return this;
        String s = getOps();
        if (s != null) {
            StringBuffer buf = new StringBuffer();
            s = ops == null ? s : (ops + s);
            int n = s.length();
            for (int i = 0; i < n; i++) {
                if (buf.toString().indexOf(s.charAt(i)) < 0) {
                    if (excludeOps != null) {
                        if (excludeOps.indexOf(s.charAt(i)) < 0)
                            buf.append(s.charAt(i));
                    } else
                        buf.append(s.charAt(i));
                }
            }
            s = buf.toString();
        } else {
            s = ops;
        }
        if (s == null)
            removeParam("$ops");
        else
            replaceParam("$ops", s);
        return this;
    }

    /**
     * Returns true only when every character of charOp appears among the flags, in any order. For
     * flags "abd", "da" gives true and "ac" gives false.
     */
    public boolean containsOp(String charOp) {
        if (charOp == null || charOp.length() <= 0)
            return false;
        String s = getOps();
        if (s == null)
            return false;
        int n = charOp.length();
        for (int i = 0; i < n; i++) {
            if (s.indexOf(charOp.charAt(i)) < 0)
                return false;
        }
        return true;
    }

    /**
     * Returns the value of the first row with the key, so later rows for a repeated key are not
     * seen here.
     */
    public String getParam(String key) {
        if (params == null)
            return null;
        int n = params.size();
        for (int i = 0; i < n; i++) {
            String[] row = (String[]) params.get(i);
            if (row[0].equals(key))
                return row[1];
        }
        return null;
    }

    public void setRedirect(odb2406 redirect_path) {
        this.redirect = redirect_path;
    }

    public void setBack(odb2406 back_path) {
        this.goback = back_path;
    }

    public String getEncoding() {
        return encoding;
    }

    public static Map parseQueryString(String s, String encoding) {
        return odb2695.parseQueryString(s, encoding);
    }

    public static String buildQueryString(Map queryMap, String encoding) {
        return odb2695.odb2751(queryMap, encoding);
    }

    /**
     * Builds a JSON-like object literal from the rows, skipping null keys and writing null values
     * as empty strings, with both parts passed through StringUtils.escape. Example: rows (a,1) and
     * (b,null) give {"a":"1","b":""}. A repeated key produces repeated properties.
     */
    public static String paramsToJsMap(List params) {
        if (params == null || params.isEmpty())
            return "{}";
        StringBuffer sb = new StringBuffer();
        sb.append('{');
        int n = params.size();
        // hasPrev places commas only between pairs actually written, so a skipped row leaves no
        // stray comma.
        boolean hasPrev = false;
        for (int i = 0; i < n; i++) {
            String[] row = (String[]) params.get(i);
            if (row[0] == null)
                continue;
            if (hasPrev)
                sb.append(',');
            sb.append('"').append(
                    StringUtils.escape(Coercions.toString(row[0], "")))
                    .append('"').append(':');
            sb.append('"').append(
                    StringUtils.escape(Coercions.toString(row[1], "")))
                    .append('"');

            hasPrev = true;
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Passes the encoding to each path already set. Paths assigned later through the setters are
     * plain field stores and do not receive it.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
        if (view != null) {
            view.setEncoding(encoding);
        }
        if (odb1315 != null) {
            odb1315.setEncoding(encoding);
        }
        if (goback != null) {
            goback.setEncoding(encoding);
        }
        if (redirect != null) {
            redirect.setEncoding(encoding);
        }
        if (base != null) {
            base.setEncoding(encoding);
        }
    }

    public EngineURL() {

    }

    public void setBase(odb2406 base) {
        this.base = base;
    }

    /**
     * Returns the result of copy() rather than the stored field, or null when no engine path is
     * set.
     */
    public odb2406 getEngine() {
        if (odb1315 == null)
            return null;
        return odb1315.copy();
    }

    public void setEngine(odb2406 engine) {
        this.odb1315 = engine;
    }

    public odb2406 getView() {
        if (this.view == null)
            return null;
        return this.view.copy();
    }

    public void setView(odb2406 view) {
        this.view = view;
    }

    /**
     * Returns the stored list itself, which is null until a row is added or setParams is called.
     */
    public List getParams() {
        return params;
    }

    public void setParams(List params) {
        this.params = params;
    }

    public odb2404 replaceParams(Map params) {
        if (params != null && !params.isEmpty()) {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                replaceParam((String) entry.getKey(), entry.getValue());
            }
            return this;
        } else {
            return this;
        }

    }

    /**
     * Parses with the odb2695 overload that takes no encoding, unlike parseQueryString above. A
     * null or empty string changes nothing.
     */
    public odb2404 replaceQueryString(String queryString) {
        if (queryString != null && queryString.length() > 0) {
            Map params = odb2695
                    .parseQueryString(queryString);
            return replaceParams(params);
        }
        return this;
    }

    /**
     * A null value is stored as an empty string rather than dropping the key. All rows for the key
     * are removed first, so replacing with a collection leaves one row per element.
     */
    public odb2404 replaceParam(String key, Object value) {
        if (key == null || key.length() <= 0)
            return this;
        if (value == null)
            value = "";
        removeParam(key);
        appendParam(key, value);
        return this;
    }

    /**
     * Removes every row with the key, not only the first, using the iterator, which allows removal
     * during the walk.
     */
    public odb2404 removeParam(String key) {
        if (this.params == null)
            return this;
        Iterator iterator = params.iterator();
        while (iterator.hasNext()) {
            String[] row = (String[]) iterator.next();
            if (row[0].equals(key)) {
                iterator.remove();
            }
        }
        return this;
    }

    /**
     * Collections and object arrays are flattened recursively, nested ones included, into one row
     * per leaf element, and an empty collection adds nothing. Example: key "x" with a list holding
     * 1 and a list of 2 and 3 adds the rows x=1, x=2 and x=3.
     */
    public odb2404 appendParam(String key, Object value) {
        if (key == null || key.length() <= 0)
            return this;
        if (value instanceof Collection) {
            Iterator iterator = ((Collection) value).iterator();
            while (iterator.hasNext()) {
                appendParam(key, iterator.next());
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            int i = 0;
            for (int n = array.length; i < n; i++) {
                appendParam(key, array[i]);
            }
        } else {
            addRow(key, value);
        }
        return this;
    }

    /**
     * Creates the list on first use and stores the value's toString() result.
     */
    void addRow(String key, Object value) {
        if (value == null)
            value = "";
        if (params == null)
            params = new ArrayList();
        params.add(new String[] { key, value.toString() });
    }

    /**
     * Throws when no engine path is set. Otherwise every parameter row is appended to the result
     * of copy() through appendList.
     */
    public odb2406 getPush() {
        if (odb1315 == null)
            throw Exceptions
                    .code("web.CAN_err_no_engine_path");
        return odb1315.copy().appendList(params);
    }

    /**
     * Works like getPush, but over the view path, and throws when no view path is set.
     */
    public odb2406 getPull() {
        if (view == null)
            throw Exceptions
                    .code("web.CAN_err_no_view_path");
        return view.copy().appendList(params);
    }

    public odb2406 getBack() {
        if (goback == null)
            return null;
        return goback.copy();
    }

    public odb2406 getRedirect() {
        if (redirect == null)
            return null;
        return redirect.copy();
    }

    /**
     * Falls back to a new PageURL with an empty path instead of null, unlike getBack and
     * getRedirect.
     */
    public odb2406 getBase() {
        if (base == null)
            return new PageURL("");
        return base.copy();

    }

    odb2406 view;
    /**
     * The path read by getEngine and getPush and assigned by setEngine.
     */
    odb2406 odb1315;

    odb2406 goback;
    odb2406 redirect;
    odb2406 base;
    /**
     * String[2] rows of key and value, kept in insertion order.
     */
    List params;
    String encoding;

}
