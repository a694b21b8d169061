package edu.valtarix.model.odb284;

/**
 * Invokes a method on the object on top of the stack with the collected arguments when the node
 * ends, as MethodCallRule.
 */
public class odb2181 extends MethodCallRule
{
	public odb2181(String name)
	{
		super(name);
	}

	public odb2181(String name, Class[] arguments)
	{
		super(name, arguments);
	}
}
