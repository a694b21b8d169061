package edu.valtarix.model.odb284;

/**
 * Checks that the stack holds the given number of objects when the node begins, as
 * AssertStackSizeBeginRule.
 */
public class odb2201 extends AssertStackSizeBeginRule
{
	public odb2201(int depth)
	{
		super(depth);
	}
}
