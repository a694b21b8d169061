package edu.valtarix.db.util;

import edu.valtarix.db.SqlTemplate;

/**
 * Gives the SQL templates of SqlTemplate to the sub-commands of this package.
 */
class odb11389 {
	public static SqlTemplate getTemplate(String name) {
		return SqlTemplate.getTemplate(name);
	}
}
