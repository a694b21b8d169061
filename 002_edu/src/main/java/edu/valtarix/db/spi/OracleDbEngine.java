/*
 * Adapts the base engine to Oracle: loads the driver with a fallback class name, rewrites "
 * DATETIME " to " DATE ", and maps the result type "cursor" to the driver's cursor code. Before a
 * statement runs, prepareArrayParams turns each List or array parameter that OracleArrayUtils does
 * not already handle into an Oracle ARRAY of a named collection type; afterwards
 * releaseArrayParams asks OracleArrayUtils to free temporaries. The base doExecute calls both
 * hooks around execution.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.DbException;
import edu.valtarix.db.util.EncodingUtils;
import edu.valtarix.db.util.JdbcUtils;
import edu.valtarix.db.util.OracleArrayUtils;
import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;

import java.sql.Array;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class OracleDbEngine extends BaseDbEngine {
	static {
		try {
			JdbcUtils.loadDriver("oracle.jdbc.OracleDriver");
		} catch (Exception ex) {
			JdbcUtils.loadDriver("oracle.jdbc.driver.OracleDriver");
		}
	}

	static final String DATE_TYPE = " DATE ";

	public static final int DEFAULT_PORT = 1521;

	/**
	 * Names of collection types looked up on the database by createArray; as instance fields they
	 * can be changed per engine.
	 */
	protected String ID_LIST_TYPE = "STD_ID_LIST";

	protected String NUMBER_LIST_TYPE = "STD_NUMBER_LIST";

	protected String STRING_LIST_TYPE = "STD_STRING_LIST";

	protected String rewriteSql(String sql) {
		if (sql.indexOf(" DATETIME ") > 0) {
			sql = StringUtils.replace(sql, " DATETIME ", DATE_TYPE);
		}
		return sql;
	}

	protected Integer toResultTypeCode(String resultType) {
		if ((resultType != null) && (resultType.equals("cursor"))) {
			return new Integer(oracle.jdbc.OracleTypes.CURSOR);
		}
		return super.toResultTypeCode(resultType);
	}

	protected void prepareArrayParams(List sqlparams) {
		if (sqlparams != null) {
			int pcount = sqlparams.size();
			for (int i = 0; i < pcount; i++) {
				convertElement(sqlparams, i);
			}
		}
	}

	protected void convertElement(List params, int i) {
		Object element = params.get(i);
		if (element == null) {
			return;
		}
		// Parameters that OracleArrayUtils reports as handled are left exactly as they are.
		if (OracleArrayUtils.isHandled(connection, params, i)) {
			return;
		}
		// List.toArray gives a plain Object[], so a List parameter always becomes a NUMBER list,
		// whatever its elements.
		if (element instanceof List) {
			element = createArray(((List) element).toArray());
			params.set(i, element);
		} else if (element instanceof Object[]) {
			element = createArray((Object[]) element);
			params.set(i, element);
		}
	}

	/**
	 * 执行结束后，释放临时表
	 *
	 */
	protected void releaseArrayParams(String sql, String resultType, List params) {
		// Failures while freeing are traced and swallowed, so they do not replace the statement's
		// result or its own exception.
		try {
			OracleArrayUtils.freeTemporary(params);
		} catch (Exception ex) {
			Debug.trace(ex);
		}
	}

	protected Array createArray(Object[] value) {
		// The collection type follows the array's runtime type: Integer[] gives the id list,
		// String[] the string list after UTF-8 conversion, and any other array, such as Long[] or
		// Object[], the number list.
		String typeName = this.NUMBER_LIST_TYPE;
		if ((value instanceof Integer[])) {
			typeName = this.ID_LIST_TYPE;
		} else if ((value instanceof String[])) {
			typeName = this.STRING_LIST_TYPE;
			value = EncodingUtils.toUTF8((String[]) value);
		}
		try {
			// Uses the current connection, which execute has already opened through
			// ensureConnection.
			ArrayDescriptor des = ArrayDescriptor.createDescriptor(typeName, this.connection);
			Debug.trace(new StringBuffer("odb7545.CAN_arry_param::").append(typeName).append(",").append(value)
					.toString());
			return new ARRAY(des, this.connection, value);
		} catch (SQLException e) {
			throw new DbException(e, "odb11784.CAN_err_create_array_param");
		}
	}

	public static void main(String[] args) {
		List params = new Vector();
		String procSql = "{? = call odb11785(?)}";
		String s = "中国";
		String[] abc = { s };
		params.add(abc);
		String funcSql = "{? = call odb11787(?) }";
	}
}
