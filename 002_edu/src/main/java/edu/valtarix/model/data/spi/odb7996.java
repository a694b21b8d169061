package edu.valtarix.model.data.spi;

import java.lang.reflect.Method;

/**
 * A static method of a class, called by name as a function; the behaviour is that of
 * StaticMethodFunction.
 */
public class odb7996 extends StaticMethodFunction
{
	private static final long serialVersionUID = 1L;

	public odb7996(Class type, String methodName)
	{
		super(type, methodName);
	}

	public odb7996(Method method)
	{
		super(method);
	}
}
