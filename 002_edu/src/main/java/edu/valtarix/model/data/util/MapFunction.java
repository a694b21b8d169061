/*
 * Builds a map from its arguments: two or more arguments are read as alternating keys and values,
 * a single Map is returned as is, a single String is split on commas into alternating keys and
 * values, and any other single value becomes a one-entry map with a null value.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.model.data.odb6850;
import edu.valtarix.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MapFunction implements odb6850, Serializable {
    private static final long serialVersionUID = -5942120296346698309L;
    public static final MapFunction INSTANCE = new MapFunction();

    public Object invoke(Object target, Object args) {
        if (args == null) {
            return null;
        }
        Object[] params = (Object[]) args;
        int n = params.length;
        if (params.length <= 0) {
            return null;
        }
        if (n > 1) {
            // arguments are key/value pairs; a trailing key maps to null
            Map map = new HashMap((n + 1) / 2);
            int i = 0;
            // For {"a", 1, "b"}, n is 3: the loop puts a=1, stops at i = 2, and since i equals n -
            // 1 the lone key b maps to null.
            while (i < n - 1) {
                map.put(params[i], params[i + 1]);
                i += 2;
            }
            if (i == n - 1) {
                map.put(params[i], null);
            }
            return map;
        }
        else if (params[0] instanceof Map) {
            // The given map itself is returned, not a copy, so later changes to the result also
            // change the caller's map.
            return params[0];
        }
        else if (params[0] instanceof String) {
            // comma separated key/value pairs
            List list = StringUtils.stripedSplit(params[0].toString(), ',');
            if (list == null) {
                return null;
            }
            n = list.size();
            Map map = new HashMap((n + 1) / 2);
            int i = 0;
            while (i < n - 1) {
                map.put(list.get(i), list.get(i + 1));
                i += 2;
            }
            if (i == n - 1) {
                map.put(list.get(i), null);
            }
            return map;
        }
        else {
            Map map = new HashMap(1);
            map.put(params[0],null);
            return map;
        }
    }
}
