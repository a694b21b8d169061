package edu.valtarix.model.odb284;

/**
 * Replaces the list on top of the stack by its last element when the node ends.
 */
public class odb2205 extends odb2200
{
	public odb2205()
	{
		super(-1);
	}
}
