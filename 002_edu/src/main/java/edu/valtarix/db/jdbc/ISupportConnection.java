package edu.valtarix.db.jdbc;

import java.sql.Connection;

/**
 * An engine that can hand out the JDBC Connection it works on.
 */
public interface ISupportConnection {
	public Connection getConnection();
}
