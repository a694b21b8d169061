package edu.valtarix.set.odb153;

import edu.valtarix.java.util.odb6127;

import java.util.Iterator;

/**
 * An iterator wrapper that counts the elements returned by next().
 */
public final class CountingIterator extends DelegatingIterator
{
	public odb6127 count = new odb6127(0);
	
	public CountingIterator(Iterator iterator)
	{
		super(iterator);
	}

    public Object next()
    {
        Object value = super.next();
        // count is touched only after super.next returns, so a next that throws is not counted.
        count.odb6128(1);
        return value;
    }
}
