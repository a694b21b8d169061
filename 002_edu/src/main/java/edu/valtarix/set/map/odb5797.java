package edu.valtarix.set.map;

import java.util.Map;

/**
 * Forwards every Map call to the wrapped map; the same as MapDecorator.
 */
public class odb5797
	extends MapDecorator
{
	public odb5797(Map map)
	{
		super(map);
	}
};
