package edu.valtarix.model.data.util;

import edu.valtarix.model.data.ExpressionFunction;
import edu.valtarix.model.data.odb6850;

/**
 * The named functions that expressions bind when they are built: the value operators of Operators
 * for calls on a target (x.intValue()), and the operators of Operators for plain calls (nvl(x,y)).
 * Each one is handed out as an ExpressionFunction.
 */
public class FunctionRegistry {

	/**
	 * The value operator of that name, such as "intValue" or "equals", applied to the call's
	 * target; null for an unknown or null name.
	 */
	public static ExpressionFunction findFunction(String name) {
		return wrap(Operators.getValueOperator(name));
	}

	/**
	 * The operator of that name, such as "concat" or "and"; null for an unknown or null name.
	 */
	public static ExpressionFunction findOperator(String name) {
		return wrap(Operators.getOperator(name));
	}

	static ExpressionFunction wrap(odb6850 func) {
		if (func == null)
			return null;
		if (func instanceof ExpressionFunction)
			return (ExpressionFunction) func;
		return new OperatorFunction(func);
	}

	/**
	 * Passes target and args unchanged to the operator it wraps.
	 */
	static class OperatorFunction implements ExpressionFunction {
		private static final long serialVersionUID = 1L;

		odb6850 func;

		OperatorFunction(odb6850 func) {
			this.func = func;
		}

		public Object invoke(Object target, Object args) {
			return func.invoke(target, args);
		}
	}
}
