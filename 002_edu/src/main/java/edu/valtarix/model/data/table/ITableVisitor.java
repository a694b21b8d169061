/*
 * Declares a table walk: visitBegin with headers and a size hint, then single-row or batch visits,
 * then visitEnd returning the result.
 */
package edu.valtarix.model.data.table;

import java.util.List;

public interface ITableVisitor {

	boolean supportFeature(int feature);

	public static final int FEATURE_DYNAMIC_HEADERS = 1;

	void visitBegin(List headers, int estimateSize);

	boolean visitRow(Object row, int index);

	boolean visitRows(List rows, int index);

	Object visitEnd();
}
