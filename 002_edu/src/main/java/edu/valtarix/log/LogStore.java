/*
 * Log viewer that can also delete entries by id, by a collection of ids, by date span, by query,
 * or all at once.
 */
package edu.valtarix.log;

import edu.valtarix.search.IQuery;

import java.util.Collection;
import java.util.Date;

public interface LogStore extends LogViewer {

	void delete(String logId);

	void delete(Collection logIds);

	void clear();

	void delete(Date start, Date end);

	void delete(IQuery query);
}
