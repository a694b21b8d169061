package edu.valtarix.model.odb284;

/**
 * Replaces the list on top of the stack by its first element when the node ends.
 */
public class odb2206 extends odb2200
{
	public odb2206()
	{
		super(0);
	}
}
