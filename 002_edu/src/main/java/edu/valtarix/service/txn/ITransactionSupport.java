/*
 * Transaction hooks: test support, get the mode, begin, end with a success flag, or join another
 * mode.
 */
package edu.valtarix.service.txn;

/**
 * ITransactionSupport
 * 事务支持
 *
 */
public interface ITransactionSupport {

	boolean supportTransaction();
	
	ITransactionMode getTransactionMode();
	
	Object beginTransaction();
	
	void endTransaction(boolean success);
	
	Object cooperate(ITransactionMode mode);
	
}
