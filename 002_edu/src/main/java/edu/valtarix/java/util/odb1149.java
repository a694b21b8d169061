package edu.valtarix.java.util;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Bean property access by name, ignoring case: PropertyUtils.
 */
public class odb1149 extends PropertyUtils
{
    /**
     * Reads a dotted property path, e.g. "a.b".
     */
    public static Object odb1155(Object o, String propertyName) {
        return getNestedProperty(o, propertyName);
    }

    /**
     * Sets every value of the map on the property of the same name.
     */
    public static void odb2402(Object o, Map values, boolean useCache, boolean allowFail) {
        setProperties(o, values, useCache, allowFail);
    }

    /**
     * The setters of a class: lowercased property name to method.
     */
    public static Map odb2403(Class type) {
        return cachedWriteMethods(type);
    }

    /**
     * The setters for the given properties, in their order.
     */
    public static Method[] odb2403(Class type, String[] properties) {
        return writeMethods(type, properties);
    }
}
