package edu.valtarix.model.odb284;

import edu.valtarix.global.IType;

/**
 * Creates the object of a node from a type when the node begins and pushes it, as FactoryCreateRule;
 * an attribute, if named, may give the class name instead.
 */
public class odb2212 extends FactoryCreateRule
{
	public odb2212(IType type)
	{
		super(type);
	}

	public odb2212(String typeName)
	{
		super(typeName);
	}

	public odb2212(IType type, String attributeName)
	{
		super(type, attributeName);
	}

	public odb2212(String typeName, String attributeName)
	{
		super(typeName, attributeName);
	}
}
