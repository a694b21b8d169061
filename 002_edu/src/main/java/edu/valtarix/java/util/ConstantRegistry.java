/*
 * Copies the public static final fields of a class into a name-to-value map. It answers lookups by
 * upper-cased name or name prefix and throws a coded exception when nothing matches. Camel-case
 * names can be turned into underscore form through toConstantCase before a lookup.
 */
package edu.valtarix.java.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ConstantRegistry {
	private final String className;
	private final Map constants = new HashMap();

	public ConstantRegistry(Class clazz) {
		className = clazz.getName();
		// getFields returns public fields, including inherited ones, and field.get(null) reads
		// each static value without an instance.
		Field[] fields = clazz.getFields();
		for (int i = 0; i < fields.length; i++) {
			Field field = fields[i];
			if (Modifier.isFinal(field.getModifiers())
				&& Modifier.isStatic(field.getModifiers())
				&& Modifier.isPublic(field.getModifiers())) {
				String name = field.getName();
				try {
					Object value = field.get(null);
					constants.put(name, value);
				} catch (IllegalAccessException exception) {
					// inaccessible fields are skipped
				}
			}
		}
	}

	public final String getClassName() {
		return className;
	}

	public final int getSize() {
		return constants.size();
	}

	/**
	 * Returns the live map rather than a copy, so a change made by a subclass alters every later
	 * lookup.
	 */
	protected final Map getConstants() {
		return constants;
	}

	public Number getNumber(String name) {
		Object result = getConstant(name);
		if (!(result instanceof Number))
			throw Exceptions.code("java.err_not_number").param(className).param(
				name);
		return (Number) result;
	}

	public String getString(String name) {
		Object result = getConstant(name);

		return result.toString();
	}

	public Object getConstant(String name) {
		String upperName = name.toUpperCase();
		// An absent key and a key whose constant is null both raise the same exception.
		Object result = constants.get(upperName);
		if (result == null)
			throw Exceptions.code("java.CAN_err_no_constant").param(className).param(upperName);
		return result;
	}

	public Set getValues(String namePrefix) {
		String upperNamePrefix = namePrefix.toUpperCase();
		// The result is a set, so constants that share one value collapse to a single entry.
		Set result = new HashSet();
		Iterator iterator = constants.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			if (key.startsWith(upperNamePrefix)) {
				result.add(constants.get(key));
			}
		}
		return result;
	}

	public Set getValuesByName(String namePrefix) {
		return getValues(toConstantCase(namePrefix));
	}

	public String findCode(Object value, String namePrefix) {
		String upperNamePrefix = namePrefix.toUpperCase();
		// Iteration follows HashMap order, so when several prefixed keys hold the same value, the
		// key returned is not fixed.
		Iterator iterator = constants.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
			if (key.startsWith(upperNamePrefix)) {
				if (entry.getValue().equals(value)) {
					return key;
				}
			}
		}

		throw Exceptions.code("java.CAN_err_no_constants").param(className).param(
			upperNamePrefix).param(value);
	}

	public String findCodeByName(Object value, String namePrefix) {
		return findCode(value, toConstantCase(namePrefix));
	}

	public String toConstantCase(String name) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			// Each capital letter gets an underscore before it, so "maxSize" becomes "MAX_SIZE"; a
			// leading capital gives a leading underscore, so "Max" becomes "_MAX".
			if (Character.isUpperCase(ch)) {
				result.append("_");
				result.append(ch);
			} else {
				result.append(Character.toUpperCase(ch));
			}
		}
		return result.toString();
	}
}
