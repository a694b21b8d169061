/*
 * Adapts IFunction for target-free functions: the target is ignored and args are cast to Object[].
 */
package edu.valtarix.model.data;

public abstract class StaticFunction implements IFunction
{
	public Object invoke(Object target, Object args)
	{
		return invoke((Object[]) args);
	}

	public abstract Object invoke(Object args[]);
}
