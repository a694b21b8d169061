/*
 * Runs SQL over one JDBC connection that it opens lazily from connStr, user and password, and
 * manages that connection's auto-commit, commit, rollback and closing. execute passes SQL through
 * the overridable rewriteSql, makes sure the connection is open, then prepares and runs the
 * statement and wraps it in a StatementResult; subclasses change dialect, result type codes and
 * array parameters through the protected hooks. The connection field is the shared state:
 * ensureConnection reopens it when null or closed, and handleError or checkClosed drop it after
 * failures so a later call reconnects, until setAutoCommit disables reconnection.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.DbConnectException;
import edu.valtarix.db.DbException;
import edu.valtarix.db.DbResult;
import edu.valtarix.db.IDbEngine;
import edu.valtarix.db.SQL;
import edu.valtarix.db.jdbc.ISupportConnection;
import edu.valtarix.db.util.JdbcUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IManaged;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.service.ICancelMonitor;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class BaseDbEngine implements IDbEngine, IManaged, ISupportConnection {
	protected String name;

	protected String connStr;

	protected String user;

	protected String password;

	/**
	 * Null until first needed and set back to null whenever a close, failed check or error drops
	 * it, which makes the next ensureConnection open a fresh one.
	 */
	protected Connection connection = null;

	/**
	 * Only setAutoCommit changes this, to false; while false, ensureConnection throws instead of
	 * opening a new connection.
	 */
	protected boolean allowCreateConnection = true;

	/**
	 * Optional probe query; when non-empty, handleError and checkClosed run it and keep the
	 * connection if it succeeds.
	 */
	protected String sqlCheck = null;

	public BaseDbEngine() {
		Debug.trace(new StringBuffer("odb7545.CAN_create::").append(this).toString());
	}

	public String toString() {
		return new StringBuffer(String.valueOf(getClass().getName())).append("-").append(connection).toString();
	}

	public String getName() {
		return name;
	}

	public Connection getConnection() {
		ensureConnection();
		return connection;
	}

	public void setName(String name) {
		Debug.check(name);
		this.name = name;
	}

	public void setConnection(Connection conn) {
		// The old connection is closed first; if that close fails, the DbException is thrown
		// before the new one is stored.
		close();
		this.connection = conn;
	}

	/**
	 * Test if the connection is closed. We will not connect automatically.
	 * 
	 * @return true if the connection beign closed, otherwise, false.
	 */
	public boolean isClosed() {
		try {
			if (connection == null) {
				return true;// I don't have one
			}
			return connection.isClosed();
		} catch (SQLException e) {
			// A driver error is treated as a dead connection: it is closed quietly and dropped, so
			// the engine reports closed.
			Debug.trace(e);
			JdbcUtils.safeClose(connection);
			connection = null;
			return true;
		}
	}

	public void close() {
		Debug.trace(new StringBuffer("odb7545.CAN_close::").append(this).toString());
		if (connection != null) {
			// connection is cleared on both paths, so even a failing close leaves the engine
			// without a connection before the DbException is thrown.
			try {
				connection.close();
				connection = null;
			} catch (SQLException e) {
				connection = null;
				throw new DbException(e, "odb7545.CAN_err_close");
			}
		}
	}

	public DbResult execute(String sql, String resultType, List params, int rows, int timeout, ICancelMonitor monitor) {
		// Rewriting comes first so both the logged and the executed statement are the
		// dialect-specific form.
		sql = rewriteSql(sql);
		Debug.trace(new StringBuffer("odb11713.execute::").append(this).toString());
		QueryLog.dump(sql, params);
		this.ensureConnection();
		return doExecute(sql, resultType, params, rows, timeout, monitor);
	}

	protected String rewriteSql(String sql) {
		return sql;
	}

	/**
	 * prepareArrayParams may replace parameter values before the statement is built, and
	 * releaseArrayParams runs in the finally block on success and failure alike. On success the
	 * open statement goes to createResult, which holds it; on a DbException it is closed here and
	 * handleError decides whether the connection is kept.
	 */
	DbResult doExecute(String sql, String resultType, List params, int rows, int timeout, ICancelMonitor monitor) {
		int statementType = JdbcUtils.getSqlType(sql);
		Integer typeCode = this.toResultTypeCode(resultType);
		this.prepareArrayParams(params);
		PreparedStatement stm = null;
		try {
			stm = JdbcUtils.prepareStatement(connection, sql, statementType, typeCode, params, rows, timeout);
			JdbcUtils.executeStatement(stm, monitor);
		} catch (DbException e) {
			JdbcUtils.safeClose(stm);
			this.handleError(e);
			// Reached only when handleError returns instead of throwing, which happens when there
			// is no connection.
			throw Exceptions.source(e);
		} finally {
			this.releaseArrayParams(sql, resultType, params);
		}
		return createResult(stm, statementType, resultType);
	}

	protected void releaseArrayParams(String sql, String resultType, List params) {
		// nothing to do
	}

	public List executeBatch(List executions) {
		// Batch execution is not offered by this engine; every call throws.
		throw Exceptions.notAllowed();
	}

	protected void prepareArrayParams(List params) {
		// nothing to do
	}

	/**
	 * Maps result type names to numeric codes: integer gives 4, string 12, and double and number
	 * share 8. Null or any other name gives null, for example "cursor" here, which OracleDbEngine
	 * handles itself before falling back to this.
	 */
	protected Integer toResultTypeCode(String resultType) {
		if (resultType == null) {
			return null;
		}
		if (resultType.equals("integer")) {
			return new Integer(4);
		}
		if (resultType.equals("string")) {
			return new Integer(12);
		}
		if (resultType.equals("double")) {
			return new Integer(8);
		}
		if (resultType.equals("number")) {
			return new Integer(8);
		}
		return null;
	}

	protected void ensureConnection() {
		if (connection == null) {// first time
		} else {
			// An open connection is reused; if isClosed itself fails, the connection is closed
			// quietly, and in both the closed and failing cases it is dropped.
			try {
				if (connection.isClosed() == false) {
					return;
				}
			} catch (Exception e) {
				Debug.trace(e);
				JdbcUtils.safeClose(connection);
			}
			connection = null;// the connection may not be closed
		}
		// After setAutoCommit no new connection is opened, so work tied to that connection's
		// transaction fails instead of continuing on a fresh one.
		if (allowCreateConnection == false) {
			throw new DbException("odb7545.CAN_err_null_connection");
		}
		this.createConnection();
		Debug.check(connection);
	}

	protected void createConnection() {
		connection = JdbcUtils.getConnection(connStr, user, password);
	}

	protected void lookupConnection(String jndi) {
		connection = JdbcUtils.getJndiConnection(jndi);
	}

	protected DbResult createResult(Statement stm, int type, String resultType) {
		try {
			// If building the result fails, the statement is closed here because no result holds
			// it.
			return new StatementResult(stm, type, resultType);
		} catch (Exception e) {
			JdbcUtils.safeClose(stm);
			throw Exceptions.source(e);

		}
	}

	public void setAutoCommit(boolean commit) {
		// The connection is opened before reconnection is disabled, so the mode is set on a live
		// connection that the engine then keeps using.
		this.ensureConnection();
		allowCreateConnection = false;
		if (connection == null) {
			return;
		}
		try {
			Debug.trace(new StringBuffer("odb7545.CAN_set_autocommit::").append(this).append(",").append(commit)
					.toString());
			connection.setAutoCommit(commit);
		} catch (SQLException e) {
			this.handleError(e);
			throw new DbException(e, new StringBuffer("odb7545.CAN_err_set_auto_commit::").append(commit).toString());
		}
	}

	public boolean isAutoCommit() {
		// Reports true without connecting when there is no connection, which is the JDBC default
		// for a new connection.
		if (connection == null) {
			return true;
		}
		try {
			return connection.getAutoCommit();
		} catch (SQLException e) {
			this.handleError(e);
			throw new DbException(e);
		}
	}

	public void commit() {
		// Unlike rollback, commit opens a connection when none exists.
		this.ensureConnection();
		try {
			Debug.trace(new StringBuffer("odb7545.CAN_commit::").append(this).toString());
			connection.commit();
		} catch (SQLException e) {
			handleError(e);
			throw new DbException(e, "odb7545.CAN_err_commit");
		}
	}

	public void rollback() {
		try {
			// With no connection there is nothing to undo, so rollback does nothing.
			if (connection != null) {
				Debug.trace(new StringBuffer("odb7545.CAN_rollback::").append(this).toString());
				connection.rollback();
			}
		} catch (SQLException e) {
			handleError(e);
			throw new DbException(e, "odb7545.CAN_err_rollback");
		}
	}

	public DatabaseMetaData getMetaData() {
		this.ensureConnection();
		try {
			return connection.getMetaData();
		} catch (SQLException e) {
			handleError(e);
			throw new DbException(e, "odb7545.CAN_err_get_meta_data");
		}
	}

	public String generateId(String tableName, String idName, int step) {
		// quotes inside the name are doubled so the literal cannot be broken out of
		String quotedName = idName == null ? null : idName.replace("'", "''");
		// Example: an idName of it's becomes 'it''s' in the where clause. step is passed on to
		// nextId.
		// obj_name, the key of the id map, lets drivers without row ids (MySQL) update the row
		String sql = SQL.begin().select().field(null, "max_id", "obj_name").from().table(tableName).where().field("obj_name").eq().sql(
				'\'').sql(quotedName).sql('\'').end().getSql();
		Debug.trace(sql);
		ensureConnection();
		try {
			// String.valueOf turns whatever selectAndAdd returns into the id string.
			return String.valueOf(JdbcUtils.selectAndAdd(connection, sql, step));
		} catch (DbException e) {
			handleError(e);
			throw Exceptions.source(e);
		}
	}

	/**
	 * Handle the SQLException. If the sql-check attribute has a value, then
	 * probe the connection for it's validity. When the connection is proved to
	 * be alive, this will not do anything; Otherwise, this will close it.
	 * 
	 * @param ex
	 *            the exception which just be found
	 */
	void handleError(Exception ex) {
		// Without a connection this returns without throwing, and callers throw their own
		// exception afterwards.
		if (connection == null) {
			return;
		}
		// Connection failures are rethrown unchanged and the connection is left as it is.
		if (ex instanceof DbConnectException) {
			throw (DbConnectException) ex;
		}
		// With a probe query the connection survives when the query succeeds; without one it is
		// closed and dropped on every error.
		if ((sqlCheck != null) && (sqlCheck.length() > 0)) {// test any way
			this.checkClosed();
		} else {
			JdbcUtils.safeClose(connection);
			connection = null;
		}
		throw Exceptions.source(ex);
	}

	public boolean checkClosed() {
		// Returns true and drops the connection when the probe query fails; without a probe it
		// falls back to isClosed, which does not reconnect.
		if ((sqlCheck != null) && (sqlCheck.length() > 0)) {// test any way
			Debug.trace(new StringBuffer("odb7545.CAN_check_connection::").append(sqlCheck).toString());
			if (JdbcUtils.canQuery(connection, sqlCheck) == false) {
				JdbcUtils.safeClose(connection);
				connection = null;
				return true;
			}
			return false;
		}
		return this.isClosed();// no sql to test
	}

}
