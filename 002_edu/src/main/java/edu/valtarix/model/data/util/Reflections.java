package edu.valtarix.model.data.util;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.data.ExpressionFunction;

import java.lang.reflect.Method;

/**
 * Property reads (as DataAccessor.getProperty) and method lookup by reflection for expressions.
 */
public class Reflections extends DataAccessor {

	/**
	 * A public method of the target's class with that name and number of parameters, as a function
	 * that calls it on the target it is given; null if there is none.
	 */
	public static ExpressionFunction findMethod(Object target, String methodName, int argCount) {
		Debug.check(target);
		if (methodName == null)
			return null;
		Method method = MethodUtils.getMethod(target.getClass(), methodName, argCount);
		if (method == null)
			return null;
		return new MethodCall(method);
	}

	/**
	 * Calls its method on the target with the argument array.
	 */
	static class MethodCall implements ExpressionFunction {
		private static final long serialVersionUID = 1L;

		Method method;

		MethodCall(Method method) {
			this.method = method;
		}

		public Object invoke(Object target, Object args) {
			return MethodUtils.invokeMethod(target, method, (Object[]) args);
		}
	}
}
