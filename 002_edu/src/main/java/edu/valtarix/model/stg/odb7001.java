package edu.valtarix.model.stg;

import edu.valtarix.service.txn.ITransactionSupport;

import java.util.Collection;
import java.util.Map;

/**
 * Reads and writes the rows of one table by their id.
 */
public interface odb7001 extends ITransactionSupport {
	/**
	 * The values of fieldNames in the row with id dataId.
	 */
	public Map odb7058(Object dataId, Collection fieldNames);

	/**
	 * Inserts data as a new row and returns its id.
	 */
	public Object odb7061(Map data, Object operator);

	/**
	 * Updates the row with id dataId.
	 */
	public void odb7063(Object dataId, Map data, Object operator);

	/**
	 * Deletes the row with the given id.
	 */
	public void odb7065(Object id, Object operator);

	/**
	 * Deletes the rows with the given ids.
	 */
	public void odb7066(Collection ids, Object operator);
}
