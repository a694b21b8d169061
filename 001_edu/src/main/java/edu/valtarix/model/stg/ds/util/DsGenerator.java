/*
 * Builds a data source for one database table by reading the table's metadata through DbMeta, with
 * null passed as its first argument. DsXmlGenerator turns that metadata into a data-source meta
 * node, which DataSourceImpl.TYPE then instantiates.
 */
package edu.valtarix.model.stg.ds.util;

import edu.valtarix.db.util.DbMeta;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.spi.DataSourceImpl;
import edu.valtarix.model.tree.TreeNode;

public class DsGenerator {
	public static IDataSource createFromDbTable(String dbEngineName,
			String schema, String tableName) {
		DbMeta meta = new DbMeta(dbEngineName);
		TreeNode tableMeta = meta.getTableMeta(null, schema, tableName);
		DsXmlGenerator xg = new DsXmlGenerator();
		TreeNode metaNode = xg.transformFromTableMeta(tableMeta);
		return (IDataSource) DataSourceImpl.TYPE.getInstance(metaNode);
	}

}
