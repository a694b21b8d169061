package edu.valtarix.java.util;

import java.util.Map;

/**
 * Fills bean properties from a map, through PropertyUtils.
 */
public class BeanPropertyUtils extends PropertyUtils
{
    /**
     * Sets every value of the map on the property of the same name, ignoring case; unknown names
     * throw unless allowFail is set.
     */
    public static void populate(Object o, Map values, boolean useCache, boolean allowFail) {
        setProperties(o, values, useCache, allowFail);
    }
}
