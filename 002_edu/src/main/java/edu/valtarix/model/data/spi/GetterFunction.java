/*
 * Looks up its first argument as a key in a wrapped IGetter; a null or empty argument array gives
 * null.
 */
package edu.valtarix.model.data.spi;

import edu.valtarix.model.data.IGetter;
import edu.valtarix.model.data.StaticFunction;

public class GetterFunction extends StaticFunction
{
	private static final long serialVersionUID = 4610567769147256398L;

	IGetter getter;

	public GetterFunction(IGetter getter)
	{
		this.getter = getter;
	}

	public Object invoke(Object[] args)
	{
		if (args == null || args.length <= 0)
		{
			return null;
		}
		else
		{
			Object key = args[0];
			return getter.get(key);
		}
	}
}
