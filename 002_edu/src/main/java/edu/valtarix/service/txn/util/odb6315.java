package edu.valtarix.service.txn.util;

import edu.valtarix.db.TransactionMode;

/**
 * A task whose execute runs in one transaction of the given database; odb1299 is that
 * transaction while execute runs.
 */
public abstract class odb6315 extends TransactionalTask {

	protected TransactionMode odb1299;

	public odb6315(TransactionMode db) {
		super(db);
	}

	protected Object call() {
		this.odb1299 = this.transaction;
		return super.call();
	}
}
