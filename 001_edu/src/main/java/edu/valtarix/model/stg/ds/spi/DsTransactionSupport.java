package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.ISupportDataSource;
import edu.valtarix.service.txn.ITransactionMode;
import edu.valtarix.service.txn.ITransactionSupport;

/**
 * Base for objects built on a data source: transactions are those of the data source, and
 * beginTransaction and cooperate give a copy built by createThis on the transactional source.
 */
public abstract class DsTransactionSupport implements ITransactionSupport, ISupportDataSource {
	protected IDataSource ds;

	protected DsTransactionSupport() {
	}

	public DsTransactionSupport(IDataSource ds) {
		this.ds = ds;
	}

	/**
	 * A copy of this object on the given data source.
	 */
	protected abstract Object createThis(IDataSource ds);

	public IDataSource getDataSource() {
		return ds;
	}

	public boolean supportTransaction() {
		return ds.supportTransaction();
	}

	public ITransactionMode getTransactionMode() {
		return ds.getTransactionMode();
	}

	public Object beginTransaction() {
		return createThis((IDataSource) ds.beginTransaction());
	}

	public void endTransaction(boolean success) {
		ds.endTransaction(success);
	}

	public Object cooperate(ITransactionMode mode) {
		return createThis((IDataSource) ds.cooperate(mode));
	}
}
