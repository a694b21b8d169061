package edu.valtarix.model.stg.ds.spi.cp;

import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.filter.IDataSourceInterceptor;
import edu.valtarix.model.stg.ds.spi.DataSourceMetaImpl;
import edu.valtarix.model.stg.ds.spi.DsConstants;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;
import edu.valtarix.tools.cp.tpl.TplC;

/**
 * Compiles the dataSource node of a ds.xml into its DataSourceMetaImpl. The filter child is
 * loaded as an object through the template compiler, which the data source compiler then uses for
 * the rest of the same node.
 */
public class DsMetaCompiler implements DsConstants {
	TplC cp = new TplC();

	public TplC getCp() {
		return cp;
	}

	/**
	 * The meta of info; info is the node the meta reads and carries it from then on.
	 */
	public DataSourceMeta compileMeta(TreeNode info, IServiceContext context) {
		DataSourceMetaImpl dsMeta = new DataSourceMetaImpl(info);
		TreeNode filter = info.existingChild(FILTER_NAME);
		// The loader marks the node it compiles, so it gets a copy.
		if (filter != null)
			dsMeta.setFilter((IDataSourceInterceptor) cp.loadObject(filter.cloneNode(),
					IDataSourceInterceptor.class, context));
		return dsMeta;
	}
}
