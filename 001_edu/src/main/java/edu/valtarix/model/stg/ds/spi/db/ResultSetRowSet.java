/*
 * Adapts the ResultSet of a SqlQueryResult to IRowSet. A column named by a header is looked up in
 * the headers list to get a 0-based index, and every index is shifted by one for JDBC's 1-based
 * columns. Each SQLException is rethrown as a DbException. Values set through setObject are
 * buffered by the ResultSet and only reach the database through updateRow or insertRow. Closing
 * marks the row set closed and closes the query result.
 */
package edu.valtarix.model.stg.ds.spi.db;

import edu.valtarix.db.DbException;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.table.IRowSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * The rows of an updatable query result, read and written through its ResultSet. Columns are
 * named by the headers (the selected fields) or numbered from 0.
 */
public class ResultSetRowSet implements IRowSet {
	SqlQueryResult result;
	ResultSet rs;
	/**
	 * Column names in select order: the name at position i must belong to result set column i + 1.
	 */
	List headers;
	boolean closed;

	public ResultSetRowSet(SqlQueryResult result, List headers) {
		Debug.check(result);
		this.result = result;
		// The ResultSet is taken once here, and every later read, write and cursor move goes to
		// this same object.
		this.rs = result.resultSet();
		this.headers = headers;
	}

	public List getHeaders() {
		return headers;
	}

	int indexOf(String col) {
		// The lookup uses equals, so it is case-sensitive, and a duplicated name resolves to its
		// first position.
		int idx = headers.indexOf(col);
		if (idx < 0)
			throw Exceptions.code("ds.CAN_err_row_set_unknown_column").param(col);
		return idx;
	}

	public Object getObject(String col) {
		return getObject(indexOf(col));
	}

	public void setObject(String col, Object value) {
		setObject(indexOf(col), value);
	}

	public Object getObject(int col) {
		try {
			// Index 0 reads JDBC column 1, and index 2 reads column 3.
			return rs.getObject(col + 1);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void setObject(int col, Object value) {
		try {
			rs.updateObject(col + 1, value);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public boolean next() {
		try {
			return rs.next();
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void insertRow() {
		try {
			rs.insertRow();
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void deleteRow() {
		try {
			rs.deleteRow();
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public void updateRow() {
		try {
			rs.updateRow();
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	public boolean isReadOnly() {
		return false;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		// A second close returns here, so result.close() runs at most once.
		if (closed)
			return;
		closed = true;
		result.close();
	}
}
