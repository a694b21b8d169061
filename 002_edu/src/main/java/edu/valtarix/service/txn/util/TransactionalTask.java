/*
 * Template that begins a transaction from the given mode, keeps it in the transaction field for
 * subclasses, runs call (by default execute, then null) and ends it as successful only when call
 * returns normally.
 */
package edu.valtarix.service.txn.util;

import edu.valtarix.db.TransactionMode;

/**
 * TransactionalTask
 * 事务任务
 *
 */
public abstract class TransactionalTask {
	
	private TransactionMode db;
	
	protected TransactionMode transaction;
	
	public TransactionalTask(TransactionMode db) {
		this.db = db;
	}
	
	protected void execute() {
		
	}

	protected Object call() {
		this.execute();
		return null;
	}
	
	public final Object run() {
		this.transaction = this.db.beginTransaction();
		boolean result = false;
		
		try {
			Object value = this.call();
			result = true;
			return value;
		} finally {
			this.transaction.endTransaction(result);
		}
	}
	
}
