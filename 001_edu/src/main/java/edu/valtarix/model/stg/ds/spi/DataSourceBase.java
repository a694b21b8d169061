/*
 * Base for data sources that pair a provider with metadata, both checked non-null. The metadata is
 * exposed as a tree node, and contextualize returns this unchanged unless a subclass overrides it.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.ds.IDataProvider;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public abstract class DataSourceBase extends DpTransactionSupport {
	protected DataSourceMetaImpl dsMeta;

	public DataSourceBase(IDataProvider dp, DataSourceMetaImpl dsMeta) {
		super(dp);
		Debug.check(dp);
		Debug.check(dsMeta);
		this.dsMeta = dsMeta;
	}

	protected abstract Object createThis(IDataProvider dp);

	public Object contextualize(IServiceContext context) {
		return this;
	}

	public TreeNode getMeta() {
		return dsMeta.toNode();
	}
}
