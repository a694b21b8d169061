package edu.valtarix.set.odb153;

import java.util.Iterator;

/**
 * Chains a series of iterators, the elements of the first, then of the second, and so on; the
 * same as ChainedIterator.
 */
public class odb5663 extends ChainedIterator
{
    public odb5663(Iterator[] iterators)
    {
        super(iterators);
    }
}
