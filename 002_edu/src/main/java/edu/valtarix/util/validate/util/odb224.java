package edu.valtarix.util.validate.util;

import java.util.Collection;

/**
 * Validation helpers; the behaviour is that of ValidateUtils.
 */
public class odb224 extends ValidateUtils {
	/**
	 * Validates every IValidatable of the collection, as ValidateUtils.verifyAll.
	 */
	public static void odb241(Collection objs) {
		verifyAll(objs);
	}
}
