/*
 * Runs doInTransaction inside a transaction begun from the given mode, then calls doFinal and ends
 * the transaction with a flag telling whether the work returned normally.
 */
package edu.valtarix.service.txn.spi;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.service.txn.ITransactionWork;

/**
 * AbstractTransactionWork
 * 基本事务工作实现
 *
 */
public abstract class AbstractTransactionWork implements ITransactionWork {
	
	/**
	 * 开始事务
	 */
	public Object execute(ITransactionMode modeX, Object updater) {
		// The mode must be a TransactionMode; any other type fails here, before a transaction
		// begins.
		TransactionMode db = (TransactionMode)modeX;
		
		TransactionMode transaction = db.beginTransaction();
		boolean result = false;

		try {
			Object value = this.doInTransaction(transaction, updater);
			// Set only after a normal return, so an exception leaves it false and the transaction
			// ends as failed.
			result = true;
			return value;
		} finally {
			this.doFinal();
			transaction.endTransaction(result);
		}
	}
	
	protected void doFinal() {
		
	}

	/**
	 * 事务内执行
	 * @param db
	 * @param updater
	 * @return
	 */
	protected abstract Object doInTransaction(TransactionMode db, Object updater);
	
}
