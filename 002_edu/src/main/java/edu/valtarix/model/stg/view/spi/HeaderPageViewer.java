/*
 * Wraps a page viewer with a fixed, non-empty column header list and passes each fetched row list
 * through RowHeaders.apply with those headers before returning it; the total count is forwarded
 * untouched.
 */
package edu.valtarix.model.stg.view.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.IHeaderPageViewer;
import edu.valtarix.set.odb1351.RowHeaders;

import java.util.Arrays;
import java.util.List;

public class HeaderPageViewer implements IPageViewer, IHeaderPageViewer {
	IPageViewer viewer;
	List headers;
	
	public HeaderPageViewer(IPageViewer viewer, List headers) {
		Debug.check(viewer);
		Debug.check(headers);
		Debug.check(headers.size() > 0);
		this.viewer = viewer;
		this.headers = headers;
	}

	public HeaderPageViewer(IPageViewer viewer, String[] headers) {
		this(viewer, Arrays.asList(headers));
	}

	public List getHeaders() {
		return headers;
	}

	public int getTotalCount() {
		return viewer.getTotalCount();
	}

	public List listPage(int startPos, int maxCount) {
		List rows = viewer.listPage(startPos, maxCount);
		RowHeaders.apply(rows, headers);
		return rows;
	}

	public List getAll() {
		List rows = viewer.getAll();
		if (rows == null)
			return rows;
		RowHeaders.apply(rows, headers);
		return rows;
	}

	/**
	 * Reads a single row as a one-row page starting at pos, so headers are applied exactly as in
	 * listPage; a null or empty page gives null.
	 */
	public Object getOne(int pos) {
		List rows = listPage(pos, 1);
		if (rows != null && !rows.isEmpty())
			return rows.get(0);
		return null;
	}
}
