package edu.valtarix.model.data.spi;

import edu.valtarix.model.data.Function;

/**
 * Shared functions of the data model.
 */
public class Functions
{
	/**
	 * The length of an array target, as LengthFunction gives it; a null target gives 0.
	 */
	public static final Function SIZE = new SizeFunction();

	static class SizeFunction implements Function
	{
		private static final long serialVersionUID = 1L;

		public Object invoke(Object target, Object args)
		{
			return LengthFunction.INSTANCE.invoke(target, args);
		}
	}
}
