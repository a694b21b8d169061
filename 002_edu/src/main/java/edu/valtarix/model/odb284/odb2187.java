package edu.valtarix.model.odb284;

/**
 * Adds a fixed argument to the collection on top of the stack, as AddValueRule.
 */
public class odb2187 extends AddValueRule
{
	public odb2187(Object arg)
	{
		super(arg);
	}
}
