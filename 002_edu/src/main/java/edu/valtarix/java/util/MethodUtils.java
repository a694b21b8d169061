/*
 * Looks up and calls public methods by reflection. Lookups scan Class.getMethods, which includes
 * inherited public methods, and match by exact name, by name and parameter count, or by a
 * case-insensitive set or get name, while getMethods builds a name-to-method map for a prefix.
 * Calls go through invokeMethod, which runs Coercions.cast over the arguments, and then through
 * invokeExactMethod, which unwraps InvocationTargetException and hands the underlying exception to
 * Exceptions.source. The property helpers join one lookup with one such call.
 */
package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** 用法说明：
 * 方法，用来弥补java.lang.reflect.Method的不足，比如根据方法名查找方法
 * @有助于简化java.lang.reflect.Method的使用
 */
public class MethodUtils
{
    public static final Object[] NO_ARGS = new Object[0];
    public static final Class[] NO_TYPES = new Class[0];
    public static final Class[] STRING_TYPES = new Class[] { String.class };
    public static final String SET_PREFIX = "set";
    public static final String GET_PREFIX = "get";

    /**
     * Overloads are not told apart: the first public method with this exact name in getMethods
     * order is returned, and a null type or no match gives null.
     */
    public static Method getMethod(Class type, String name) {
        if (type == null) return null;
        Method[] methods = type.getMethods();
        int length = methods.length;
        for (int i = 0; i < length; i++) {
            Method method = methods[i];
            if (method.getName().equals(name)) return method;
        }
        return null;
    }

    /**
     * 根据对象类型和属性名查找其特定的写方法。
     * @param type
     * @param propertyName
     * @return 如果方法不存在，返回null
     */
    public static Method getPropertySetMethod(Class type, String propertyName) {
        if (type == null) return null;
        Method[] methods = type.getMethods();
        // For propertyName name the target is setname, which matches setName because the
        // comparison ignores case.
        String name = new StringBuffer(SET_PREFIX).append(propertyName).toString();
        int length = methods.length;
        for (int i = 0; i < length; i++) {
            Method method = methods[i];
            // Requiring exactly one parameter skips same-named methods of any other arity.
            if (method.getName().equalsIgnoreCase(name) &&
                    method.getParameterTypes().length == 1) {
                return method;
            }
        }
        return null;
    }

    /**
     * 根据对象类型和属性名查找其所对应的get方法
     * @param type
     * @param propertyName
     * @return 如果方法不存在，返回null
     */
    public static Method getPropertyGetMethod(Class type, String propertyName) {
        if (type == null) return null;
        Method[] methods = type.getMethods();
        String name = new StringBuffer(GET_PREFIX).append(propertyName).toString();
        int length = methods.length;
        for (int i = 0; i < length; i++) {
            Method method = methods[i];
            // Only zero-parameter get methods qualify; is-prefixed boolean getters are not found
            // by this lookup.
            if (method.getName().equalsIgnoreCase(name) &&
                    method.getParameterTypes().length == 0) {
                return method;
            }
        }
        return null;
    }

    /**
     * 设置对象的特定属性值，如果对象的属性的写方法不存在，则抛出异常。
     * @param o  必须不为空
     * @param propertyName  必须不为空
     * @param value
     */
    public static void setProperty(Object o, String propertyName, Object value) {
        // A null o fails here with NullPointerException; a missing setter is an error, unlike
        // getProperty, which only traces.
        Method method = getPropertySetMethod(o.getClass(), propertyName);
        if (method == null)
            throw Exceptions.code("java.CAN_err_no_property_set_method").param(propertyName).param(o);
        invokeMethod(o, method, new Object[] { value });
    }

    /**
     * 根据对象和属性名获取属性值，如果属性方法不存在，返回null.
     * @param o
     * @param propertyName
     * @return 如果对象的属性不存在，返回null, 而不抛出异常
     */
    public static Object getProperty(Object o, String propertyName) {
        Method method = getPropertyGetMethod(o.getClass(), propertyName);
        if (method == null) {
            // A missing getter is traced and yields null, so callers cannot tell an absent
            // property from one whose value is null.
            Debug.trace("java.CAN_no_property_get_method::" + propertyName + "," + o);
            return null;
        }
        return invokeMethod(o, method, NO_ARGS);
    }

    /**
     * Arity is the only overload filter; among same-named methods with paramCount parameters the
     * first in getMethods order wins.
     */
    public static Method getMethod(Class type, String name, int paramCount) {
        if (type == null) return null;
        Method[] methods = type.getMethods();
        int length = methods.length;
        for (int i = 0; i < length; i++) {
            Method method = methods[i];
            if (method.getName().equals(name) &&
                    method.getParameterTypes().length == paramCount) {
                return method;
            }
        }
        return null;
    }

