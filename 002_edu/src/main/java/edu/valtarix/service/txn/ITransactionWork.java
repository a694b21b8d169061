/*
 * Unit of work run against a transaction mode together with an updater object.
 */
package edu.valtarix.service.txn;

/**
 * ITransactionWork
 * 事务工作
 *
 */
public interface ITransactionWork {

	Object execute(ITransactionMode db, Object updater);
	
}
