package edu.valtarix.model.data;

import java.util.List;

/**
 * Receives items a whole list at a time rather than one by one.
 */
public interface IListConsumer
{
	/**
	 * Consume a list of items.
	 */
	public void accept(List list);
}
