package edu.valtarix.model.data.spi;

/**
 * A pair of two values; the behaviour is that of Pair.
 */
public class odb6635 extends Pair
{
	public odb6635(Object first, Object second)
	{
		super(first, second);
	}
}
