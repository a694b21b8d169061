package edu.valtarix.model.odb284;

/**
 * Invokes a method on the object on top of the stack with the collected arguments when the node
 * ends and pushes its result, as MethodPushRule.
 */
public class odb2180 extends MethodPushRule
{
	public odb2180(String name)
	{
		super(name);
	}

	public odb2180(String name, Class[] arguments)
	{
		super(name, arguments);
	}
}
