package edu.valtarix.model.data.table;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;

import java.util.List;

/**
 * Reads all rows of a page viewer, one page at a time, and hands them to a table visitor: visitBegin
 * with the fields and the number of rows, then the rows, then visitEnd, whose result is returned.
 */
public class TablePageProcessor {

	/**
	 * Rows read at a time when no page size is given.
	 */
	public static final int DEFAULT_PAGE_SIZE = 100;

	List fields;
	IPageViewer viewer;
	int pageSize;
	int maxCount = -1;

	public TablePageProcessor(List fields, IPageViewer viewer, int pageSize) {
		Debug.check(viewer);
		this.fields = fields;
		this.viewer = viewer;
		this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
	}

	public TablePageProcessor(List fields, IPageViewer viewer) {
		this(fields, viewer, DEFAULT_PAGE_SIZE);
	}

	/**
	 * At most this many rows are read; zero or less reads them all.
	 */
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	/**
	 * Rows go one by one to visitRow; a false answer stops the reading.
	 */
	public Object processByRow(ITableVisitor visitor) {
		return process(visitor, false);
	}

	/**
	 * Each page goes whole to visitRows; a false answer stops the reading.
	 */
	public Object processByPage(ITableVisitor visitor) {
		return process(visitor, true);
	}

	Object process(ITableVisitor visitor, boolean byPage) {
		Debug.check(visitor);
		int total = viewer.getTotalCount();
		if (maxCount > 0 && (total < 0 || total > maxCount))
			total = maxCount;
		visitor.visitBegin(fields, total);

		int index = 0;
		while (maxCount <= 0 || index < maxCount) {
			int count = pageSize;
			if (maxCount > 0 && maxCount - index < count)
				count = maxCount - index;
			// listPage takes a 1-based start position.
			List rows = viewer.listPage(index + 1, count);
			if (rows == null || rows.isEmpty())
				break;
			boolean goOn;
			if (byPage) {
				goOn = visitor.visitRows(rows, index);
			} else {
				goOn = true;
				for (int i = 0, n = rows.size(); i < n && goOn; i++) {
					goOn = visitor.visitRow(rows.get(i), index + i);
				}
			}
			index += rows.size();
			if (!goOn || rows.size() < count)
				break;
		}
		return visitor.visitEnd();
	}
}
