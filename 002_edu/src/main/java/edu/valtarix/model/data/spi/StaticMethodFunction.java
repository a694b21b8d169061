/*
 * Wraps a static reflective Method as a target-free function; invoke passes a null target and the
 * args array to MethodUtils.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.data.StaticFunction;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class StaticMethodFunction extends StaticFunction
{
	private static final long serialVersionUID = -9156560505681217367L;

	Method method;

	public StaticMethodFunction(Class type, String methodName)
	{
		this(MethodUtils.getMethod(type, methodName));
	}

	public StaticMethodFunction(Method method)
	{
		// Rejects a null method, which includes a name lookup that returns null, and any instance
		// method; each case throws a coded exception.
		if (method == null)
		{
			throw Exceptions.code("data.CAN_err_null_method");
		}
		if (!Modifier.isStatic(method.getModifiers()))
		{
			throw Exceptions.code("data.CAN_err_not_static_method");
		}

		this.method = method;
	}

	public Object invoke(Object[] args)
	{
		return MethodUtils.invokeMethod(null, method, args);
	}
}
