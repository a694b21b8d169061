/*
 * Produces ids by running a configured SQL query against a named database and returning its result
 * as a string. setConfig must run before generateId, since it sets the database name and builds
 * the SQL that every call reuses.
 */
package edu.valtarix.db.util;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.db.SQL;
import edu.valtarix.global.IUniqueIdGenerator;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

public class SqlIdGenerator implements IUniqueIdGenerator, IConfigurable {
	String dbName;
	SQL sql;

	public void setConfig(IConfigInfo config) {
		if (!(config instanceof IXObject))
			throw Exceptions.code("db.CAN_err_invalid_config_type").param(config);
		TreeNode node = ((IXObject) config).toNode();
		dbName = node.child("odb6309").stripedStringValue("default");
		String txt = node.child("sql").stripedStringValue();
		// A missing sql child makes configuration fail at once instead of at the first id request.
		if (txt == null)
			throw Exceptions.code("db.CAN_err_missing_sql_arg").param(config);
		sql = SQL.begin().sql(txt).end();
	}

	public Object generateId(String type) {
		// The type argument is ignored, and a null result throws.
		String s = sql.query(dbName).stringValue();
		if (s == null)
			throw Exceptions.code("db.CAN_err_generate_null_id").param(sql);
		return s;
	}
}
