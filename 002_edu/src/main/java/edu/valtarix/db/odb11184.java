package edu.valtarix.db;

import java.sql.ResultSet;
import java.util.List;

/**
 * The result of one executed statement as SqlQueryResult reads it.
 */
public interface odb11184 {
	public void close();

	public ResultSet getResultSet();

	/**
	 * Sets the engine that is closed together with this result; null detaches it.
	 */
	public void odb11169(IDbEngine engine);

	/**
	 * Fetches the rows of the result as a list of rows.
	 */
	public List odb11188();
}
