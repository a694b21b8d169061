package edu.valtarix.model.data.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.data.Function;

import java.lang.reflect.Method;

/**
 * Functions of an object that has none of its own: a public method of its class, called on the
 * target the function is given.
 */
public class PropertyFunctions
{
	/**
	 * The first public method of that name, whatever its parameters; null if there is none.
	 */
	public static Function make(Object target, String name)
	{
		return make(target, name, -1);
	}

	/**
	 * @param kind
	 *            the number of parameters the method must take, or a negative number for any.
	 * @return the method as a function, or null if there is none.
	 */
	public static Function make(Object target, String name, int kind)
	{
		Debug.check(target);
		if (name == null)
			return null;
		Method method = kind < 0 ? MethodUtils.getMethod(target.getClass(), name)
				: MethodUtils.getMethod(target.getClass(), name, kind);
		if (method == null)
			return null;
		return new MethodCall(method);
	}

	/**
	 * Calls its method on the target with the argument array, as MethodFunction does.
	 */
	static class MethodCall implements Function
	{
		private static final long serialVersionUID = 1L;

		MethodFunction function;

		MethodCall(Method method)
		{
			this.function = new MethodFunction(method);
		}

		public Object invoke(Object target, Object args)
		{
			return function.invoke(target, args);
		}
	}
}
