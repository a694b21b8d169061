package edu.valtarix.set.list;

import java.util.List;

/**
 * An array with a name for each element, readable by name or by position; the same as
 * NamedArrayList.
 */
public class odb5720 extends NamedArrayList
{
	public odb5720()
	{
		super();
	}

	public odb5720(List names, Object[] array)
	{
		super(names, array);
	}

	/**
	 * Sets the first array slot of the view, as setOffset does.
	 */
	public void odb6102(int offset)
	{
		setOffset(offset);
	}
}
