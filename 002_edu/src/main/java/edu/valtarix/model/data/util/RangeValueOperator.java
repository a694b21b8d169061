/*
 * Maps the target through Variant's rangeValue, using three bounds taken from the argument array.
 * Each bound is converted to double with 0.0 passed in, and the double result is boxed.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb7775;
import edu.valtarix.java.Variant;
import edu.valtarix.model.data.odb6850;

class RangeValueOperator implements odb6850, odb7775 {
	private static final long serialVersionUID = -5610708926819495390L;

	public static final RangeValueOperator INSTANCE = new RangeValueOperator();

	public Object invoke(Object target, Object args) {
		Object[] params = (Object[]) args;
		// Exactly three parameters are needed, in the order lower, middle, upper; for example {1,
		// 5, 10} gives lower 1, middle 5 and upper 10.
		if (params == null || params.length != 3) {
			throw Exceptions
					.code("java.CAN_err_range_value_invalid_arg_count").param(
							params);
		}

		double lower = Variant.valueOf(params[0]).doubleValue(0.0);
		double middle = Variant.valueOf(params[1]).doubleValue(0.0);
		double upper = Variant.valueOf(params[2]).doubleValue(0.0);

		return new Double(Variant.valueOf(target).rangeValue(lower, middle,
				upper));
	}
}
