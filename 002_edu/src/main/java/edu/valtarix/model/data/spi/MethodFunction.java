/*
 * Wraps a reflective Method as an IFunction; invoke calls it on the given target, with args cast
 * to Object[], through MethodUtils. The make factories look the method up on the target's runtime
 * class, by name or by name and argument count. When the lookup fails they log an error and return
 * null instead of throwing.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.MethodUtils;
import edu.valtarix.model.data.IFunction;

import java.lang.reflect.Method;

public class MethodFunction implements IFunction
{
	private static final long serialVersionUID = 1L;
	Method method;

	public static MethodFunction make(Object target, String method)
	{
		Debug.check(target);
		Method m = MethodUtils.getMethod(target.getClass(), method);
		if (m != null)
		{
			return new MethodFunction(m);
		}
		else
		{
			// The logged text joins a fixed message code, the target's class and the requested
			// method name.
			Debug.traceErr(new StringBuffer(
					"java.CAN_err_missing_method::").append(
					target.getClass()).append(",").append(method).toString());
			return null;
		}
	}

	public static MethodFunction make(Object target, String method, int argCount)
	{
		Debug.check(target);
		Method m = MethodUtils.getMethod(target.getClass(), method, argCount);
		if (m != null)
		{
			return new MethodFunction(m);
		}
		else
		{
			Debug.traceErr(new StringBuffer(
					"java.CAN_err_missing_method::").append(
					target.getClass()).append(",").append(method).toString());
			return null;
		}
	}

	public MethodFunction(Method method)
	{
		Debug.check(method);
		this.method = method;
	}

	public Object invoke(Object target, Object args)
	{
		return MethodUtils.invokeMethod(target, method, (Object[]) args);
	}
}
