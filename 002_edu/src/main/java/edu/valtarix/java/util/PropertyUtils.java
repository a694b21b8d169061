/*
 * Gives case-insensitive bean property access, including dotted paths through Maps and ITreeNode
 * objects. For each class, read and write methods are gathered once into maps keyed by the
 * lowercased name without its get, is or set prefix, and kept in a PropertyInfo inside a
 * synchronized WeakHashMap keyed by Class. Lookups lowercase the requested name and throw
 * DataException when it is absent; values are then applied through MethodUtils.
 */
package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.util.DataException;
import edu.valtarix.model.tree.ITreeNode;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * @idea 同样，更加彻底的做法是完全将Reflection的功能集成在这里，OK?
 * @这里寻求解耦的问题，利用反射实现各部件之间的装配和解耦.
 */
public class PropertyUtils
{
    /**
     * Weak keys let an entry disappear once its Class is no longer strongly reachable; each single
     * map call is synchronized.
     */
    static Map cache = Collections.synchronizedMap(new WeakHashMap());
    /**
     * Although an instance method, it empties the static cache for all classes, and the maps are
     * rebuilt on the next lookup.
     */
    public void clearCache()
    {
        cache.clear();
    }
    final static String GET_PREFIX   = "get";
    final static String SET_PREFIX   = "set";
    final static String IS_PREFIX    = "is";

    /**
     * 根据属性的get方法get对应的属性值
     */
    public static Object getProperty(Object o, Method method) {
        return MethodUtils.invokeMethod(o, method);
    }

    public static void setProperty(
        Object o,
        Method method,
        Object value) {
        Object[] args = new Object[] { value };
        MethodUtils.invokeMethod(o, method, args);
    }

    public static void setProperty(Object o, String propertyName, Object value) {
        // getWriteMethod throws DataException for an unknown name, so a null method never reaches
        // the call.
        Method method = getWriteMethod(o, propertyName);
        setProperty(o, method, value);
    }

    /**
     *
     * @param o Map|ITreeNode|Object
     * @param propertyName
     * @return
     */
    public static Object getNestedProperty(Object o, String propertyName) {
        // @解决PropertyAccessor中嵌套的功能
        int pos = propertyName.indexOf('.');
        // Only a dot after the first character splits the path; a leading dot leaves the whole
        // name to the single-segment branch. Example: a.b.c on a Map reads key a, then recurses on
        // that value with b.c.
        if (pos > 0) {
            Object subObj = null;
            if (o instanceof Map) {
                Map map = (Map) o;
                subObj = map.get(propertyName.substring(0, pos));
            }
            else if (o instanceof ITreeNode) {
                // A tree node is handed the full remaining dotted path, not just the first
                // segment, and resolves the rest itself.
                return ((ITreeNode)o).getAttribute(propertyName);
            }
            else {
                // A bean without a getter for this segment throws DataException, while a missing
                // Map key only yields null.
                subObj =
                    getProperty(o, propertyName.substring(0, pos));
            }
            // A null intermediate value ends the walk with null instead of failing on the next
            // segment.
            if (subObj == null) return null;
            else return getNestedProperty(subObj, propertyName.substring(pos + 1));
        }
        else {
            // The last segment is looked up with get on a Map, as an attribute on a tree node, and
            // through a reflective getter otherwise.
            if (o instanceof Map) return ((Map) o).get(propertyName);
            if (o instanceof ITreeNode) return ((ITreeNode) o).getAttribute(propertyName);
            return getProperty(o, propertyName);
        }
    }

    public static Object getProperty(Object o, String propertyName) {
        Method method = getReadMethod(o, propertyName);
        return getProperty(o, method);
    }

    /**
     * @param o
     * @param propertyName
     * @return
     */
    public static Method getWriteMethod(Object o, String propertyName) {
        propertyName = propertyName.toLowerCase();
        Map map = cachedWriteMethods(o.getClass());
        Method method = (Method)map.get(propertyName);
        if (method == null)
            throw new DataException("java.CAN_err_no_write_property").param(o).param(propertyName);
        return method;
    }

    public static Method getReadMethod(Object o, String propertyName) {
        //@只要确保在结构没有发生本质变化的时候，运行结果具有确定性即可.
        Debug.check(o);
        Debug.check(propertyName);
        propertyName = propertyName.toLowerCase();
        Map map = cachedReadMethods(o.getClass());
        Method method = (Method)map.get(propertyName);
        if (method == null)
            throw new DataException("java.CAN_err_no_read_property").param(o).param(propertyName);
        return method;
    }

