package edu.valtarix.model.odb284;

/**
 * Sets the text content of the node as a property of the object on top of the stack, under the
 * given name or the node name, as SetContentPropertyRule.
 */
public class odb2197 extends SetContentPropertyRule
{
	public odb2197()
	{
	}

	public odb2197(String name)
	{
		super(name);
	}
}
