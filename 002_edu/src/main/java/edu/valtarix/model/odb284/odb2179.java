package edu.valtarix.model.odb284;

/**
 * Relates the two top objects when the node ends, as LinkRule: the named method is called on the
 * parent with the child, and the second method on the child with the parent.
 */
public class odb2179 extends LinkRule
{
	public odb2179(String name, String setParent)
	{
		super(name, setParent);
	}
}
