/*
 * Starts a transaction on a database handle; when the manager flag is set, the handle first joins
 * the manager's transaction and the transaction begins on what that call returns.
 */
package edu.valtarix.service.txn.util;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.service.txn.TxnManager;

public class TxnUtils {
	public static TransactionMode beginTransaction(
		TransactionMode db,
		boolean useTxnManager) {
			if (!useTxnManager) return db.beginTransaction();
			TransactionMode tdb = TxnManager.joinTransaction(db);
			return tdb.beginTransaction();		
		}	
}
