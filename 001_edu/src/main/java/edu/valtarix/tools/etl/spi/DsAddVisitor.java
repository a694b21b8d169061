/*
 * A table visitor that adds every visited row to a data source through its updator. It ignores the
 * headers and always asks for processing to continue.
 */
package edu.valtarix.tools.etl.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.data.table.ITableVisitor;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.model.stg.ds.IDataSourceUpdator;

import java.util.List;
import java.util.Map;

public class DsAddVisitor implements ITableVisitor {
	protected IDataSourceUpdator du;
	public DsAddVisitor(IDataSource ds, Object updater) {
		Debug.check(ds);
		// The updator is obtained from the data source for the given updater identity.
		du = ds.getUpdator(updater);
	}
	public DsAddVisitor(IDataSourceUpdator du) {
		Debug.check(du);
		this.du = du;
	}
	public boolean supportFeature(int feature) {
		return false;
	}

	public Object visitEnd() {
		return null;
	}

	public void visitBegin(List headers, int nrow) {
		
	}

	public boolean visitRow(Object row, int rownum) {
		// Each row must be a Map; any other type fails with a ClassCastException.
		Map map = (Map)row;
		du.add(map);
		return true;
	}

	public boolean visitRows(List rows, int rownum) {
		// A whole batch is passed in one addMany call rather than added row by row.
		du.addMany(rows);
		return true;
	}
}