    /** 根据名前缀x名的方法
     * 比如，为一个类的java bean属性设置值，你可以用prefix名前缀“set”来调用getMethods获取所有的
     * set方法。
     * @param prefix 前缀已经是小写字母了
     * @param lowcase true: 名全部转化为小写字母
     * @param keepPrefix true: 保留名前面的前缀; false: 去掉名前面的前缀
     * @param paramCount 参数个数，小于0时不限制
     * @return 非常重要的返回结果，Key是名字，value是方法
     */
    public static Map getMethods(Class clslvl, String prefix,
            boolean lowcase, boolean keepPrefix, int paramCount) {
        // @由于跟据前缀检索不一定能够检索到唯一的方法，因此不能象java lang reflect method那样返回单一方法的，只能返回多个
        if (clslvl == null) return null;
        // Without lowcase, prefix and method names are compared case-sensitively.
        if (lowcase) {
            prefix = prefix.toLowerCase();
        }
        // @差异性，涉及到namespace的命名，因此必须采用map结构
        Map returnMap = new HashMap();
        Method[] methodArray = clslvl.getMethods();
        int length = methodArray.length;
        for (int i = 0; i < length; ++i) {
            Method method = methodArray[i];
            // A negative paramCount disables the arity filter.
            if (paramCount >= 0) {
                if (method.getParameterTypes().length != paramCount) continue;
            }
            String qualifiedName = method.getName();
            if (lowcase) {
                qualifiedName = qualifiedName.toLowerCase();
            }
            // Example with prefix get, lowcase true and keepPrefix false: getName becomes getname,
            // matches, and is stored under the key name.
            boolean contains = qualifiedName.startsWith(prefix);
            if (contains) {
                if (keepPrefix) {
                    // HashMap.put replaces, so on a duplicate key, such as two overloads when
                    // paramCount is negative, the later method in getMethods order is kept and an
                    // error trace names the key and class.
                    Object old = returnMap.put(qualifiedName, method);
                    if (old != null) {
                        Debug.traceErr(
                                "java.CAN_err_duplicate_method"
                                        + "::"
                                        + qualifiedName
                                        + ","
                                        + clslvl);
                    }
                } else {
                    Object old = returnMap.put(qualifiedName.substring(prefix.length()), method);
                    if (old != null) {
                        Debug.traceErr(
                                "java.CAN_err_duplicate_method"
                                        + "::"
                                        + qualifiedName
                                        + ","
                                        + clslvl);
                    }
                }
            }
        }
        return returnMap;
    }

    public static Object invokeExactMethod(Object o, Method method, Object[] args) {
        try {
            // @特别注意，一定要开放接口
            method.setAccessible(true);
            return method.invoke(o, args);
        } catch (InvocationTargetException castException) {
            // The exception thrown by the called method itself, not its reflective wrapper, is
            // passed to Exceptions.source.
            throw Exceptions.source(castException.getTargetException());
        } catch (IllegalAccessException ex) {
            throw Exceptions.source(ex);
        }
    }

    public static Object invokeExactMethod(
        Object o,
        String methodName,
        Class[] typeArray,
        Object[] args) {
        try {
            // This form needs an exact public signature, skips Coercions.cast and does not call
            // setAccessible.
            Method method = o.getClass().getMethod(methodName, typeArray);
            return method.invoke(o, args);
        } catch (NoSuchMethodException nsmex) {
            throw Exceptions.source(nsmex);
        } catch (InvocationTargetException castException) {
            throw Exceptions.source(castException.getTargetException());
        } catch (IllegalAccessException ex) {
            throw Exceptions.source(ex);
        }
    }

    public static Object invokeMethod(Object o, Method method, Object[] args) {
        // The declared parameter types and the argument array go to Coercions.cast before the
        // call; the same array is then passed on to invoke.
        Coercions.cast(method.getParameterTypes(), args);
        return invokeExactMethod(o, method, args);
    }

    public static Object invokeMethod(Object o, Method method) {
        // With no arguments there is nothing to coerce, so this goes straight to invokeExactMethod
        // with NO_ARGS.
        return invokeExactMethod(o, method, NO_ARGS);
    }

    /**
     * @return Object.
     */
    public static Object invokeMethod(
        Object o,
        String methodName) {
        Debug.check(o);
        Debug.check(methodName);
        try {
            Method method = o.getClass().getMethod(methodName, NO_TYPES);
            return method.invoke(o, NO_ARGS);
        } catch (NoSuchMethodException nsmex) {
            throw Exceptions.source(nsmex);
        } catch (InvocationTargetException castException) {
            throw Exceptions.source(castException.getTargetException());
        } catch (IllegalAccessException ex) {
            throw Exceptions.source(ex);
        }
    }

    /**
     * @$非常方便，有了这个调用前无需在调用者的前面控制参数转化的问题.
     */
    public static Object invokeMethod(
        Object o,
        String methodName,
        Object[] args) {
        // A null args array selects the zero-parameter form above; otherwise the arity comes from
        // args.length, so among overloads of equal arity the first found is called. An empty array
        // takes this lookup path with arity 0 and still passes through the cast step.
        if (args == null) return invokeMethod(o, methodName);
        Method method = getMethod(o.getClass(), methodName, args.length);
        if (method == null)
            throw Exceptions.code("java.CAN_err_no_method").param(methodName);
        return invokeMethod(o, method, args);
    }
}
