/*
 * Returns the length of an array target through odb7777.get and ignores args; a null target counts
 * as length 0.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.java.util.odb7777;
import edu.valtarix.model.data.IFunction;

import java.io.Serializable;
import java.lang.reflect.Array;

public class LengthFunction implements IFunction, Serializable
{
	private static final long serialVersionUID = -9114678220423619263L;

	public static final LengthFunction INSTANCE = new LengthFunction();

	public Object invoke(Object target, Object args)
	{
		if (target == null)
		{
			return odb7777.get(0);
		}
		else
		{
			// Array.getLength throws IllegalArgumentException when the target is not an array.
			return odb7777.get(Array.getLength(target));
		}
	}
}
