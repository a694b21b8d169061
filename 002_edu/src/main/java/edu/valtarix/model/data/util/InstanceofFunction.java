/*
 * Reports whether a value is an instance of a named class. The second argument's string form is
 * resolved with ClassUtils.stringToClass and tested with isAssignableFrom against the first
 * argument's runtime class. Malformed input is traced through Debug and answered with FALSE
 * instead of throwing.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.ClassUtils;
import edu.valtarix.model.data.Function;

/**
 * determine the type of object.
 * 
 * the second argument is a string of class name.
 * 
 */
class InstanceofFunction implements Function, Evaluable {
	private static final long serialVersionUID = -5555276152124869989L;

	public static final InstanceofFunction INSTANCE = new InstanceofFunction();

	public Object invoke(Object context, Object args) {
		// An argument that is not an array gives FALSE without any trace.
		if (args instanceof Object[]) {
			Object[] array = (Object[]) args;
			if (array.length != 2) {
				Debug.traceErr("data.CAN_err_instanceof_func_invalid_arg_count");
				return Boolean.FALSE;
			} else if (array[0] == null || array[1] == null) {
				Debug.traceErr("data.CAN_err_instanceof_func_null_input");
				return Boolean.FALSE;
			} else {
				Object value = array[0];
				String className = array[1].toString();
				if (value == null)
					return Boolean.FALSE;
				else {
					Class valueClass = value.getClass();
					Class targetClass = ClassUtils.stringToClass(className);
					// Assignability also accepts subclasses and implemented interfaces; e.g. an
					// Integer tested against java.lang.Number gives TRUE.
					return targetClass.isAssignableFrom(valueClass) ? Boolean.TRUE
							: Boolean.FALSE;
				}
			}
		} else
			return Boolean.FALSE;
	}
}
