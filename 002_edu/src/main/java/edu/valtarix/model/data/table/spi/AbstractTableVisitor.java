package edu.valtarix.model.data.table.spi;

import edu.valtarix.model.data.table.ITableVisitor;

import java.util.List;

/**
 * A table visitor that takes a page of rows as the same rows visited one by one.
 */
public abstract class AbstractTableVisitor implements ITableVisitor {

	/**
	 * Rows get consecutive indexes from index on; a null page visits nothing. Stops at the first
	 * row whose visitRow answers false, and answers the same.
	 */
	public boolean visitRows(List rows, int index) {
		if (rows == null)
			return true;
		for (int i = 0, n = rows.size(); i < n; i++) {
			if (!visitRow(rows.get(i), index + i))
				return false;
		}
		return true;
	}
}
