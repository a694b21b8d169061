package edu.valtarix.db.jdbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A Connection that passes every call to the connection that openConnection() gives. That
 * connection is opened at the first call and closed together with this proxy.
 */
public abstract class ConnectionProxy implements Connection {
	Connection connection;
	boolean closed = false;

	/**
	 * Opens the connection that this proxy passes its calls to.
	 */
	protected abstract Connection openConnection();

	protected Connection connection() throws SQLException {
		if (closed)
			throw new SQLException("db.CAN_err_connection_closed");
		if (connection == null)
			connection = openConnection();
		return connection;
	}

	public void close() throws SQLException {
		if (closed)
			return;
		closed = true;
		Connection c = connection;
		connection = null;
		if (c != null)
			c.close();
	}

	public boolean isClosed() throws SQLException {
		return closed;
	}

	public Statement createStatement() throws SQLException {
		return connection().createStatement();
	}

	public PreparedStatement prepareStatement(String arg0) throws SQLException {
		return connection().prepareStatement(arg0);
	}

	public CallableStatement prepareCall(String arg0) throws SQLException {
		return connection().prepareCall(arg0);
	}

	public String nativeSQL(String arg0) throws SQLException {
		return connection().nativeSQL(arg0);
	}

	public void setAutoCommit(boolean arg0) throws SQLException {
		connection().setAutoCommit(arg0);
	}

	public boolean getAutoCommit() throws SQLException {
		return connection().getAutoCommit();
	}

	public void commit() throws SQLException {
		connection().commit();
	}

	public void rollback() throws SQLException {
		connection().rollback();
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		return connection().getMetaData();
	}

	public void setReadOnly(boolean arg0) throws SQLException {
		connection().setReadOnly(arg0);
	}

	public boolean isReadOnly() throws SQLException {
		return connection().isReadOnly();
	}

	public void setCatalog(String arg0) throws SQLException {
		connection().setCatalog(arg0);
	}

	public String getCatalog() throws SQLException {
		return connection().getCatalog();
	}

	public void setTransactionIsolation(int arg0) throws SQLException {
		connection().setTransactionIsolation(arg0);
	}

	public int getTransactionIsolation() throws SQLException {
		return connection().getTransactionIsolation();
	}

	public SQLWarning getWarnings() throws SQLException {
		return connection().getWarnings();
	}

	public void clearWarnings() throws SQLException {
		connection().clearWarnings();
	}

	public Statement createStatement(int arg0, int arg1) throws SQLException {
		return connection().createStatement(arg0, arg1);
	}

	public PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws SQLException {
		return connection().prepareStatement(arg0, arg1, arg2);
	}

	public CallableStatement prepareCall(String arg0, int arg1, int arg2) throws SQLException {
		return connection().prepareCall(arg0, arg1, arg2);
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		return connection().getTypeMap();
	}

	public void setTypeMap(Map<String, Class<?>> arg0) throws SQLException {
		connection().setTypeMap(arg0);
	}

	public void setHoldability(int arg0) throws SQLException {
		connection().setHoldability(arg0);
	}

	public int getHoldability() throws SQLException {
		return connection().getHoldability();
	}

	public Savepoint setSavepoint() throws SQLException {
		return connection().setSavepoint();
	}

	public Savepoint setSavepoint(String arg0) throws SQLException {
		return connection().setSavepoint(arg0);
	}

	public void rollback(Savepoint arg0) throws SQLException {
		connection().rollback(arg0);
	}

	public void releaseSavepoint(Savepoint arg0) throws SQLException {
		connection().releaseSavepoint(arg0);
	}

	public Statement createStatement(int arg0, int arg1, int arg2) throws SQLException {
		return connection().createStatement(arg0, arg1, arg2);
	}

	public PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		return connection().prepareStatement(arg0, arg1, arg2, arg3);
	}

	public CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws SQLException {
		return connection().prepareCall(arg0, arg1, arg2, arg3);
	}

	public PreparedStatement prepareStatement(String arg0, int arg1) throws SQLException {
		return connection().prepareStatement(arg0, arg1);
	}

	public PreparedStatement prepareStatement(String arg0, int[] arg1) throws SQLException {
		return connection().prepareStatement(arg0, arg1);
	}

	public PreparedStatement prepareStatement(String arg0, String[] arg1) throws SQLException {
		return connection().prepareStatement(arg0, arg1);
	}

	public Clob createClob() throws SQLException {
		return connection().createClob();
	}

	public Blob createBlob() throws SQLException {
		return connection().createBlob();
	}

	public NClob createNClob() throws SQLException {
		return connection().createNClob();
	}

	public SQLXML createSQLXML() throws SQLException {
		return connection().createSQLXML();
	}

	public boolean isValid(int arg0) throws SQLException {
		return connection().isValid(arg0);
	}

	public void setClientInfo(String arg0, String arg1) throws SQLClientInfoException {
		try {
			connection().setClientInfo(arg0, arg1);
		} catch (SQLClientInfoException e) {
			throw e;
		} catch (SQLException e) {
			throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
		}
	}

	public void setClientInfo(Properties arg0) throws SQLClientInfoException {
		try {
			connection().setClientInfo(arg0);
		} catch (SQLClientInfoException e) {
			throw e;
		} catch (SQLException e) {
			throw new SQLClientInfoException(e.getMessage(), e.getSQLState(), e.getErrorCode(), null, e);
		}
	}

	public String getClientInfo(String arg0) throws SQLException {
		return connection().getClientInfo(arg0);
	}

	public Properties getClientInfo() throws SQLException {
		return connection().getClientInfo();
	}

	public Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
		return connection().createArrayOf(arg0, arg1);
	}

	public Struct createStruct(String arg0, Object[] arg1) throws SQLException {
		return connection().createStruct(arg0, arg1);
	}

	public void setSchema(String arg0) throws SQLException {
		connection().setSchema(arg0);
	}

	public String getSchema() throws SQLException {
		return connection().getSchema();
	}

	public void abort(Executor arg0) throws SQLException {
		connection().abort(arg0);
	}

	public void setNetworkTimeout(Executor arg0, int arg1) throws SQLException {
		connection().setNetworkTimeout(arg0, arg1);
	}

	public int getNetworkTimeout() throws SQLException {
		return connection().getNetworkTimeout();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this))
			return iface.cast(this);
		return connection().unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> arg0) throws SQLException {
		if (arg0.isInstance(this))
			return true;
		return connection().isWrapperFor(arg0);
	}
}
