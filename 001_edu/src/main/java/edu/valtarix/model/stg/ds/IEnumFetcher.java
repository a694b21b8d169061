/*
 * One-method contract: implementations return their items as a List.
 */
package edu.valtarix.model.stg.ds;

import java.util.List;

public interface IEnumFetcher {
	public List getItems();
}
