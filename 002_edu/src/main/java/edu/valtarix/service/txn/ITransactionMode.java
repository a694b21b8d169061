/*
 * Reports whether a transaction is open and whether another mode shares it.
 */
package edu.valtarix.service.txn;

/**
 * ITransactionMode
 * 事务模式
 *
 */
public interface ITransactionMode {

	boolean isInTransaction();
	
	boolean inSameTransaction(ITransactionMode db);
	
}
