/*
 * Dispatches serialization to other serializers. A value is routed first by its exact runtime
 * class in byType, then to the first fallback, in order of addition, whose canHandle accepts it;
 * loading uses the requested type the same way, then the first fallback whose contains matches. If
 * nothing matches, serialize and deserialize throw "db.CAN_err_no_serializer".
 */
package edu.valtarix.tools.odb4704.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.tools.odb4704.Serializer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 序列化代理
 */
public class CompositeSerializer implements Serializer
{
	Map byType = new Hashtable(5);
	List fallbacks = new Vector(5);
	public CompositeSerializer()
	{
	}
	/**
	 * Registering a second serializer for the same type replaces the first.
	 */
	public void register(Class type, Serializer serializer)
	{
		Debug.check(type);Debug.check(serializer);
		byType.put(type, serializer);
	}
	public void unregister(Class type)
	{
		Debug.check(type);
		byType.remove(type);
	}
	public void add(Serializer serializer)
	{
		Debug.check(serializer);
		// The same serializer cannot be added twice as a fallback.
		Debug.check(fallbacks.indexOf(serializer) < 0);
		fallbacks.add(serializer);
	}
	public void remove(Serializer serializer)
	{
		Debug.check(serializer);
		fallbacks.remove(serializer);
	}
	protected Serializer findFor(String name, Object obj)
	{
		Debug.check(obj);
		// Lookup uses obj.getClass() exactly, so a serializer registered for String.class is not
		// chosen for a subclass or for an interface type the value implements; such values fall
		// through to the fallbacks.
		Serializer serializer = (Serializer)byType.get(obj.getClass());
		if(serializer != null)
			return serializer;
		else
		{
			int n = fallbacks.size();
			for (int i = 0; i < n; i++)
			{
				serializer = (Serializer)fallbacks.get(i);
				if(serializer.canHandle(name, obj))
					return serializer;
			}
			return null;
		}
	}
	protected Serializer findByType(String name, Class type)
	{
		// A null type skips the map and goes straight to the fallback scan, which is what
		// deserialize(name) relies on.
		if(type != null)
		{
			Serializer serializer = (Serializer)byType.get(type);
			if(serializer != null)
				return serializer;
		}
		int n = fallbacks.size();
		for (int i = 0; i < n; i++)
		{
			Serializer serializer = (Serializer)fallbacks.get(i);
			if(serializer.contains(name, type))
				return serializer;
		}
		return null;
	}
	
	public boolean canHandle(String name, Object obj)
	{
		Debug.check(obj);
		if(this.findFor(name, obj)!= null)
			return true;
		else
			return false;
	}
	public boolean contains(String name, Class type)
	{
		Debug.check(name);
		Serializer serializer = findByType(name, type);
		if(serializer != null)
			return true;
		else
			return false;
	}
	public Object deserialize(String name, Class type)
	{
		Serializer serializer = this.findByType(name, type);
		if(serializer == null)
		{
			throw Exceptions.code("db.CAN_err_no_serializer").param(name).param(type);
		}
		return serializer.deserialize(name, type);
	}
	public Object deserialize(String name)
	{
		return deserialize(name, null);
	}
	public void declare(String name, Class type)
	{
		throw Exceptions.notAllowed();
	}
	public void serialize(String name, Object obj)
	{
		Serializer serializer = this.findFor(name, obj);
		if(serializer == null)
		{
			throw Exceptions.code("db.CAN_err_no_serializer").param(name).param(obj);
		}
		serializer.serialize(name, obj);
	}
	public void clear()
	{
		// Clears every registered and fallback serializer; one that is registered under several
		// types, or also added as a fallback, is cleared once per occurrence.
		Iterator it = byType.values().iterator();
		while(it.hasNext())
		{
			Serializer serializer = (Serializer)it.next();
			serializer.clear();
		}
		int n = fallbacks.size();
		for (int i = 0; i < n; i++)
		{
			Serializer serializer = (Serializer)fallbacks.get(i);
			serializer.clear();
		}
	}
}
