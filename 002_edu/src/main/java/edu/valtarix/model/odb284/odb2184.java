package edu.valtarix.model.odb284;

/**
 * Adds the value of the named attribute to the collection on top of the stack, such as the
 * argument list of a method rule, as AddAttributeRule.
 */
public class odb2184 extends AddAttributeRule
{
	public odb2184(String name)
	{
		super(name);
	}
}
