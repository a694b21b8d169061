package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.util.DataAccessor;

import java.io.Serializable;
import java.util.Map;

/**
 * The name of an element or attribute of a template whose output depends on the variables. In
 * "p:n" the prefix p is a variable path that decides whether the node is output, as n; in "a.b"
 * the name is the value of the variable path. A path whose first variable is not set leaves the
 * name as written, so ordinary namespace prefixes are output unchanged.
 */
public class odb8287 implements Serializable {
	private static final long serialVersionUID = 1L;

	String name;

	/** The variable path: the prefix of "p:n", or the whole name "a.b". */
	String path;

	/** The name output when the condition holds; null for a name given by its value. */
	String localName;

	public odb8287(String name) {
		Debug.check(odb8373(name));
		this.name = name;
		int colon = name.lastIndexOf(':');
		if (colon > 0) {
			path = name.substring(0, colon);
			localName = name.substring(colon + 1);
		} else {
			path = name;
		}
	}

	/**
	 * True for the names that depend on the variables: with a prefix or with a dot.
	 */
	public static boolean odb8373(String name) {
		return name.indexOf(':') > 0 || name.indexOf('.') > 0;
	}

	public String getName() {
		return name;
	}

	/**
	 * The name to output in the variables, or null when the node is left out: a prefix that is
	 * false or not a boolean leaves it out, a name path that gives null keeps the written name.
	 */
	public String resolve(Map vars) {
		Object value = pathValue(vars);
		if (localName != null) {
			if (value == null)
				return name;
			return Coercions.toBoolean(value, false) ? localName : null;
		}
		return value == null ? name : value.toString();
	}

	/**
	 * Null when the first variable of the path is not set; the following parts are properties.
	 */
	Object pathValue(Map vars) {
		String[] parts = path.split("\\.");
		Object value = vars.get(parts[0]);
		for (int i = 1; i < parts.length && value != null; i++)
			value = DataAccessor.getProperty(value, parts[i], true);
		return value;
	}
}
