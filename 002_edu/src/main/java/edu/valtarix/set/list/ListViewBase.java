package edu.valtarix.set.list;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.List;

/**
 * Base class for List views on an underlying list
 * 
 * 
 */
public class ListViewBase extends BaseList
{

	/**
	 * Views that can be pointed at another list override this; by default it throws.
	 */
	public void setList(List list)
	{
		throw Exceptions.notAllowed();
	}
}
