/*
 * Opens paged views of log entries, either over a date span with an ordering flag or for a query.
 */
package edu.valtarix.log;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.search.IQuery;

import java.util.Date;

public interface LogViewer {
	IPageViewer getPageViewer(Date start, Date end, boolean reverse);

	IPageViewer getPageViewer(IQuery query);
}
