package test.edu.thu.db;

import edu.valtarix.db.DbEngineFactory;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.db.jdbc.ISupportConnection;

import java.sql.Connection;

/**
 * The application database of the LOB tests: hands out connections of the configured "default"
 * engine. The caller closes each connection it gets.
 */
public class odb1264 {

	public Connection odb1265() {
		IDbEngine engine = DbEngineFactory.getEngine("default");
		if (!(engine instanceof ISupportConnection))
			throw Exceptions.code("db.CAN_err_engine_has_no_connection").param("default");
		return ((ISupportConnection) engine).getConnection();
	}
}
