/*
 * Reads only the first row of a JDBC result set through a row mapper, defaulting to Spring's
 * ColumnMapRowMapper, which yields a map keyed by column name.
 */
package edu.valtarix.ext.hibernate;

import edu.valtarix.global.Debug;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

/**
 * 从 ResultSet 中得到第一行，或者null
 */
public class FirstRowExtractor implements ResultSetExtractor {
	RowMapper rowMapper;
	public FirstRowExtractor(RowMapper rowMapper) {
		Debug.check(rowMapper);
		this.rowMapper = rowMapper;
	}
	public FirstRowExtractor() {
		this(new ColumnMapRowMapper());
	}
	public Object extractData(ResultSet rs) throws SQLException,
			DataAccessException {
		if(!rs.next())
			return null;
		// Row number 1 is passed to the mapper; any further rows are left unread.
		return rowMapper.mapRow(rs, 1);
	}
}