    static Map readMethods(Class clslvl) {
        // Both maps keep only zero-parameter methods. Because is-methods are merged last, isActive
        // replaces getActive under the key active; getClass from Object makes class readable on
        // every type.
        Map map = MethodUtils.getMethods(clslvl, GET_PREFIX, true, false, 0);
        Map map2 = MethodUtils.getMethods(clslvl, IS_PREFIX, true , false, 0);
        // getMethods gives null only for a null class; the fallback and EMPTY_MAP keep the result
        // non-null.
        if (map == null )
            map = map2;
        else if (map2 != null)
            map.putAll(map2);
        if (map == null) map = Collections.EMPTY_MAP;
        return map;
    }

    public static Map cachedReadMethods(Class clslvl) {
        // One PropertyInfo holds both maps, and an entry created by cachedWriteMethods has no read
        // map yet, so the null check below fills it in lazily; the write side does the same in
        // reverse.
        PropertyInfo info = (PropertyInfo)cache.get(clslvl);
        Map map = null;
        if (info == null) {
            map = readMethods(clslvl);
            info = new PropertyInfo();
            info.setReadMethods(map);
            cache.put(clslvl, info);
        }

        map = info.getReadMethods();
        if (map == null) {
            map = readMethods(clslvl);
            info.setReadMethods(map);
        }
        return map;
    }

    static Map writeMethods(Class clslvl) {
        // Only single-parameter set methods are kept, keyed by lowercased name without set.
        return MethodUtils.getMethods(clslvl, SET_PREFIX, true, false, 1);
    }

    public static Map cachedWriteMethods(Class clslvl) {
        PropertyInfo info = (PropertyInfo)cache.get(clslvl);
        Map map = null;
        if (info == null) {
            map = writeMethods(clslvl);
            info = new PropertyInfo();
            info.setWriteMethods(map);
            cache.put(clslvl, info);
        }

        map = info.getWriteMethods();
        if (map == null) {
            map = writeMethods(clslvl);
            info.setWriteMethods(map);
        }
        return map;
    }

    public static Method[] writeMethods(Class type, String[] properties)
    {
        Map map = cachedWriteMethods(type);
        int length = properties.length;
        Method[] methods = new Method[length];
        for (int i = 0; i < length; i++) {
            // The result array is index-aligned with properties; the first name without a setter
            // throws, and no array is returned.
            String name = properties[i].toLowerCase();
            Method method = (Method)map.get(name);
            if (method == null)
                // @be improved for complex type
                // setter不存在的情况下，我们可以定义Adder和Initializer？
                throw new DataException("java.CAN_err_no_write_property").param(type).param(properties[i]);
            methods[i] = method;
        }
        return methods;
    }

    public static void setProperties(Object o, Map Values) {
        setProperties(o, Values, false, false);
    }

    /**
     * 设置属性，属性名不区分大小写，@bug???
     *
     * @param o
     * @param Values
     */
    public static void setProperties(
        Object o,
        Map Values,
        boolean useCache,
        boolean allowFail) {
        Class type = o.getClass();
        if (Values == null || Values.isEmpty()) return;
        // @change all to lowcase like ignorecase
        Map map;
        // Without useCache the setter map is rebuilt by reflection on every call.
        if (useCache) map = cachedWriteMethods(type);
        else
            map = writeMethods(type);
        if (map == null || map.isEmpty()) {
            if (allowFail) return;
            else
                throw Exceptions.code("java.CAN_err_no_write_property").param(type);
        }
        Iterator iter = Values.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = entry.getKey().toString().toLowerCase();
            Method method = (Method) map.get(key);
            if (method == null) {
                // With allowFail, unknown keys are skipped; otherwise the first unknown key throws
                // after the entries iterated before it, in the iteration order of Values, have
                // already been set.
                if (allowFail) {}
                else
                    throw Exceptions.code("java.CAN_err_no_write_property").param(type).param(key);
            }
            else {
                // Each value goes through MethodUtils.invokeMethod, so Coercions.cast is applied
                // to it before the setter runs.
                setProperty(o, method, entry.getValue());
            }
        }
    }
}
