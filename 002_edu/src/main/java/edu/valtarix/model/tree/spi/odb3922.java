package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.odb3919;

/**
 * Base of the odb3919 handlers that take each item as an object: containers are passed through,
 * and every item goes to odb3945(Object), which subclasses override.
 */
public class odb3922 implements odb3919
{
	public boolean odb3948(Object node)
	{
		return(true);
	}

	public boolean odb3949(Object node)
	{
		return(true);
	}

	public boolean odb3945(String text)
	{
		return(odb3945((Object) text));
	}

	public boolean odb3945(Object item)
	{
		return(true);
	}
}
