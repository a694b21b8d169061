/*
 * Asks an object for an implementation of the given interface. Null and any object that is not an
 * odb6877 yield null, and any other object is delegated to queryInterface with the context.
 */
package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.java.odb6877;

public class Queries {
	public static Object query(Object object, Class inf, Object context) {
		Debug.check(inf);
		if (object == null) {
			return null;
		} else if (object instanceof odb6877) {
			return
				((odb6877) object).queryInterface(
					inf,
					context);
		} else {
			return null;
		}
	}
}
