package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * An Iterator over the elements of an Enumeration. remove is not supported.
 */
public class odb3541 implements Iterator
{
	Enumeration enumeration;

	public odb3541(Enumeration enumeration)
	{
		Debug.check(enumeration);
		this.enumeration = enumeration;
	}

	public boolean hasNext()
	{
		return enumeration.hasMoreElements();
	}

	public Object next()
	{
		return enumeration.nextElement();
	}

	public void remove()
	{
		throw Exceptions.notAllowed();
	}
}
