package edu.valtarix.db.util;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

/**
 * Reads the result of an executed statement in the forms a DbResult hands out.
 */
public class ResultUtils {
	public static boolean safeClose(ResultSet rs) {
		return JdbcUtils.safeClose(rs);
	}

	public static ResultSet getResultSet(Statement stm, int type, String resultType) {
		return JdbcUtils.getResultSet(stm, type, resultType);
	}

	/**
	 * Returns the rows of the statement's result set as a matrix and closes the result set.
	 */
	public static List fetchList(Statement stm, int type, String resultType) {
		return JdbcUtils.getMatrix(stm, type, resultType);
	}

	/**
	 * Returns the result converted by resultType, or the update count when there is no result set.
	 */
	public static Object fetchObject(Statement stm, int type, String resultType) {
		return JdbcUtils.getResultObject(stm, type, resultType);
	}
}
