/*
 * Static JDBC helpers: they sort SQL text into plain, call, or call-with-return-value kinds, build
 * prepared or callable statements with bound parameters, run them with optional cancellation, and
 * turn results into matrices, objects or update counts. The kind from getSqlType picks the
 * prepareStatement branch and later the getResultSet or getResultObject branch, so callers pass
 * the same kind through both steps. SQLExceptions are wrapped into unchecked DbException types;
 * the close methods rethrow, while the safeClose methods only log and report success as a boolean.
 */
package edu.valtarix.db.util;

import edu.valtarix.db.DbConnectException;
import edu.valtarix.db.DbException;
import edu.valtarix.db.DbExecException;
import edu.valtarix.db.spi.odb11439;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.odb6179;
import edu.valtarix.service.ICancelMonitor;
import edu.valtarix.service.ICancelable;
import edu.valtarix.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.List;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * DB调用的相关工具类
 *  
 */
public final class JdbcUtils
{
    /**
     * Kinds returned by getSqlType: text not starting with '{' is plain, '{' followed by '?' is a
     * call whose parameter 1 is the return value, and any other '{' text is a plain call.
     */
    public static final int STATEMENT_PLAIN = 1;

    public static final int STATEMENT_CALL = 2;

    public static final int STATEMENT_CALL_WITH_RESULT = 3;

    /**
     * Returned for null text or for a '{' with nothing after it; prepareStatement refuses this
     * value.
     */
    public static final int STATEMENT_UNKNOWN = -1;

    /**
     * 注册数据库连接Driver
     * 
     * @param driver
     */
    public static void loadDriver(String driver)
    {
        try
        {
            // Loading the class runs its static initializer, which is where JDBC drivers register
            // with DriverManager; any failure is logged and rethrown with the driver name in the
            // message key.
            Class.forName(driver);
        }
        catch (Exception e)
        {
            Debug.trace(e);
            throw new DbException(e, "db.CAN_err_load_driver::" + driver);
        }
    }

    /**
     * 跟适合调试的打印SQL异常.
     * 
     * @param e
     */
    public static void trace(SQLException e)
    {
        // Logs the SQL state with the exception; only the first linked next exception is also
        // logged, and further links in the chain are not followed.
        Debug.trace(e, e.getSQLState());

        SQLException ne = e.getNextException();
        if (ne != null)
            Debug.trace(ne);
    }

    /**
     * 根据参数类型调用合适的trace异常函数
     * 
     * @param e
     */
    public static void trace(Exception e)
    {
        if (e instanceof SQLException)
            trace((SQLException) e);
        else
            Debug.trace(e);
    }

    /**
     * 取得数据库连接,包装抛出异常
     * 
     * @param connStr
     * @param user
     * @param password
     * @return
     */
    public static Connection getConnection(String connStr, String user,
            String password)
    {
        try
        {
            // An SQLException from DriverManager becomes an unchecked DbConnectException, so
            // callers need no throws clause.
            Connection connection = DriverManager.getConnection(connStr, user,
                    password);
            return connection;
        }
        catch (SQLException e)
        {
            throw new DbConnectException(e, "db.CAN_err_connect");
        }
    }

