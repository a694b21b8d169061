package edu.valtarix.set.map;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.IGetter;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
* simple bean wrapper
*/
public class BeanMap
	extends AbstractMap
	implements Cloneable, IGetter
{
	/**
	 * Keys are the bean's property names as found by java.beans introspection; values are read and
	 * written through its getters and setters.
	 */
	private transient Object bean;

	/**
	 * readMethods drives keySet, size, entrySet and values, so a property with only a setter is
	 * never a key.
	 */
	transient HashMap readMethods = new HashMap();
	private transient HashMap writeMethods = new HashMap();
	private transient HashMap types = new HashMap();

	public static final Object[] NO_ARGS = new Object[0];

	public static HashMap sharedMap = new HashMap();

	/**
	 * Leaves bean null: get and put return null, clear does nothing, and there are no keys until
	 * setBean.
	 */
	public BeanMap()
	{
	}

	public BeanMap(Object bean)
	{
		this.bean = bean;
		init();
	}
	
	public Object toObject()
	{
		return bean;
	}

	public Object clone()
		throws CloneNotSupportedException
	{
		BeanMap newMap = (BeanMap) super.clone();
		newMap.readMethods = new HashMap(readMethods);
		newMap.writeMethods = new HashMap(writeMethods);
		newMap.types = new HashMap(types);
		
		if (bean == null)
		{
			return newMap;
		}
		
		// create the new repbean
		Object newBean = null;
		Class beanClass = null;
		
		try
		{
			beanClass = bean.getClass();
			// The bean's class needs an accessible no-arg constructor, or clone fails with
			// CloneNotSupportedException.
			newBean = beanClass.newInstance();
		}
		catch (Exception e)
		{
			throw new CloneNotSupportedException(
				"odb5746 to instantiate odb16 odb2893 bean \"" + beanClass.getName() + "\": " + e);		
		}
	
		// set the new repbean
		try
		{
			newMap.setBean(newBean);
		}
		catch (Exception e)
		{
			throw new CloneNotSupportedException(
				"odb5746 to set bean in odb16 odb1297 bean map: " + e);
		}
	
		// set all the values using puts()
		try
		{
			Iterator keys = readMethods.keySet().iterator();
			
			while (keys.hasNext())
			{
				Object key = keys.next();
		
				// Read-only properties are skipped and keep whatever the new instance's
				// constructor set. Copying uses put, so put's type conversion applies.
				if (getWriteMethod(key) != null)
				{
					newMap.put(key, get(key));
				}
			}
			
			return newMap;
		}
		catch (Exception e)
		{
			throw new CloneNotSupportedException(
				"odb5746 to copy bean values to odb1297 bean map: " + e);		
		}
	}

	/**
	* only write those methods which has write methods
	*/
	public void putAllFrom(BeanMap map)
	{
		Iterator keys = map.readMethods.keySet().iterator();
			
		while (keys.hasNext())
		{
			Object key = keys.next();
	
			if (getWriteMethod(key) != null)
			{
				// The source may wrap a different class; properties are matched by name only.
				put(key, map.get(key));
			}
		}
	}

	/**
	* clear is implemented as creating a new instance of the same type
	*/	
	public void clear()
	{
		// The introspection maps are kept because the new instance has the same class.
		if (bean == null) return;

		Class beanClass = null;
		
		try 
		{
			beanClass = bean.getClass();
			bean = beanClass.newInstance();
		}
		catch (Exception e)
		{
			// Failure is reported as UnsupportedOperationException, the exception Map.clear
			// documents.
			throw new UnsupportedOperationException(
				"odb5759 not create new odb2810 of class: " + beanClass);
		}
	}
	
	public boolean containsKey(Object name)
	{
		// True for any readable property, even while bean is null.
		Method method = getReadMethod(name);
		
		if (method != null)
		{
			return true;
		}
		
		return false;
	}

	public boolean containsValue(Object value)
	{
		// AbstractMap scans entrySet, which invokes every getter.
		return super.containsValue(value);
	}

	/**
	* Returns the value of the bean's property with the specified name.
	*
	* @param name  the name of the property whose value to return
	*
	* @return  the value of the property with the specified name
	*/
	public Object get(Object name)
	{
		if (bean != null)
		{
			Method method = getReadMethod(name);
			
			if (method != null)
			{
				try
				{
					return method.invoke(bean, NO_ARGS);
				}
				catch (Exception e)
				{
					// Getter failures are traced and returned as null, so a null from get does not
					// tell a failure from a null property.
					Debug.trace(e);
				}
			}
		}
		
		return null;
	}

	/**
	* Sets the bean property with the specified name to the specified value.
	*
	* @param name   the name of the property to set
	* @param value  the value to set that property to
	*
	* @return  the previous value of that property
	*
	* @exception IllegalArgumentException  if the newValue argument is not of the correct type for this property
	* @exception ClassCastException        if an error occurs during the conversion
	*                                      or setting of the value
	*/
	public Object put(Object name, Object value)
		throws IllegalArgumentException, ClassCastException
	{
		if (bean != null)
		{
			// The old value is read before the write so that the return value and
			// firePropertyChange see the prior state.
			Object oldValue = get(name);
			Method method = getWriteMethod(name);
			
			if (method == null)
			{
				// An unknown or read-only name throws instead of being ignored.
				throw new IllegalArgumentException(
					"odb134 bean of type: "
					 + bean.getClass().getName() + " odb331 no property odb83: " + name);
			}
			
			try
			{
				Object[] args = convertArgs(method, value);
				
				method.invoke(bean, args);

				// The value is re-read because the setter may store something other than the
				// argument, such as a converted value.
				Object newValue = get(name);

				firePropertyChange(name, oldValue, newValue);

				// success !
				return oldValue;
			}
			catch (InvocationTargetException e)
			{
				Debug.trace(e);
				throw new IllegalArgumentException(e.getMessage());
			}
			catch (IllegalAccessException e)
			{
				Debug.trace(e);
				throw new IllegalArgumentException(e.getMessage());
			}
		}
		
		return null;
	}

	/**
	* Returns the number of properties in the bean
	*/
	public int size()
	{
		return readMethods.size();
	}

	/**
	* Get the keys for this BeanMap.
	* unmodifiable
	*	
	* @return Set of String keys
	*/
	public Set keySet()
	{
		return Collections.unmodifiableSet(readMethods.keySet());
	}

	/**
	* Get the entries for this BeanMap.
	*
	* @return Set of MapEntry objects.
	*/
	public Set entrySet()
	{
		return Collections.unmodifiableSet(new AbstractSet()
			{
				public Iterator iterator()
				{
					return new Iterator()
					{
						Iterator keys = readMethods.keySet().iterator();

						public boolean hasNext()
						{
							return keys.hasNext();
						}

						public Object next()
						{
							Object key = keys.next();
							// Values are fetched on each next(), so entries reflect the bean at
							// iteration time. These are plain MapEntry objects; entryIterator
							// returns BeanMapEntry instead.
							return new MapEntry(key, get(key));
						}
						
						public void remove()
						{
							throw new UnsupportedOperationException("remove() not odb1809 from odb5722.entrySet()");
						}
					};
				}

				public int size()
				{
					return readMethods.size();
				}
			}
		);
	}


	/**
	* Returns the properties in the bean, unmodifiable
	*/
	public Collection values()
	{
		// A snapshot of the current property values; later bean changes do not show in the
		// returned list.
		ArrayList list = new ArrayList(readMethods.size());
		
		Iterator iter = valueIterator();
		
		while (iter.hasNext())
		{
			list.add(iter.next());
		}
		
		return Collections.unmodifiableList(list);
	}

	/**
	* return the type of a given field
	*/
	public Class getType(String name)
	{
		return (Class) types.get(name);
	}

	/**
	* Returns a key set iterator.
	*/
	public Iterator keyIterator()
	{
		return readMethods.keySet().iterator();
	}
	
	/**
	* Returns a value iterator.
	*
	*/		
	public Iterator valueIterator()
	{
		final Iterator keys = keyIterator();

		return new Iterator()
		{
			public boolean hasNext()
			{
				return keys.hasNext();
			}

			public Object next()
			{
				Object key = keys.next();
				// The cast holds because keys come from PropertyDescriptor names, which are
				// Strings.
				return get((String)key);
			}
		
			public void remove()
			{
				throw new UnsupportedOperationException("remove() not odb1809 for odb5722");
			}
        };
	}
	
	/**
	* Returns an entry iterator.
	*/
	public Iterator entryIterator()
	{
		final Iterator keys = keyIterator();

		return new Iterator()
		{
			public boolean hasNext()
			{
				return keys.hasNext();
			}

			public Object next()
			{
				Object key = keys.next();
				Object value = get((String)key);
				return new BeanMapEntry(BeanMap.this, key, value);
			}
		
			public void remove()
			{
				throw new UnsupportedOperationException("remove() not odb1809 for odb5722");
			}
        };
	}

	/**
	* Get business repository. 
	*
	* @return the bean object this map wraps
	*/
	public Object getBean()
	{
		return bean;
	}
	
	/**
	* -------------------------------------------------------------------------
	* Set business repository. Update the map with fields from the new repository.
	*
	* @param newBean bean to be used to update the map
	*/
	public void setBean(Object newBean)
	{
		// The introspection maps are rebuilt for the new bean's class; a null bean leaves them
		// empty.
		bean = newBean;
		reinitialize();
	}

	/**
	* -------------------------------------------------------------------------
	* Returns the accessor for the property with the specified name
	*/
	protected Method getReadMethod(Object name)
	{
		return (Method) readMethods.get(name);
	}
			
	/**
	* -------------------------------------------------------------------------
	* Returns the mutator for the property with the specified name
	*/
	protected Method getWriteMethod(Object name)
	{
		return (Method) writeMethods.get(name);
	}
	
	/**
	* -------------------------------------------------------------------------
	* Reinitialise the BeanMap to read from the new business repository 
	*/
	protected void reinitialize()
	{
        readMethods.clear();
        writeMethods.clear();
        types.clear();
        init();
	}

	/**
	* -------------------------------------------------------------------------
	* Called during construction and setBean.
	* Uses bean introspection to populate the accessor and mutator maps.
	*/
	private void init()
	{
		if (getBean() == null) return;

		Class beanClass = getBean().getClass();
		
		try
		{
			BeanInfo beanInfo = Introspector.getBeanInfo(beanClass);

			PropertyDescriptor[] descriptors 
					= beanInfo.getPropertyDescriptors();
					
			if (descriptors != null)
			{
				for (int i = 0; i < descriptors.length; i++)
				{
					PropertyDescriptor descriptor = descriptors[i];
					
					if (descriptor == null) continue;

					String name = descriptor.getName();
					Method readMethod = descriptor.getReadMethod();
					Method writeMethod = descriptor.getWriteMethod();
					Class propertyType = descriptor.getPropertyType();

					if (readMethod != null)
					{
						// A property without a getter is not a key, though it may still have
						// entries in writeMethods and types.
						readMethods.put(name, readMethod);
					}
					
					if (writeMethods != null)
					{
						writeMethods.put(name, writeMethod);
					}
					
					// Every property gets a type entry, including write-only ones; getType returns
					// null for unknown names.
					types.put(name, propertyType);
				}
			}
		}
		catch (IntrospectionException e)
		{
			// An introspection failure is only traced, leaving the map with whatever properties
			// were recorded before it.
			Debug.trace(e);
		}
	}

	/**
	* ----------------------------------------------------------------------------
	* This is called when 'put' is called for a property.
	* derived classes can use this hook to update property changes to listeners
	*/
	protected void firePropertyChange(Object key, Object oldValue, Object newValue)
	{
    }	
	
	/**
	* ----------------------------------------------------------------------------
	* map entry whose setValue writes through to the BeanMap
	*/
	protected static class BeanMapEntry extends MapEntry
	{
		private BeanMap beanMap;
		
		protected BeanMapEntry(BeanMap beanMap, Object key, Object value)
		{
			super(key, value);
			this.beanMap = beanMap;
		}
	
		public Object setValue(Object value)
        {
        	Object key = getKey();
			// Writes through to the bean, then caches the re-read value so the entry matches what
			// the setter stored.
			Object oldValue = beanMap.get(key);
			beanMap.put(key, value);
			Object newValue = beanMap.get(key);
        	
        	super.setValue(newValue);

        	// always return the old value
        	return oldValue;
        }
	}

	/**
	* ----------------------------------------------------------------------------------
	* Convert the argument value to the class type specified by the method argument
	* then format the value ready to pass as the argument value to the BeanMapMethod 
	*/
	protected Object[] convertArgs(Method method, Object value)
		throws IllegalAccessException, ClassCastException 
	{
		try
		{
			// null is passed unconverted; Method.invoke rejects null for a primitive parameter
			// with IllegalArgumentException.
			if (value != null)
			{
				Class[] types = method.getParameterTypes();

				if ((types != null) && (types.length > 0))
				{
					Class paramType = types[0];

					// Only the first parameter type is considered. A primitive type is never
					// assignable from its wrapper: an Integer for an int setter reaches
					// convertType, finds no constructor, comes back unchanged, and invoke unboxes
					// it.
					if (!paramType.isAssignableFrom(value.getClass()))
					{
						value = convertType(paramType, value);
					}
				}
			}

			Object[] args = { value };		
			return args;
		}
		catch (InvocationTargetException e)
		{
			Debug.trace(e);
			throw new IllegalArgumentException(e.getMessage());
		}
		catch (InstantiationException e)
		{
			Debug.trace(e);
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	/**
	* ------------------------------------------------------------------------------------
	* Convert the argument value to the correct class type if possible.
	* If no conversion is possible then the value is passed unmodified.
	*/
	protected Object convertType(Class type, Object value)
		throws InstantiationException, 
		IllegalAccessException,
		IllegalArgumentException,
		InvocationTargetException
	{
		// Looks for a public constructor of the target type taking exactly the value's runtime
		// class. For example, the String "12" becomes an Integer through Integer(String).
		Class[] types =	{ value.getClass() };
		
		try
		{
			Constructor constructor = type.getConstructor(types);
			Object[] args = { value };
			return constructor.newInstance(args);
		}
		catch (NoSuchMethodException e)
		{
			// With no such constructor, the value is returned unchanged and invoke decides whether
			// it fits.
			return value;
		}
	}
}
