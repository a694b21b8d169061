package edu.valtarix.model.odb284;

/**
 * Calls the named method of the parent object with the child on top of the stack when the node
 * ends, as InvokeOnParentRule.
 */
public class odb2198 extends InvokeOnParentRule
{
	public odb2198(String fieldName)
	{
		super(fieldName);
	}

	public odb2198(String fieldName, String attr)
	{
		super(fieldName, attr);
	}
}
