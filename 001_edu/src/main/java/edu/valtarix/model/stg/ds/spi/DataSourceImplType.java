package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.cp.DsCompiler;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.ThreadServiceContext;

/**
 * The type of the data sources compiled from a data source meta node, in the context of the
 * current thread.
 */
public class DataSourceImplType implements edu.valtarix.global.IType {
	private static final long serialVersionUID = 1L;

	/**
	 * meta is the TreeNode that describes the data source.
	 */
	public Object getInstance(Object meta) {
		return new DsCompiler().compileDataSource((TreeNode) meta, ThreadServiceContext.getCurrentContext());
	}

	public boolean isInstance(Object obj) {
		return obj instanceof IDataSource;
	}

	public boolean isAssignableFrom(Class cls) {
		return IDataSource.class.isAssignableFrom(cls);
	}

	public boolean isAssignableTo(Class cls) {
		return cls.isAssignableFrom(IDataSource.class);
	}
}
