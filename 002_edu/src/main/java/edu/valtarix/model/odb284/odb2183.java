package edu.valtarix.model.odb284;

/**
 * Puts the content of the node into the map on top of the stack under the given name, as
 * ContentToMap.
 */
public class odb2183 extends ContentToMap
{
	public odb2183(String name)
	{
		super(name, null);
	}
}
