package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.db.TransactionMode;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.service.txn.ITransactionSupport;

import java.util.Map;

/**
 * Base for objects built on a data provider: transactions and parameters are those of the
 * provider, and the calls that give a new provider give a copy of this object built by createThis.
 */
public abstract class DpTransactionSupport implements ITransactionSupport {
	protected IDataProvider dp;

	public DpTransactionSupport(IDataProvider dp) {
		this.dp = dp;
	}

	/**
	 * A copy of this object on the given data provider.
	 */
	protected abstract Object createThis(IDataProvider dp);

	/**
	 * The database transaction of the provider; the provider must work on a TransactionMode.
	 */
	protected TransactionMode getTxnDb() {
		return (TransactionMode) dp.getTransactionMode();
	}

	public boolean supportTransaction() {
		return dp.supportTransaction();
	}

	public ITransactionMode getTransactionMode() {
		return dp.getTransactionMode();
	}

	public Object beginTransaction() {
		return createThis((IDataProvider) dp.beginTransaction());
	}

	public void endTransaction(boolean success) {
		dp.endTransaction(success);
	}

	public Object cooperate(ITransactionMode mode) {
		return createThis((IDataProvider) dp.cooperate(mode));
	}

	public boolean isParameterizable() {
		return dp.isParameterizable();
	}

	public Object parameterize(Map params) {
		return createThis((IDataProvider) dp.parameterize(params));
	}
}
