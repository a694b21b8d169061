/*
 * Copies maps, lists and single values, cloning only what implements ICloneable. A collection that
 * is itself ICloneable clones itself; otherwise isSingleton checks whether any element is
 * ICloneable. If none is, the input comes back unchanged when noClone is true, or as a shallow
 * HashMap or ArrayList copy when it is false. If some are, each value of a new copy is replaced by
 * clone(Object).
 */
package edu.valtarix.global.util;

import edu.valtarix.global.ICloneable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloneUtils {

    public static Map clone(Map map, boolean noClone) throws CloneNotSupportedException {
        if (map == null) return null;
        if (map instanceof ICloneable) return(Map) ((ICloneable)map).clone();
        if (isSingleton(map.values())) return (noClone ? map : new HashMap(map));
        map = new HashMap(map);
        for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Object value = clone(entry.getValue());
            entry.setValue(value);
        }
        return map;
    }

    public static boolean isSingleton(Collection col) {
        if (col == null) return true;
        if (col instanceof ICloneable) return false;
        for (Iterator i = col.iterator(); i.hasNext();) {
            if (i.next() instanceof ICloneable) return false;
        }
        return true;
    }

    /**
     * Arrays get a shallow copy. Other non-ICloneable values come back as the same reference,
     * because cloning a one-element array copies the reference, not the object.
     */
    public static Object clone(Object obj) throws CloneNotSupportedException {
        if (obj == null) return null;
        if (obj instanceof ICloneable) return ((ICloneable)obj).clone();
        if (obj instanceof Object[]) return ((Object[])obj).clone();
        Object buf[] = { obj };
        return buf.clone()[0];
    }

    public static List clone(List list, boolean noClone) throws CloneNotSupportedException {
        if (list == null) return null;
        if (list instanceof ICloneable) return (List) ((ICloneable)list).clone();
        if (isSingleton(list)) return (noClone ? list : new ArrayList(list));
        list = new ArrayList<Object>(list);
        for (int i = 0, n = list.size(); i < n; i++) {
            Object value = clone(list.get(i));
            list.set(i, value);
        }
        return list;
    }

}
