/*
 * Base for ITransactionSupport services backed by one TransactionMode. Subclasses implement
 * createThis to build a copy of themselves bound to a given mode; beginTransaction and cooperate
 * return such copies, joined to the thread's TxnManager transaction when useTxnManager is set.
 */
package edu.valtarix.service.txn;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.global.exceptions.Exceptions;

public abstract class DbTransactionSupport implements ITransactionSupport
{
	protected abstract Object createThis(TransactionMode txnMode); //注意不要将TxnDb破坏掉
	protected TransactionMode _db;
	protected boolean useTxnManager=true;

	protected TransactionMode getTxnDb() {
		if (!isUseTxnManager()) return _db;
		return TxnManager.joinTransaction(_db);
	}

	public boolean isUseTxnManager() {
		return useTxnManager;
	}

	public void setUseTxnManager(boolean b) {
		useTxnManager=b;
	}

	public boolean supportTransaction()
	{
		return true;
	}

	public Object beginTransaction()
	{
		TransactionMode tm = getTxnDb().beginTransaction();
		try {
			return createThis(tm);
		}
		catch (Throwable t) {
			tm.endTransaction(false);
			throw Exceptions.source(t);
		}
	}
	
	public Object cooperate(ITransactionMode ps) {
		return createThis(getTxnDb().cooperate((TransactionMode)ps));
	}

	public void endTransaction(boolean result)
	{
		_db.endTransaction(result);
	}

	public ITransactionMode getTransactionMode()
	{
		return getTxnDb();
	}

}
