package edu.valtarix.db.util;

import edu.valtarix.db.SqlBuilder;

/**
 * A measure column of a layer table, written into the select list of its queries.
 */
public interface Measure {
	public String getName();

	/**
	 * Writes the column of table synonym; multiRecords wraps it in its aggregate function.
	 */
	public void appendTo(SqlBuilder builder, String synonym, boolean multiRecords);
}
