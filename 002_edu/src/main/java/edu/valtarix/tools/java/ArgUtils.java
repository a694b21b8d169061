/*
 * Returns the value stored under a key when given a Map, otherwise returns the argument itself.
 */
package edu.valtarix.tools.java;

import java.util.Map;

class ArgUtils
{
	public static Object getArg(Object args, String key)
	{
		if(args instanceof Map)
			return ((Map)args).get(key);
		else return args;
	}
}
