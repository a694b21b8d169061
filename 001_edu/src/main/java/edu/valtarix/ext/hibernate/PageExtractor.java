/*
 * Maps a window of rows from a scrollable result set: extractData jumps to the 1-based row
 * startPos with absolute() and maps up to maxCount rows with the given RowMapper, or with
 * ColumnMapRowMapper by default.
 */
package edu.valtarix.ext.hibernate;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;

/**
 * extract a page of result
 */
public class PageExtractor implements ResultSetExtractor {
	int startPos;
	int maxCount;
	RowMapper mapper;

	public PageExtractor(int startPos, int maxCount, RowMapper mapper) {
		this.startPos = startPos;
		this.maxCount = maxCount;
		this.mapper = mapper;
	}

	public PageExtractor(int startPos, int maxCount) {
		this(startPos, maxCount, new ColumnMapRowMapper());
	}

	/**
	 * Returns null when absolute() finds no row at startPos, e.g. 0 or past the end. Example:
	 * startPos 3, maxCount 2 maps rows 3 and 4, numbered 3 and 4 for the mapper; the do-while maps
	 * the start row even when maxCount is 0.
	 */
	public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
		if(!rs.absolute(startPos)){
			return null;
		}
		List result = new ArrayList();
		int i = 0;
		do{
			Object o = mapper.mapRow(rs, startPos+i);
			result.add(o);
			i ++;
		}while(rs.next() && i < maxCount );
		return result;
	}

}
