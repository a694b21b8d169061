/*
 * Keeps a per-session registry of type names and the named objects built from them, creating each
 * object the first time it is asked for. get takes a key of the form name@type and returns the
 * object cached under that exact key. On a miss it builds the object through createObject from the
 * type registered for the part after the @, then caches it under the full key. So registerClass or
 * registerType must have run for a type before the first get that names it.
 */
package edu.valtarix.web.odb2287;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Hashtable;
import java.util.Map;

public class ObjectManager {
	Map/*<String, IType|String>*/ types = new Hashtable();
	Map/*<String, Object>*/ objects = new Hashtable();

	public boolean isEmpty() {
		// Looks at registered types only; objects already created do not count.
		return types.isEmpty();
	}

	public synchronized Object get(Object key) {
		if (key == null)
			return null;
		Debug.check(key);
		Object object = objects.get(key);
		if (object != null)
			return object;

		// The key must be a String, and the type is everything after the first @: "cart@shop@x"
		// yields type "shop@x", and "cart@" is rejected as an empty type.
		final String name = (String)key;
		int pos = name.indexOf("@");
		if (pos < 0)
			throw Exceptions.code("web.CAN_err_invalid_object_name").param(key);
		final String type = name.substring(pos + 1);
		if (type.length() <= 0)
			throw Exceptions.code("web.CAN_err_invalid_object_type").param(key);

		object = createObject(type);
		if (object instanceof WebObject) {
			WebObject webObject = (WebObject)object;
			webObject.setObjectName(name);
		}
		objects.put(key, object);
		return object;
	}

	Object createObject(String typeName) {
		Debug.trace(new StringBuffer("web.CAN_create_object::").append(typeName).toString());
		final Object registered = types.get(typeName);
		if (registered instanceof IType) {
			final IType type = (IType)registered;
			return type.getInstance(null);
		}
		// Anything registered that is not an IType is a class name. That class needs a public
		// no-argument constructor and must be a WebObject; otherwise the failure, like a missing
		// class, is rethrown through Exceptions.source.
		String className = (String)registered;
		if (className == null)
			throw Exceptions.code("web.CAN_err_unknown_object_type").param(typeName);

		try {
			Class clazz = Class.forName(className);
			return (WebObject)clazz.newInstance();
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}
	
	public void remove(Object key) {
		objects.remove(key);
	}
	
	public void registerClass(String name, String className) {
		Debug.check(name);
		Debug.check(className);
		types.put(name, className);
	}

	public void registerType(String name, IType type) {
		Debug.check(name);
		Debug.check(type);
		types.put(name, type);
	}
}
