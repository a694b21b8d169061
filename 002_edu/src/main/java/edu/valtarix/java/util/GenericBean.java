/*
 * Wraps a bean through Spring's BeanWrapperImpl and adds reflective field access, lists of
 * property names, bulk reads and copies, and field-by-field cloning. Field methods walk the class
 * chain from the wrapped class up to Object and reach private fields. Property methods go through
 * Spring's property paths. Values set through this wrapper pass through the overridden
 * convertIfNecessary, which handles dates, BigDecimal to Long and empty strings for numbers before
 * deferring to Spring. newNestedBeanWrapper makes nested wrappers of this same class. The wrapper
 * caches the constants object for the wrapped class, and three static fields hold class lookups
 * filled on first use.
 */
package edu.valtarix.java.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.beans.PropertyDescriptor;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.InvalidPropertyException;
import org.springframework.beans.NotReadablePropertyException;
import org.springframework.beans.NullValueInNestedPathException;

public class GenericBean extends BeanWrapperImpl
{
    /**
     * Cached for the wrapped class by getConstants and rebuilt when the wrapped class name no
     * longer matches.
     */
    odb9840         constants;

    ITypeConverter  converter;

    public GenericBean()
    {
    }

    public GenericBean(Object obj)
    {
        super(obj);
    }

    public GenericBean(Class clazz)
    {
        super(clazz);
    }

    /**
     * Sets the default-editor flag first and only then wraps obj.
     */
    public GenericBean(Object obj, boolean registerDefaultEditors)
    {
        super(registerDefaultEditors);
        setWrappedInstance(obj);
    }

    /**
     * The class needs a constructor BeanUtils.instantiateClass can call with no arguments; the new
     * instance is then wrapped.
     */
    public GenericBean(Class clazz, boolean registerDefaultEditors)
    {
        this(BeanUtils.instantiateClass(clazz), registerDefaultEditors);
    }

    /**
     * Used by newNestedBeanWrapper to build the wrapper for a nested property path that hangs off
     * bw.
     */
    public GenericBean(Object object, String nestedPath,
            BeanWrapperImpl bw)
    {
        super(object, nestedPath, bw);
    }

    static Class    objectClass = Object.class;
    /**
     * Filled lazily by convertIfNecessary; concurrent first calls may each do the lookup, but they
     * all store the same Class object.
     */
    static Class    dateClass;
    static Class    longClass;
    static Class    numberClass;

    public Object getField(String name)
    {
        // Checks the most derived class first, so a field declared in a subclass hides a
        // superclass field of the same name; Object's own fields are never searched.
        for (Class clazz = getWrappedClass(); clazz != null && clazz != objectClass; clazz = clazz.getSuperclass())
        {
            try
            {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(getWrappedInstance());
            }
            catch (NoSuchFieldException e)
            {
                // The field is not declared at this level, so the search moves to the superclass.
                continue;
            }
            catch (Exception e)
            {
                // Any other reflective failure, such as a value of the wrong type, is rethrown
                // wrapped rather than treated as a missing field.
                throw Exceptions.source(e);
            }
        }
        throw Exceptions.code("java.err_no_such_field").param(name);
    }

    public void setField(String name, Object value)
    {
        // The loop condition only stops at Object, so the null check inside ends a chain that runs
        // out without reaching Object.
        for (Class clazz = getWrappedClass(); clazz != objectClass; clazz = clazz.getSuperclass())
        {
            if (clazz == null)
                throw Exceptions.code("java.err_no_such_field").param(name);
            try
            {
                Field field = clazz.getDeclaredField(name);
                field.setAccessible(true);
                field.set(getWrappedInstance(), value);
                return;
            }
            catch (NoSuchFieldException e)
            {
                continue;
            }
            catch (Exception e)
            {
                throw Exceptions.source(e);
            }
        }
        throw Exceptions.code("java.err_no_such_field").param(name);
    }

    public void setTypeConverter(ITypeConverter converter)
    {
        this.converter = converter;
    }

    /**
     * get all readable property names.
     * 
     * @return Add all bean's readable properties to PropertyNames.
     */
    public List getReadablePropertyNames()
    {
        PropertyDescriptor[] pds = getPropertyDescriptors();
        // No descriptors gives null rather than an empty list, and the same holds for the two
        // methods below.
        if (pds == null)
            return null;
        int n = (pds.length);
        List ret = new ArrayList(n);
        for (int i = 0; i < n; i++)
        {
            PropertyDescriptor pd = pds[i];
            if (pd.getReadMethod() != null)
            {
                ret.add(pd.getName());
            }
        }
        return ret;
    }

