/*
 * Helpers for ETL: building paged viewers that query a data source for row lists or row maps, and
 * loading IFilter objects from config nodes.
 */
package edu.valtarix.tools.etl.spi;

import edu.valtarix.config.loader.util.ConfigLoadUtils;
import edu.valtarix.global.IFilter;
import edu.valtarix.model.stg.ds.DataSourceMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.Query;

import java.util.List;

public class DsEtlImpls {
	/**
	 * Resolved on the first loadFilter call with a node, then reused by later calls.
	 */
	static Class iFilterClass;
	public static IPageViewer getExportListViewer(IDataSource ds) {
        DataSourceMeta dsMeta = DataSourceMeta.make(ds.getMeta());
        // Queries every viewable field of the data source and returns each row as a list.
        return Query.begin().fields(dsMeta.getViewableFieldNames()).end()
            .resultType("rowList").findMany(ds);
	}
	public static IPageViewer getExportMapViewer(IDataSource ds,List fields) {
        return Query.begin().fields(fields).end()
            .resultType("rowMap").findMany(ds);
		
	}
	public static IFilter loadFilter(TreeNode info) {
		// A null node yields a null filter, which DsTransfer treats as no filter.
		if(info==null) return null;
		// lazily resolve and cache the IFilter class
		Class cls = iFilterClass;
		if(cls==null) {
			try{
				cls = Class.forName("edu.valtarix.global.IFilter");
			}
			catch (ClassNotFoundException e) {
				// A missing IFilter class is raised as an Error rather than a checked exception.
				throw new NoClassDefFoundError(e.getMessage());
			}
			iFilterClass = cls;
		}
		return (IFilter) ConfigLoadUtils.loadObjectByType(info, cls, null);
	}
}
