package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * An Enumeration over the elements of an Iterator; the same as IteratorEnumeration.
 */
public class odb3519 extends IteratorEnumeration
{
	public odb3519(Iterator iterator)
	{
		super(iterator);
	}
}