    /**
     * get all writable property names.
     * 
     * @return Add all bean's writable properties to PropertyNames.
     */
    public List getWritablePropertyNames()
    {
        PropertyDescriptor[] pds = getPropertyDescriptors();
        if (pds == null)
            return null;
        int n = (pds.length);
        List ret = new ArrayList(n);
        for (int i = 0; i < n; i++)
        {
            PropertyDescriptor pd = pds[i];
            if (pd.getWriteMethod() != null)
            {
                ret.add(pd.getName());
            }
        }
        return ret;
    }

    /**
     * get all readable-and-writable property names.
     * 
     * @return Add all bean's readable-and-writable properties to PropertyNames.
     */
    public List getRWPropertyNames()
    {
        PropertyDescriptor[] pds = getPropertyDescriptors();
        if (pds == null)
            return null;
        int n = (pds.length);
        List ret = new ArrayList(n);
        for (int i = 0; i < n; i++)
        {
            PropertyDescriptor pd = pds[i];
            // A property counts only when it has both a getter and a setter; read-only or
            // write-only properties are left out.
            if ((pd.getWriteMethod() != null)
                    && (pd.getReadMethod() != null))
            {
                ret.add(pd.getName());
            }
        }
        return ret;
    }

    /**
     * Loop all readable properties, get values in obj, and store them in map.
     * 
     * @return Map of all bean's readable property names to their values.
     */
    public Map getAllPropertyValues()
    {
        PropertyDescriptor[] pds = getPropertyDescriptors();
        if (pds == null)
            return null;
        Map ret = new HashMap(pds.length);
        Object obj = getWrappedInstance();
        int n = pds.length;
        for (int i = 0; i < n; i++)
        {
            PropertyDescriptor pd = pds[i];
            // Getters are invoked directly rather than through property paths, and a property
            // without a getter is skipped rather than failing.
            Method method = pd.getReadMethod();
            if (method != null)
            {
                try
                {
                    Object value = method.invoke(obj, null);
                    ret.put(pd.getName(), value);
                }
                catch (InvocationTargetException e)
                {
                    // An exception thrown inside a getter is unwrapped, so callers see the
                    // getter's own exception and not the reflection wrapper.
                    throw Exceptions.source(e.getCause());
                }
                catch (Exception e)
                {
                    throw Exceptions.source(e);
                }
            }
        }
        return ret;
    }

    /**
     * Returns, in the iteration order of propNames, the names whose values differ between old and
     * this bean by equals. Two nulls count as unchanged; old null and new "a" is a change, and so
     * is old "a" and new null, since "a".equals(null) is false. A null or empty collection gives
     * the shared immutable empty list.
     */
    public List getChangedPropertyNames(GenericBean old, Collection propNames)
    {
        if (propNames == null || propNames.isEmpty())
            return Collections.EMPTY_LIST;
        List ret = new ArrayList();
        for (Iterator it = propNames.iterator(); it.hasNext();)
        {
            String propName = (String) it.next();
            Object oldValue = old.getPropertyValue(propName);
            Object newValue = this.getPropertyValue(propName);
            if (oldValue == null)
            {
                if (newValue != null)
                    ret.add(propName);
            }
            else if (!oldValue.equals(newValue))
                ret.add(propName);
        }
        return ret;
    }

    /**
     * Duplicate names collapse into one map entry, while the list variants below keep one element
     * per name in order.
     */
    public Map getPropertyValuesMap(List names)
    {
        if (names == null)
            return null;
        Map ret = new HashMap(names.size());
        int n = names.size();
        for (int i = 0; i < n; i++)
        {
            String name = (String) names.get(i);
            Object value = this.getPropertyValue(name);
            ret.put(name, value);
        }
        return ret;
    }

    /**
     * Uses getNullablePropertyValue, so a path such as "a.b" whose "a" is null maps to null
     * instead of throwing.
     */
    public Map getNullablePropertyValuePropertyValuesMap(List names)
    {
        if (names == null)
            return null;
        Map ret = new HashMap(names.size());
        int n = names.size();
        for (int i = 0; i < n; i++)
        {
            String name = (String) names.get(i);
            Object value = this.getNullablePropertyValue(name);
            ret.put(name, value);
        }
        return ret;
    }

    public List getPropertyValuesList(List names)
    {
        if (names == null)
            return null;
        List ret = new ArrayList(names.size());
        int n = names.size();
        for (int i = 0; i < n; i++)
        {
            String name = (String) names.get(i);
            Object value = this.getPropertyValue(name);
            ret.add(value);
        }
        return ret;
    }

