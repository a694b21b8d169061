package edu.valtarix.model.data;

/**
 * A first and a second value; the behaviour is that of spi.Pair.
 */
public class Pair extends edu.valtarix.model.data.spi.Pair
{
	public Pair(Object first, Object second)
	{
		super(first, second);
	}
}
