/*
 * Declares a source that returns its items as a list.
 */
package edu.valtarix.model.stg.ds;

import java.util.List;

public interface IItemsProvider {
	public List getItems();
}