    public List getNullablePropertyValuesList(List names)
    {
        if (names == null)
            return null;
        List ret = new ArrayList(names.size());
        int n = names.size();
        for (int i = 0; i < n; i++)
        {
            String name = (String) names.get(i);
            Object value = this.getNullablePropertyValue(name);
            ret.add(value);
        }
        return ret;
    }

    public Object invokeExactMethod(String methodName, Object[] args)
    {
        // Parameter types are the runtime classes of args from ClassUtils.getClass, with a null
        // entry for each null argument.
        return MethodUtils.invokeExactMethod(
                getWrappedInstance(),
                methodName,
                ClassUtils.getClass(args),
                args);
    }

    public Object invokeMethod(String methodName, Object[] args)
    {
        return MethodUtils.invokeMethod(
                getWrappedInstance(),
                methodName,
                args);
    }

    public void copyPropertiesTo(Object target)
    {
        BeanUtils.copyProperties(getWrappedInstance(), target);
    }

    public void copyPropertiesTo(Object target, Collection propNames)
    {
        // Null or empty names copy nothing; otherwise each property is read here and written to
        // target one at a time, so a failure stops the copy with earlier properties already
        // written.
        if (propNames == null || propNames.isEmpty())
            return;
        BeanWrapperImpl bean = new BeanWrapperImpl(target);
        for (Iterator it = propNames.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            Object value = getPropertyValue(name);
            bean.setPropertyValue(name, value);
        }
    }

    public void copyPropertiesFrom(Object source, Collection propNames)
    {
        if (propNames == null || propNames.isEmpty())
            return;
        // Reads each property from source through its own wrapper and writes it through this one,
        // so the value goes through this class's conversion.
        BeanWrapperImpl bean = new BeanWrapperImpl(source);
        for (Iterator it = propNames.iterator(); it.hasNext();)
        {
            String name = (String) it.next();
            Object value = bean.getPropertyValue(name);
            setPropertyValue(name, value);
        }
    }

    public void copyPropertiesFrom(Object source)
    {
        BeanUtils.copyProperties(source, getWrappedInstance());
    }

    public void copyPropertiesFrom(Object source, String[] ignoreProperties)
    {
        // Properties named in ignoreProperties are not copied.
        BeanUtils.copyProperties(source, getWrappedInstance(), ignoreProperties);
    }

    public odb9840 getConstants()
    {
        if (constants == null)
            constants = new odb9840(getWrappedClass());
        else
        {
            Class clazz = getWrappedClass();
            // Reuses the cached object only while its class name equals the wrapped class name;
            // after the wrapped instance changes to another class it is rebuilt.
            if (constants.getClassName().equals(clazz.getName()))
                return constants;
            constants = new odb9840(clazz);
        }
        return constants;
    }

    /**
     * Only an unreadable property or a null in the middle of a nested path yields defaultValue;
     * any other exception propagates.
     */
    public Object safeGetPropertyValue(String propName, Object defaultValue)
    {
        try
        {
            return getPropertyValue(propName);
        }
        catch (NotReadablePropertyException e)
        {
            return defaultValue;
        }
        catch (NullValueInNestedPathException e)
        {
            return defaultValue;
        }
    }

    /**
     * A null in the middle of the path gives null, but an unreadable property still throws.
     */
    public Object getNullablePropertyValue(String propName)
    {
        try
        {
            return getPropertyValue(propName);
        }
        catch (NullValueInNestedPathException e)
        {
            return null;
        }
    }

    public Object safeGetPropertyValue(String propName)
    {
        return safeGetPropertyValue(propName, null);
    }

    /**
     * Only InvalidPropertyException and its subclasses become false; any other exception
     * propagates to the caller.
     */
    public boolean safeSetPropertyValue(String propName, Object value)
    {
        try
        {
            setPropertyValue(propName, value);
            return true;
        }
        catch (InvalidPropertyException e)
        {
            return false;
        }
    }

