package edu.valtarix.model.odb284;

/**
 * Adds a null argument to the collection on top of the stack, as AddValueRule with null.
 */
public class odb2192 extends AddValueRule
{
	public odb2192()
	{
		super(null);
	}
}
