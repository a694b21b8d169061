package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.util.StringUtils;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 类装载相关的功能.
 * 
 *               all                --->    All supported routines
 *                |--- getConstants             --->    Get constants for a class
 *                |--- isInstanceof             --->    String-version of instanceof operator
 *                |--- isSubclass               --->    Return true if a is subclass of b
 *                |
 *                |-----------------------------------------------
 *                |--- stringToClass             --->    String-->class
 *                |--- stringToObject            --->    String-->class->object
 *                |
 *                |-----------------------------------------------
 *                |--- classNameToFile           --->    Convert a class name to a file path
 *                |--- fileNameToClass           --->    Convert a class file name to a class
 *                |--- classPathSeparator        --->    Path-separator used in class path
 *                |--- getClassPath              --->    Get all paths in class path
 *                |
 *                |-----------------------------------------------
 *                |--- isArray                   --->   Return true if parameter is an array.
 * 
 * </pre>
 */
public class ClassUtils
{

    /**
     * String-version of instanceof operator
     */
    public static boolean isInstanceof(Object obj, String className)
    {
        // A null object is never an instance, just as with the instanceof operator.
        if (obj == null)
            return false;

        Class clazz = null;
        // A class that cannot be loaded is traced and answered as false instead of thrown.
        try
        {
            clazz = stringToClass(className);
        }
        catch (Exception e)
        {
            Debug.trace(e);
            return false;
        }
        return clazz.isInstance(obj);
    }

    /**
     * Get constants for a class
     * 
     * @param clazz
     * @return Map<String, Object>, Constant name to value.
     */
    public static Map getConstants(Class clazz)
    {
        Debug.check(clazz);
        Map map = new HashMap();
        // getFields returns public fields only, inherited ones included; the test below narrows
        // them to public static final constants.
        Field[] fields = clazz.getFields();
        int n = fields.length;
        for (int i = 0; i < n; i++)
        {
            Field f = fields[i];
            int mod = f.getModifiers();
            if (Modifier.isPublic(mod)
                    && Modifier.isFinal(mod)
                    && Modifier.isStatic(mod))
            {
                String name = f.getName();
                try
                {
                    // A null receiver is enough here because only static fields reach this line. A
                    // field that cannot be read is left out of the map.
                    Object value = f.get(null);
                    map.put(name, value);
                }
                catch (IllegalAccessException e)
                {
                }
            }
        }
        return map;
    }

    public static String[] getStringConstants(Class clazz)
    {
        Map constants = getConstants(clazz);
        if (constants == null)
            return null;
        Iterator iterator = constants.values().iterator();
        while (iterator.hasNext())
        {
            // Removing through the values iterator drops the whole entry from the map. The
            // resulting array follows HashMap order, which is unspecified.
            if (!(iterator.next() instanceof String))
                iterator.remove();
        }
        return (String[]) constants.values().toArray(new String[0]);
    }

