package edu.valtarix.model.data.table.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;
import edu.valtarix.model.data.table.ITableVisitor;

import java.util.List;

/**
 * Passes on to another table visitor only the rows that a filter accepts. The rows passed on keep
 * their own indexes.
 */
public class FilterTableVisitor extends AbstractTableVisitor {

	ITableVisitor visitor;
	IFilter filter;

	public FilterTableVisitor(ITableVisitor visitor, IFilter filter) {
		Debug.check(visitor);
		Debug.check(filter);
		this.visitor = visitor;
		this.filter = filter;
	}

	public boolean supportFeature(int feature) {
		return visitor.supportFeature(feature);
	}

	public void visitBegin(List headers, int estimateSize) {
		visitor.visitBegin(headers, estimateSize);
	}

	/**
	 * A rejected row is skipped and the visit goes on.
	 */
	public boolean visitRow(Object row, int index) {
		if (!filter.accept(row))
			return true;
		return visitor.visitRow(row, index);
	}

	public Object visitEnd() {
		return visitor.visitEnd();
	}
}
