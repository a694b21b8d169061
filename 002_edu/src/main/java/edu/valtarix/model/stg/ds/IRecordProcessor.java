/*
 * Declares a per-record step that gets the transaction mode and the record map and returns a map.
 */
package edu.valtarix.model.stg.ds;

import edu.valtarix.service.txn.ITransactionMode;

import java.util.Map;

public interface IRecordProcessor {
	public Map process(ITransactionMode mode,Map record);
}
