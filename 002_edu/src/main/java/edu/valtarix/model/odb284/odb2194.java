package edu.valtarix.model.odb284;

/**
 * Sets the attributes of the node as properties of the object on top of the stack, all of them or
 * the listed ones under the given property names, as SetPropertiesRule.
 */
public class odb2194 extends SetPropertiesRule
{
	public odb2194()
	{
	}

	public odb2194(String[] fields, String[] attr)
	{
		super(fields, attr);
	}
}
