package edu.valtarix.java.util;

import java.util.Map;

/**
 * Bean helpers that set properties by name, ignoring case, through the cached setters of
 * PropertyUtils.
 */
public class BeanUtils
{
    /**
     * The writable properties of a class: lowercased property name to its setter.
     */
    public static Map getPropertyMap(Class type)
    {
        return PropertyUtils.cachedWriteMethods(type);
    }

    /**
     * Sets each value of vars on the bean property of the same name; names without a setter are
     * skipped.
     */
    public static void populateBean(Object bean, Map vars)
    {
        PropertyUtils.setProperties(bean, vars, true, true);
    }

    /**
     * Sets one property; throws when the bean has no setter of that name.
     */
    public static void setProperty(Object bean, String propertyName, Object value)
    {
        PropertyUtils.setProperty(bean, propertyName, value);
    }
}
