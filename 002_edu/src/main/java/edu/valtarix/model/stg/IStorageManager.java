/*
 * Joins storage viewing, updating and transaction support, and adds id generation from a moniker
 * string.
 */
package edu.valtarix.model.stg;

import edu.valtarix.service.txn.ITransactionSupport;

public interface IStorageManager extends IStorageViewer,IStorageUpdater,ITransactionSupport {
	public String generateId(String moniker);
}