    public Object convertIfNecessary(Object newValue, Class requiredType)
    {
        // The class lookup is cached in the static field on first use; a failed lookup becomes
        // NoClassDefFoundError.
        Class dateType = dateClass;
        if (dateType == null)
        {
            try
            {
                dateType = Class.forName("java.util.Date");
            }
            catch (ClassNotFoundException e)
            {
                throw new NoClassDefFoundError(e.getMessage());
            }
            dateClass = dateType;
        }
        // Checked first, so any Date target, subclasses included, goes to Coercions.toDate
        // whatever the value is.
        if (dateType.isAssignableFrom(requiredType))
            return Coercions.toDate(newValue, null);
        if (newValue instanceof BigDecimal)
        {
            Class longType = longClass;
            if (longType == null)
            {
                try
                {
                    longType = Class.forName("java.lang.Long");
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                longClass = longType;
            }
            // Applies only when the target is Long.class itself, not primitive long; the fraction
            // is dropped, so 12.9 becomes 12.
            if (requiredType == longType)
                return new Long(((BigDecimal) newValue).longValue());
        }
        if (newValue instanceof String && ((String) newValue).length() <= 0)
        {
            Class numberType = numberClass;
            if (numberType == null)
            {
                try
                {
                    numberType = Class.forName("java.lang.Number");
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                numberClass = numberType;
            }
            // An empty string becomes null for Number and its subclasses; primitive targets such
            // as int.class are not Number subtypes and fall through to Spring.
            if (numberType.isAssignableFrom(requiredType))
                return null;
        }
        return super.convertIfNecessary(newValue, requiredType);
    }

    protected BeanWrapperImpl newNestedBeanWrapper(Object object, String nestedPath)
    {
        // Nested paths get wrappers of this class linked to this one, so they also carry the
        // convertIfNecessary override.
        return new GenericBean(object, nestedPath, this);
    }

    /**
     * Copies the non-static fields declared at one level of clazz, private ones included, as a
     * shallow copy: referenced objects are shared, not duplicated.
     */
    void _copyFields(Class clazz, Object source, Object target, boolean includeTransient)
    {
        Field[] fields = clazz.getDeclaredFields();
        AccessibleObject.setAccessible(fields, true);
        for (int i = 0, n = fields.length; i < n; i++)
        {
            Field f = fields[i];
            if (f.getName().indexOf('$') >= 0)
                continue;
            // Transient fields are kept only when includeTransient is true.
            if (!includeTransient && Modifier.isTransient(f.getModifiers()))
                continue;
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            Object value;
            try
            {
                value = f.get(source);
                f.set(target, value);
            }
            catch (IllegalAccessException e)
            {
                // A field that cannot be accessed is reported and skipped, and copying continues;
                // a wrong target type raises IllegalArgumentException, which is not caught here.
                e.printStackTrace();
            }
        }
    }

    public void copyFieldTo(Object target, boolean includeTransient)
    {
        Object source = getWrappedInstance();
        Class clazz = source.getClass();
        // The do-while copies the source's own class before any test, then each superclass up to
        // but not including Object; target must be of that class or a subclass.
        do
        {
            _copyFields(clazz, source, target, includeTransient);
            clazz = clazz.getSuperclass();
        } while (clazz != objectClass);
    }

    public Object cloneInstance(boolean includeTransient)
    {
        Object source = this.getWrappedInstance();
        Class clazz = source.getClass();
        // The copy needs a constructor callable with no arguments; any values that constructor
        // sets are then overwritten by the field copy.
        Object ret = BeanUtils.instantiateClass(clazz);
        do
        {
            _copyFields(clazz, source, ret, includeTransient);
            clazz = clazz.getSuperclass();
        } while (clazz != objectClass);
        return ret;
    }

    public Object convertValueType(Object value, Class type)
    {
        return convertIfNecessary(value, type);
    }

    public Map convertValues(Map values, Map types)
    {
        if (values == null)
            return null;
        // Works on a copy, so the caller's map is unchanged; types must not be null. With values
        // {age:"", name:"x"} and types {age:Integer.class}, the result is {age:null, name:"x"}.
        Map ret = new HashMap(values);
        for (Iterator it = ret.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry) it.next();
            Class clazz = (Class) types.get(entry.getKey());
            if (clazz == null)
                continue;
            Object value = convertValueType(entry.getValue(), clazz);
            entry.setValue(value);
        }
        return ret;
    }

    public Object newInstance()
    {
        // Creates a fresh instance of the wrapped class without copying any state from the wrapped
        // object.
        return BeanUtils.instantiateClass(this.getWrappedClass());
    }

    public static Class loadClass(String className)
    {
        try
        {
            // stringToClass tries Class.forName first and then the thread's context class loader.
            return ClassUtils.stringToClass(className);
        }
        catch (Exception e)
        {
            throw Exceptions.source(e);
        }
    }

    public static Object instantiate(Class clazz)
    {
        return BeanUtils.instantiateClass(clazz);
    }

    public static Object instantiate(String className)
    {
        return instantiate(loadClass(className));
    }

}