    public static void close(Connection connection)
    {
        // Null is ignored; a close failure is rethrown as DbException, unlike safeClose, which
        // only logs it.
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (SQLException e)
            {
                throw new DbException(e, "db.CAN_err_close_connection");
            }
        }
    }

    /**
     * 关闭DB资源,包装资源关闭的异常
     * 
     * @param stm
     */
    public static void close(Statement stm)
    {
        if (stm != null)
        {
            try
            {
                stm.close();
            }
            catch (SQLException e)
            {
                throw new DbException(e, "db.CAN_err_close_statement");
            }
        }
    }

    /**
     * 关闭资源,包装资源关闭的异常
     * 
     * @param rs
     */
    public static void close(ResultSet rs)
    {
        if (rs != null)
        {
            try
            {
                rs.close();
            }
            catch (SQLException e)
            {
                throw new DbException(e, "db.CAN_err_close_result_set");
            }
        }
    }

    /**
     * 安全的关闭DB资源
     * 除了跟踪异常外,不抛出任何异常
     * 
     * @param stm
     * @return 如果资源没有关闭正确,返回false
     */
    public static boolean safeClose(Statement stm)
    {
        // Null counts as success; a failed close is logged through trace and reported as false, so
        // these fit finally blocks where a second exception would hide the first.
        if (stm != null)
        {
            try
            {
                stm.close();
            }
            catch (SQLException e)
            {
                trace(e);
                return false;
            }
        }
        return true;
    }

    /**
     * 安全的关闭DB资源
     * 除了跟踪异常外,不抛出任何异常
     * 
     * @param connection
     */
    public static boolean safeClose(Connection connection)
    {
        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (SQLException e)
            {
                trace(e);
                return false;
            }
        }
        return true;
    }

    /**
     * 安全的关闭rs,除了跟踪异常外
     * 
     * @param rs
     */
    public static boolean safeClose(ResultSet rs)
    {
        if (rs != null)
        {
            try
            {
                rs.close();
            }
            catch (SQLException e)
            {
                trace(e);
                return false;
            }
        }
        return true;
    }

    /**
     * The query must give an updatable first column in its first row, hence CONCUR_UPDATABLE;
     * addToRow writes the new value back and the old value is returned. Example: stored 10 with
     * delta 5 leaves 15 in the row and returns 10.
     */
    public static long selectAndAdd(Connection connection, String sql,
            long delta)
    {
        Statement stm = null;
        ResultSet rs = null;
        long result = 0;

        try
        {
            stm = connection.createStatement(
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            rs = stm.executeQuery(sql);
            result = addToRow(rs, delta);
        }
        catch (SQLException e)
        {
            // Only SQLException is wrapped here; the DbException addToRow throws for an empty
            // result passes through unchanged, and finally still closes the result set before the
            // statement.
            throw new DbExecException(e, "db.CAN_err_select_and_add::" + sql);
        }
        finally
        {
            safeClose(rs);
            safeClose(stm);
        }

        return result;
    }

    /**
     * Moves to the first row, reads column 1, writes value plus delta back through updateRow and
     * returns the value from before the change; no row raises DbException. The sum uses int
     * arithmetic, so it wraps past Integer.MAX_VALUE.
     */
    public static int addToRow(ResultSet rs, int delta)
            throws SQLException
    {
        if (!rs.next())
            throw new DbException("db.CAN_err_select_no_value");

        int result = rs.getInt(1);
        rs.updateInt(1, result + delta);
        rs.updateRow();
        return result;
    }

    /**
     * Same steps as the long variant, but the column is read and written as a double.
     */
    public static double selectAndAdd(Connection connection, String sql,
            double delta)
    {
        Statement stm = null;
        ResultSet rs = null;
        double result = 0;

        try
        {
            stm = connection.createStatement(
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            rs = stm.executeQuery(sql);
            result = addToRow(rs, delta);
        }
        catch (SQLException e)
        {
            throw new DbExecException(e, "db.CAN_err_select_and_add::" + sql);
        }
        finally
        {
            safeClose(rs);
            safeClose(stm);
        }

        return result;
    }

    /**
     * Double version of addToRow; e.g. 2.5 with delta 0.5 stores 3.0 and returns 2.5.
     */
    public static double addToRow(ResultSet rs, double delta)
            throws SQLException
    {
        if (!rs.next())
            throw new DbException("db.CAN_err_select_no_value");

        double result = rs.getDouble(1);
        rs.updateDouble(1, result + delta);
        rs.updateRow();
        return result;
    }

    /**
     * Long version, used by the long selectAndAdd; long arithmetic also wraps on overflow.
     */
    public static long addToRow(ResultSet rs, long delta)
            throws SQLException
    {
        if (!rs.next())
        throw new DbException("db.CAN_err_select_no_value");

        long result = rs.getLong(1);
        rs.updateLong(1, result + delta);
        rs.updateRow();
        return result;
    }

    /**
     * 尝试SELECT查询,是否不抛出异常,成功返回true
     * 
     * @param connection
     * @param sql 需要是select语句,否则返回false,但不抛出异常
     * @return 是否查询抛出异常
     */
    public static boolean canQuery(Connection connection, String sql)
    {
        // Any exception, including one from text that is not a query, yields false; true only
        // means executeQuery returned, and no row is read. Both resources are closed in finally
        // whatever the outcome.
        Statement stm = null;
        ResultSet rs = null;

        try
        {
            stm = connection.createStatement(
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            rs = stm.executeQuery(sql);
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
        finally
        {
            safeClose(rs);
            safeClose(stm);
        }
    }

    /**
     * 取得sql语句的类型
     * 
     * @param sql
     * @return
     */
    public static int getSqlType(String sql)
    {
        // Surrounding blanks are stripped first so that the first character decides the kind; a
        // null result means there is no text to classify.
        sql = StringUtils.strip(sql);
        if (sql == null) return STATEMENT_UNKNOWN;
        char c = sql.charAt(0);

        if (c == '{')
        {
            int n = sql.length();
            int i = 1;
            // Skips spaces after '{' to find the first meaningful character. Example: '{ ? = call
            // f(?)}' reaches '?' and is a call with result; '{call p(?)}' stops at 'c' and is a
            // plain call; '{' alone ends the loop with i equal to n.
            for (; i < n; i++)
            {
                c = sql.charAt(i);
                if (c != ' ') break;
            }

            // '{'之后只有空格
            if (i >= n)
                return STATEMENT_UNKNOWN;

            if (c == '?')
                return STATEMENT_CALL_WITH_RESULT;
            else
                return STATEMENT_CALL;
        }
        else
            return STATEMENT_PLAIN;
    }

    //  ------------------------设置statement的参数---------------------------------   //

    /**
     * 设置参数
     * 
     * @param statement
     * @param params
     * @param base 参数从索引base开始设置
     * @throws SQLException
     */
    static void setParameter(PreparedStatement statement, List params,
            int base)
        throws SQLException
    {
		// Binds params in list order to JDBC indexes starting at base+1, so base 1 leaves index 1
		// free for a registered out parameter. Example: two values with base 1 go to indexes 2 and
		// 3. A null list binds nothing.
		if (params != null) {
			int n = params.size();

			for (int i = 0; i < n; i++) {
				Object value = params.get(i);
				// Only while debugging: streams and readers are logged by class so their content
				// is not touched, and strings are cut to their first 300 characters.
				if (Debug.isOn()) {
					Object msg = value;
					//处理stream的输出
					if ((value instanceof InputStream)
							|| (value instanceof Reader))
						msg = value.getClass();
					//处理messag过长的问题
					else if (msg instanceof String) {
						String s = value.toString();
						msg = s.substring(0, Math.min(300, s.length()));
					}
					Debug.trace("db.CAN_set_param::" + i + "," + msg);
				}

				if (value == null) {
					statement.setObject(i + 1 + base, "");// 不用Types，因为null无法知道是什么类型!
				}
				// 流需要长度,odb6179直接取size,否则取available()
				else if (value instanceof InputStream) {
					// The JDBC stream setter needs a length: odb6179 values supply size(), other
					// streams use available(), and a negative size aborts with an error naming the
					// value.
					InputStream in = (InputStream) value;
					int size = -1;
					if (value instanceof odb6179)
						size = ((odb6179) value).size();

					else {
						try {
							size = in.available();
						} catch (IOException e) {
							throw Exceptions.source(e);
						}
						if (size < 0)
							throw Exceptions.code(
									"db.CAN_err_inputstream_param_no_size")
									.param(value);
					}
					statement.setBinaryStream(i + 1 + base, in, size);
				} else if (value instanceof Reader) {
					// Readers have no available(), so only odb6179 readers, which report size(),
					// are accepted; any other Reader raises an error.
					Reader reader = (Reader) value;

					int size = -1;
					if (!(value instanceof odb6179))
						throw Exceptions.code(
								"db.CAN_err_reader_param_no_size").param(value);

					size = ((odb6179) value).size();
					statement.setCharacterStream(i + 1 + base, reader, size);
				}

				// java.util.Date如果要保存完全,应该自己封装成Timestamp
				else {
					Class c = value.getClass();
					// Only the exact class java.util.Date is converted, because subclasses such as
					// java.sql.Timestamp are already JDBC types; the Timestamp carries the full
					// millisecond value.
					if (c == Date.class) {
						value = new Timestamp(((Date) value).getTime());
					}

					statement.setObject(i + 1 + base, value);
				}
			}
		}
    }

    /**
     * 创建string指定类型的JDBC预保存语句
     * 
     * @param connection
     * @param sql
     * @param resultType
     * @return
     */
    public static PreparedStatement prepareScrollableStatement(
            Connection connection, String sql, Integer resultType,
            List params)
    {
        // Scroll-insensitive, read-only result sets, with the kind worked out from the SQL text.
        int sqlType = getSqlType(sql);
        return prepareStatement(connection, sql, sqlType, resultType, params,
                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
    }

    /**
     * 创建string指定类型的JDBC预保存语句
     * 
     * @param connection
     * @param sql
     * @param resultType
     * @return
     */
    public static PreparedStatement prepareUpdatableStatement(
            Connection connection, String sql, Integer resultType,
            List params)
    {
        // Forward-only but updatable result sets, with the kind worked out from the SQL text.
        int sqlType = getSqlType(sql);
        return prepareStatement(connection, sql, sqlType, resultType, params,
                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE);
    }

    /**
     * 创建string指定类型的JDBC预保存语句
     * 
     * @param connection
     * @param sql
     * @param resultType
     * @return
     */
    public static PreparedStatement prepareReadOnlyStatement(
            Connection connection, String sql, Integer resultType,
            List params)
    {
        int sqlType = getSqlType(sql);
        return prepareStatement(connection, sql, sqlType, resultType, params,
                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    /**
     * @param connection
     * @param sql
     * @param sqlType
     * @param resultType
     * @param params
     * @return
     */
    public static PreparedStatement prepareStatement(Connection connection,
            String sql, int sqlType, Integer resultType, List params)
    {
        // Uses the default cursor options, forward-only and read-only.
        return prepareStatement(connection, sql, sqlType, resultType, params,
                ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
    }

    /**
     * 按照各个选项创建JDBC Statement
     * 缺省resultSetType=ResultSet.TYPE_FORWARD_ONLY
     * resultSetConcurrency=ResultSet.CONCUR_READ_ONLY
     * 
     * @param connection
     * @param sql
     * @param resultType
     * @return
     */
    public static PreparedStatement prepareStatement(Connection connection,
            String sql, Integer resultType, List params)
    {
        int sqlType = getSqlType(sql);
        return prepareStatement(connection, sql, sqlType, resultType, params);
    }

    /**
     * 按照各个选项创建JDBC Statement
     * 
     * @param connection
     * @param sql
     * @param resultType
     * @return
     */
    public static PreparedStatement prepareStatement(Connection connection,
            String sql, Integer resultType, List params, int resultSetType,
            int resultSetConcurrency)
    {
        // Classifies the text, then hands every option to the full overload.
        int type = getSqlType(sql);
        return prepareStatement(connection, sql, type, resultType, params,
                resultSetType, resultSetConcurrency);
    }
    
    /**
     * 执行statement,monitor不为null时可通过它取消执行
     * @param statement
     * @param monitor
     */
    public static void executeStatement(PreparedStatement statement, ICancelMonitor monitor)
    {
        Debug.check(statement);

        // Without a monitor the statement just runs and any SQLException becomes DbExecException
        // with the statement text.
        if (monitor == null)
		try {
			statement.execute();
			return;
		} catch (SQLException e) {
			throw new DbExecException(e, "db.CAN_err_execute_statement::"
					+ statement);
		}

        //  --执行过程
        ICancelable canceler = new odb11439(statement);
        //  ①表示需要监视,②取消时,需要能够取消数据库
        try
        {
            // The canceler wrapping this statement is handed to the monitor before start, so a
            // cancel issued while execute runs can reach it; stop sits in finally so the monitor
            // is ended even when execution fails.
            monitor.setCanceler(canceler);
            monitor.start();
            Debug.trace("db.CAN_execute_statement_begin::" + statement);
            try
			{
				statement.execute();
			}
			catch (SQLException e)
			{
				throw new DbExecException(e, "db.CAN_err_execute_statement::" + statement);
			}
            Debug.trace("db.CAN_execute_statement_end::" + statement);
        }
        finally
        {
            monitor.stop();
        }
    }
    
    /**
     * 创建某种类型的JDBC预保存语句
     * 
     * @param connection
     * @param sql
     * @param type
     * @param resultType
     * @param params
     * @param resultSetType
     * @param resultSetConcurrency
     * @return
     */
    public static PreparedStatement prepareStatement(Connection connection,
            String sql, int type, Integer resultType, List params,
            int resultSetType, int resultSetConcurrency)
    {
        // A type of -1 (STATEMENT_UNKNOWN) fails here, before any statement is created.
        Debug.assure(type != -1, "db.CAN_err_sql");
		PreparedStatement statement = null;
		try {
			switch (type) {
			case STATEMENT_PLAIN:
				statement = connection.prepareStatement(sql, resultSetType,
						resultSetConcurrency);
				setParameter(statement, params, 0);
				break;
			case STATEMENT_CALL: {
				statement = connection.prepareCall(sql, resultSetType,
						resultSetConcurrency);
				setParameter(statement, params, 0);
				break;
			}
			case STATEMENT_CALL_WITH_RESULT: {
				CallableStatement callStatement = connection.prepareCall(sql,
						resultSetType, resultSetConcurrency);

				// For JDBC,the first parameter is the return value
				int outType = (resultType == null ? Types.INTEGER
						: resultType.intValue());
				// Must be registered on index 1 before execution; a null resultType gives
				// Types.INTEGER, and user params then start at index 2.
				callStatement.registerOutParameter(1, outType);
				statement = callStatement;

				setParameter(statement, params, 1);
				break;
			}
			default:
				new DbException("db.CAN_unknown_sql_type");
			}
			return statement;
		} catch (DbException e) {
			safeClose(statement);
			throw e;
		} catch (Exception e) {
			safeClose(statement);
			throw new DbExecException(e, "db.CAN_prepare_statement");
		}
    }

    /**
     * A null statement gives null; otherwise the current result set, which JDBC reports as null
     * when the current result is an update count.
     */
    public static ResultSet getResultSet(Statement stm)
    {
        try
        {
            if (stm != null)
                return stm.getResultSet();
            else
                return null;
        }
        catch (SQLException e)
        {
            throw new DbException(e, "db.CAN_err_get_result_set");
        }
    }

    /**
     * 判断指定的返回值类型是否为Cursor
     * @param resultType
     * @return
     */
    public static boolean isCursorLikeType(String resultType)
    {
        // Exact, case-sensitive match against five names; for these resultType values a call's out
        // parameter 1 is read as a result set.
        if (resultType == null) return false;
        if ("cursor".equals(resultType) 
         || "matrix".equals(resultType) 
         || "vector".equals(resultType)
         || "map".equals(resultType)
         || "row".equals(resultType)
            )
        return true;
        else 
            return false;
    }
    
    /**
     * 返回resultSet
     * 
     * @param stm
     * @param type
     * @param resultType
     * @return
     */
    public static ResultSet getResultSet(Statement stm,
            int type,
            String resultType)
    {
        // A result set from the statement itself wins; only a call with a return value falls back
        // to out parameter 1, and only when resultType is cursor-like and that value really is a
        // ResultSet. Every other case yields null.
        if (stm == null) return null;

        try
        {
            ResultSet rs = stm.getResultSet();
            if (rs != null)
                return rs;
            else if (type != STATEMENT_CALL_WITH_RESULT)
                return null;

            //以下处理类型为STATEMENT_CALL_WITH_RESULT的情况:
            if (isCursorLikeType(resultType)
                    && (stm instanceof CallableStatement))
            {
            	Object resultValue = ((CallableStatement) stm).getObject(1);
				if (resultValue instanceof ResultSet)
					return (ResultSet) resultValue;
			}
            
            return null;
        }
        catch (SQLException e)
        {
            throw new DbException(e, "db.CAN_err_get_result_set");
        }
    }

    /**
     * 返回统一格式的matrix
     * 
     * @param stm
     * @return
     */
    public static List getMatrix(Statement stm, int sqlType, String resultType)
    {
        // The result set is closed after conversion even if rsToMatrix throws; the statement stays
        // open for the caller.
        ResultSet rs = getResultSet(stm, sqlType,resultType);
        try
        {
            return RsUtils.rsToMatrix(rs);
        }
        finally
        {
            safeClose(rs);
        }
    }

    /**
     * 尝试按照各种类型返回结果
     * 所有resultSet返回matrix,对于无结果集,结果按照object返回
     * 
     * @param stm
     * @return
     */
    public static Object getResultObject(Statement stm)
    {
        // Order: the statement's own result set as a matrix; then, for callable statements, out
        // parameter 1 (a ResultSet is converted and closed, any other value returned as is); the
        // update count only for non-callable statements without a result set.
        try
        {
            ResultSet rs = stm.getResultSet();
            if (rs != null) return RsUtils.rsToMatrix(rs);

            if (stm instanceof CallableStatement)
            {
                Object resultValue = ((CallableStatement) stm).getObject(1);
				if (resultValue instanceof ResultSet) {
					rs = (ResultSet) resultValue;
					try {
						return RsUtils.rsToMatrix(rs);
					} finally {
						safeClose(rs);
					}
				} else
					return resultValue;
            } 
        }
        catch (SQLException e)
        {
            throw new DbException(e, "db.CAN_get_result_object");
        }
        
        return new Integer(getUpdateCount(stm));
    }

    /**
     * 返回执行命令的结果，如果没有结果集，返回修改个数（Integer）
     * 
     * @param stm
     * @param sqlType
     * @return
     */
    public static Object getResultObject(Statement stm, int sqlType, String resultType)
    {
        // Kind-driven variant: plain calls report their update count; plain SQL returns its result
        // set converted by rsToObject per resultType, or else the update count; a call with result
        // returns out parameter 1, converting and closing it when it is a ResultSet.
        if (sqlType == STATEMENT_CALL)
            return new Integer(getUpdateCount(stm));

		if (sqlType == STATEMENT_PLAIN) {
			ResultSet rs = getResultSet(stm);
			if (rs == null)
				return new Integer(getUpdateCount(stm));

			try {
				return RsUtils.rsToObject(rs,resultType);
			} finally {
				safeClose(rs);
			}
		}

        // STATEMENT_CALL_WITH_RESULT
        Debug.check(sqlType == STATEMENT_CALL_WITH_RESULT);
        try
        {
        	Object resultValue = ((CallableStatement) stm).getObject(1);
			if (resultValue instanceof ResultSet) {
				ResultSet rs = (ResultSet) resultValue;

				try {
					return RsUtils.rsToObject(rs,resultType);
				} finally {
					safeClose(rs);
				}
			} else
				return resultValue;
        }
        catch (SQLException e)
        {
            throw new DbException(e, "db.CAN_err_return_object");
        }
    }

    /**
     * 用于Update命令
     * 
     * @param stm
     * @return
     */
    public static int getUpdateCount(Statement stm)
    {
        try
        {
            // JDBC returns -1 when the current result is a result set or when there are no more
            // results.
            return stm.getUpdateCount();
        }
        catch (SQLException e)
        {
            throw new DbException(e);
        }
    }

    /**
     * 根据JNDI名称(必须为DataSource)取得connection
     * 
     * @param name
     * @return
     */
    public static Connection getJndiConnection(String name)
    {
        try
        {
            // The looked-up object must be a DataSource; a failed lookup, a wrong type and a
            // failed connection are all reported as DbConnectException carrying the name.
            InitialContext context = new InitialContext();
            DataSource dataSource = (DataSource) context.lookup(name);
            return dataSource.getConnection();
        }
        catch (Exception e)
        {
            throw new DbConnectException(e, "db.CAN_err_get_jndi_connection::" + name);
        }
    }

}