    public static String[] getNumberConstantNames(Class clazz)
    {
        Map constants = getConstants(clazz);
        if (constants == null)
            return null;
        Iterator iterator = constants.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Field.get boxes primitive constants, so int or double constants count as Number and
            // keep their names.
            if (!(entry.getValue() instanceof Number))
                iterator.remove();
        }
        return (String[]) constants.keySet().toArray(new String[0]);
    }

    public static List stringToClass(List names)
    {
        // A null or empty list gives null, not an empty list. One unloadable name throws for the
        // whole list.
        if (names == null || names.size() <= 0)
            return null;

        int n = names.size();
        List result = new ArrayList(n);
        for (int i = 0; i < n; i++)
        {
            String className = (String) names.get(i);
            result.add(stringToClass(className));
        }
        return result;
    }

    /**
     * 根据字符串指定的类名称，返回相关的类。 类必须是可以当前的类装载器或通过Class.getName()调用返回
     * 
     * @param context
     * @param className
     * @return the class loaded.
     */
    public static Class stringToClass(Class context, String className)
    {
        // The context class's loader is tried first. A null loader, as for bootstrap classes, or
        // any load failure falls back to the general lookup.
        if (context != null)
        {
            ClassLoader loader = context.getClassLoader();
            if (loader != null)
            {
                try
                {
                    return loader.loadClass(className);
                }
                catch (Exception e)
                {
                }
            }
        }
        return stringToClass(className);
    }

    public static Class stringToClass(String className)
    {
        try
        {
            // Class.forName resolves through the loader of ClassUtils itself. The thread context
            // loader is the fallback, and only its failure is reported as the cause.
            return Class.forName(className);
        }
        catch (Exception e)
        {
            try
            {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                return loader.loadClass(className);
            }
            catch (Exception e1)
            {
                throw Exceptions.code("java.CAN_err_load_class").cause(e1).param(className);
            }
        }
    }

    /**
     * 实例化指定的类，用这个class new一个对象并返回. 类必须提供一个缺省实现的构造函数
     */
    public static Object classToObject(Class clazz)
    {
        Object obj = null;

        try
        {
            // Needs an accessible no-argument constructor; every failure is rethrown through
            // Exceptions.source.
            obj = clazz.newInstance();
        }
        catch (Exception e)
        {
            throw Exceptions.source(e);
        }
        return obj;
    }

    /**
     * Get a constructor for a class which accepts a parameter. The real type of
     * parameter is same with the given argument.
     * 
     * @param clazz
     * @param arg
     * @return Constructor, or null if failed.
     */
    public static Constructor getConstructor(Class clazz, Object arg)
    {
        Debug.check(clazz);
        Constructor[] constructors = clazz.getConstructors();
        int n = constructors.length;
        // Picks the first public one-argument constructor whose parameter accepts arg, in
        // getConstructors order. A null arg takes the first one-argument constructor. A primitive
        // parameter never matches, because isInstance is false for primitive classes.
        for (int i = 0; i < n; i++)
        {
            Constructor constructor = constructors[i];
            Class[] types = constructor.getParameterTypes();
            if (types.length != 1)
                continue;
            if (arg == null)
                return constructor;
            if (types[0].isInstance(arg))
                return constructor;
        }
        return null;
    }

    /**
     * Call a constructor to instantiate a object
     * 
     * @param clazz
     * @param arg
     * @return Object
     */
    public static Object classToObject(Class clazz, Object arg)
    {
        Debug.check(clazz);
        Constructor constructor = getConstructor(clazz, arg);
        if (constructor == null)
            throw Exceptions.code("java.CAN_err_no_proper_constructor").param(clazz).param(arg);
        try
        {
            return constructor.newInstance(arg);
        }
        catch (InvocationTargetException e)
        {
            // Unwrapped so that callers see the constructor's own exception.
            throw Exceptions.source(e.getTargetException());
        }
        catch (Exception e)
        {
            throw Exceptions.source(e);
        }
    }

    /**
     * 利用类名，实例化一个对象, 类必须提供一个缺省实现的构造函数
     * 
     * @param className
     * @return the instance of the class.
     */
    public static Object stringToObject(String className)
    {
        Class clazz = stringToClass(className);
        Object obj = null;

        try
        {
            obj = clazz.newInstance();
        }
        catch (Exception e)
        {
            throw Exceptions.source(e);
        }
        return obj;
    }

    public static Class[] getClass(Object[] args)
    {
        // The result lines up with args by index; a null element yields a null type. args itself
        // must not be null.
        Class[] clazz = new Class[args.length];
        int n = args.length;
        for (int i = 0; i < n; i++)
        {
            Object obj = args[i];
            if (obj == null)
                clazz[i] = null;
            else
                clazz[i] = obj.getClass();
        }
        return clazz;
    }

    public static boolean isSubclass(Class a, Class b)
    {
        // Two nulls count as a subclass pair because they are identical.
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        Class x = a;
        while (x != null)
        {
            if (x == b)
                return true;
            // For an interface target, each interface's super-interfaces are searched recursively.
            // For example, ArrayList reaches Collection through List.
            if(b.isInterface())
            {
                Class[] interfaces = x.getInterfaces();
                for(int i=0;i<interfaces.length;i++)
                {
                    if(isSubclass(interfaces[i],b))
                        return true;
                }
            }
            x = x.getSuperclass();
        }
        return false;
    }

    /**
     * Return true if parameter is an array.
     * 
     * @param obj
     * @return true if parameter is an array.
     */
    public static boolean isArray(Object obj)
    {
        if (obj == null)
            return false;
        return obj.getClass().isArray();
    }

    /**
     * Convert a class name to a file path
     * 
     * @param className
     * @return String
     */
    public static String classNameToFile(String className)
    {
        // For example, "a.b.C" becomes "a/b/C.class"; a nested class keeps its '$'.
        return className.replace('.', '/') + ".class";
    }

    /**
     * Convert a class file name to a class
     * 
     * @param s
     *            the file path, relative to class path.
     */
    public static String fileNameToClass(String s)
    {
        String result = "";
        result = s.replace('/', '.');
        // For example, "a/b/C.class" becomes "a.b.C". Taking the index from s works because
        // replace keeps the length. A name without ".class" makes indexOf return -1 and substring
        // throw.
        result = result.substring(0, s.indexOf(".class"));
        return result;
    }

    /**
     * Get the path separator of operating system, used in class path.
     * 
     * @return String
     */
    public static String classPathSeparator()
    {
        return File.pathSeparator;
    }

    /**
     * Get all paths in class path
     * 
     * @return String[]
     */
    public static String[] getClassPath()
    {
        String classPath = System.getProperty("java.class.path");
        // The separator is File.pathSeparator, ";" on Windows and ":" elsewhere.
        return StringUtils.split(classPath, classPathSeparator());
    }

    /**
     * 根据类名称，返回类内部的方法的名字。
     */
    public static String[] getMethodNames(String className)
    {
        Class clazz = stringToClass(className);
        return getMethodNames(clazz);
    }

    public static String[] getMethodNames(Class clazz)
    {
        // Covers public methods, inherited ones included. Overloads repeat a name.
        Method[] methods = clazz.getMethods();
        String[] names = new String[methods.length];
        int n = methods.length;
        for (int i = 0; i < n; i++)
        {
            names[i] = methods[i].getName();
        }
        return names;
    }

    /**
     * Constructor for ClassUtils
     */
    public ClassUtils()
    {
        super();
    }

}
