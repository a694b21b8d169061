package edu.valtarix.db.util;

import java.util.List;

/**
 * The query sub-command of a SqlDbCommand, as SqlQueryCommand runs it.
 */
class odb11388 extends SqlQueryCommand {
	public odb11388(String sql, String resultType, List fields, String returnAs) {
		super(sql, resultType, fields, returnAs);
	}
}
