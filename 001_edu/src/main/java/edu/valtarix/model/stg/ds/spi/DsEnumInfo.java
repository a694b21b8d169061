/*
 * Builds enumeration items from a named data source. Each lookup loads the data source for the
 * current thread's service context, queries the id and value fields, and wraps a row as an
 * EnumItem with its id converted to a string. getItems returns every row, and getItem returns the
 * single row whose id field equals the given id, or null for a null id or no match. Lookup by
 * value is refused with the exception from Exceptions.notAllowed().
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.DataSourceLoader;
import edu.valtarix.model.stg.ds.EnumItem;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.search.Query;
import edu.valtarix.service.ThreadServiceContext;

import java.util.List;

public class DsEnumInfo extends AbstractEnumInfo {
	String dsName;

	String idField;

	String valueField;

	public DsEnumInfo(String dsName, String idField, String valueField) {
		super();
		this.dsName = dsName;
		this.idField = idField;
		this.valueField = valueField;
	}

	public List getItems() {
		IDataSource ds = DataSourceLoader.loadDataSource(dsName, ThreadServiceContext
				.getCurrentContext());
		Debug.check(ds);

		// The matrix rows are overwritten in place with EnumItem objects, so the returned list is
		// the query result itself; a null id cell would make toString throw.
		List data = Query.begin().field(idField).field(valueField).end().resultType(
				"matrix").findOne(ds).listValue();
		if (data != null) {
			int n = data.size();
			for (int i = 0; i < n; i++) {
				List row = (List) data.get(i);
				EnumItem item = new EnumItem();
				item.setId(row.get(0).toString());
				item.setValue(row.get(1));
				data.set(i, item);
			}
			return data;
		}
		else {
			Debug.traceErr("ds.CAN_err_enum_no_items::" + dsName);
			return data;
		}
	}

	public EnumItem getItem(String id) {
		if (id == null)
			return null;

		IDataSource ds = DataSourceLoader.loadDataSource(dsName, ThreadServiceContext
				.getCurrentContext());
		Debug.check(ds);

		List row = Query.begin().field(idField).field(valueField).condition()
				.eq(idField, id).end().resultType("rowList").findOne(ds).listValue();
		if (row == null)
			return null;
		else {
			EnumItem item = new EnumItem();
			item.setId(row.get(0).toString());
			item.setValue(row.get(1));
			return item;
		}
		
	}

	public EnumItem getItemByValue(Object value) {
		throw Exceptions.notAllowed();
	}

}
