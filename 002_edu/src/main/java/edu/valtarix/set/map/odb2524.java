package edu.valtarix.set.map;

import java.util.Map;

/**
 * odb2524
 * Map辅助函数: MapUtils的函数, 以及其中几个函数的另一个名字
 *
 */
public class odb2524 extends MapUtils
{
	/** Same as toDisplayString(Object): maps print their entries, other values print as text. */
	public static String odb2559(Object obj)
	{
		return toDisplayString(obj);
	}

	/** Same as removeKeysWithPrefix: removes all keys whose string form starts with the prefix. */
	public static void odb5908(Map key_values, String prefix)
	{
		removeKeysWithPrefix(key_values, prefix);
	}

	/** Same as extractWithPrefix: copies the entries whose keys start with the prefix, or null. */
	public static Map odb5909(Map key_values, String prefix, boolean should_remove_prefix)
	{
		return extractWithPrefix(key_values, prefix, should_remove_prefix);
	}
};
