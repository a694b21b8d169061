/*
 * Ignores both the target and the arguments, and returns the value fixed at construction, which
 * may be null.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.model.data.IFunction;

/**
 * Always reture the same oject
 */
public class ConstantFunction implements IFunction
{
	private static final long serialVersionUID = 372151755101495468L;

	Object value;

	public ConstantFunction(Object value)
	{
		this.value = value;
	}

	public Object invoke(Object target, Object args)
	{
		return value;
	}
}
