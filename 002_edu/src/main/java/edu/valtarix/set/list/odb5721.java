package edu.valtarix.set.list;

import java.util.List;

/**
 * A List that passes every call to the wrapped list; the same as DelegatingList.
 */
public class odb5721 extends DelegatingList
{
	public odb5721(List list)
	{
		super(list);
	}
}
