package edu.valtarix.set.map;

/**
 * HashMap that can be used as an IGetter, as the rows read from a result set; the same as
 * GettableHashMap.
 */
public class odb5840
	extends GettableHashMap
{
	static private final long serialVersionUID = 6220468270355493165L;

	public odb5840()
	{
	}

	public odb5840(int initial_capacity)
	{
		super(initial_capacity);
	}
};
