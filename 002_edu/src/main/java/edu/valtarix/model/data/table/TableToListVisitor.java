/*
 * Adapts an IRowVisitor into an ITableVisitor that collects each row's transformed value into a
 * list, in visit order. visitBegin must run first because it creates the list that visitRow and
 * visitRows append to, and visitEnd hands back that same list.
 */
package edu.valtarix.model.data.table;

import edu.valtarix.global.Debug;

import java.util.ArrayList;
import java.util.List;

public class TableToListVisitor implements ITableVisitor {

	IRowVisitor rowVisitor;
	List result;

	public TableToListVisitor(IRowVisitor rowVisitor) {
		Debug.check(rowVisitor);
		this.rowVisitor = rowVisitor;
	}

	public boolean supportFeature(int feature) {
		return rowVisitor.supportFeature(feature);
	}

	public void visitBegin(List headers, int estimateSize) {
		if (rowVisitor.supportFeature(ITableVisitor.FEATURE_DYNAMIC_HEADERS)) {
			rowVisitor.setHeaders(headers);
		}
		// An estimate of 0 or below falls back to a default-capacity list, since ArrayList rejects
		// a negative capacity.
		result = (estimateSize > 0) ? new ArrayList(estimateSize) : new ArrayList();
	}

	public Object visitEnd() {
		return result;
	}

	public boolean visitRow(Object row, int index) {
		Object transformed = rowVisitor.visitRow(row, index);
		result.add(transformed);
		return true;
	}

	public boolean visitRows(List rows, int index) {
		if (rows != null) {
			int count = rows.size();
			for (int i = 0; i < count; ++i) {
				Object row = rows.get(i);
				// Batch rows get consecutive indexes from the given start, e.g. index 10 with
				// three rows gives 10, 11 and 12.
				Object transformed = rowVisitor.visitRow(row, index + i);
				result.add(transformed);
			}
			return true;
		}
		return true;
	}
}
