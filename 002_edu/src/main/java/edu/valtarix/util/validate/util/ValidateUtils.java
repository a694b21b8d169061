/*
 * Calls validate on IValidatable objects, and for other objects reads every declared field of the
 * class and its superclasses by reflection, validating each non-null IValidatable value. In
 * recursive mode it descends into field values, with a visited list stopping at objects already
 * walked; classes whose names start with java., org.apache. or junit. are never inspected.
 */
package edu.valtarix.util.validate.util;

import edu.valtarix.global.Debug;
import edu.valtarix.util.validate.IValidatable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ValidateUtils {
	public static void verify(Object obj) {
		if (obj instanceof IValidatable) {
			((IValidatable)obj).validate();
		}
	}
	
	public static void verifyAll(Collection objs) {
		Debug.check(objs);
		for (Iterator iter = objs.iterator(); iter.hasNext();) {
			verify(iter.next());
		}
	}
	
	/**
	 * Recursion is on by default here, whereas reflectFields(Object) defaults to off.
	 */
	public static void verifyObject(Object obj) {
		verifyObject(obj, true);
	}
	
	public static void verifyObject(Object obj, boolean recurseField) {
		if (obj instanceof IValidatable) {
			((IValidatable)obj).validate();
		} else {
			reflectFields(obj, recurseField);
		}
	}
	
	public static void verifyObjects(Collection objs) {
		verifyObjects(objs, true);
	}
	
	public static void verifyObjects(Collection objs, boolean recurseField) {
		for (Iterator iter = objs.iterator(); iter.hasNext();) {
			Object obj = iter.next();
			verifyObject(obj, recurseField);
		}
	}	
	
	public static void reflectFields(Object obj) {
		reflectFields(obj, false);
	}
	
	public static void reflectFields(Object obj, boolean recurseObject) {
		List visited = new ArrayList();
		reflectFields(obj, obj.getClass(), visited, recurseObject);
	}
	
	static void verifyObject(Object obj, Class clazz, List visited, boolean recurse) {
		// Visited uses List.contains, so objects match by equals, not identity; a value of an
		// excluded class is skipped even if it is IValidatable.
		if (visited.contains(obj) || isExcluded(clazz)) return;
		if (obj instanceof IValidatable) {
			((IValidatable)obj).validate();
		} else {
			reflectFields(obj, obj.getClass(), visited, recurse);
		}
	}

	static void reflectFields(Object obj, Class clazz, List visited, boolean recurse) {
		if (visited.contains(obj) || isExcluded(clazz)) return;
		Class superClass = clazz.getSuperclass();
		// Superclass fields come first. The chain ends at java.lang.Object, which isExcluded
		// stops, and obj joins visited before any field value is walked, so a field pointing back
		// to obj is skipped.
		reflectFields(obj, superClass, visited, recurse);
		visited.add(obj);
		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0, n = fields.length; i < n; i++) {
			Field field = fields[i];
			verifyField(obj, field, visited, recurse);
		}
	}
	
	static void verifyField(Object obj, Field field, List visited, boolean recurse) {
		try {
			// Static fields are read too; an IllegalAccessException is traced and the field is
			// skipped.
			field.setAccessible(true);
			Object value = field.get(obj);
			if (value == null) {
				Debug.trace("verify.CAN_null_field::" + obj + "," + field);
				return;
			}
			if (recurse) {
				verifyObject(value, value.getClass(), visited, recurse);
			} else {
				verify(value);
			}
		} catch(IllegalAccessException e) {
			Debug.trace(e, "verify.CAN_err_access_field::" + field);
		}
	}
	
	static boolean isExcluded(Class clazz) {
		String name = clazz.getName();
		if (name.startsWith("java.") || name.startsWith("org.apache.")||
		   name.startsWith("junit.")) return true;
		return false;
	}
}
