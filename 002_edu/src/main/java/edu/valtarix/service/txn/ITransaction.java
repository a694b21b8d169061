/*
 * Transaction control: switch auto-commit on or off, or commit and roll back explicitly.
 */
package edu.valtarix.service.txn;

/**
 * ITransaction
 * 基本的事务控制接口
 *
 */
public interface ITransaction {

	void setAutoCommit(boolean autoCommit);
	
	boolean isAutoCommit();

	void rollback();

	void commit();
	
}
