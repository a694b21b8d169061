package edu.valtarix.model.odb284;

/**
 * Calls the named method of the child on top of the stack with its parent object when the node
 * ends, as InvokeOnChildRule.
 */
public class odb2199 extends InvokeOnChildRule
{
	public odb2199(String fieldName)
	{
		super(fieldName);
	}

	public odb2199(String fieldName, String attr)
	{
		super(fieldName, attr);
	}
}
