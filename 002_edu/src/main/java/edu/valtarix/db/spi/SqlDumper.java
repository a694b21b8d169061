/*
 * Writes an SQL statement to the debug trace when Debug is on. It breaks the text into lines
 * before common keywords and puts the parameter values in place of '?' placeholders. Only the
 * traced text changes, not the statement that runs.
 */
package edu.valtarix.db.spi;

import edu.valtarix.db.SqlConstants;
import edu.valtarix.global.Debug;
import edu.valtarix.util.StringUtils;

import java.util.List;

public class SqlDumper implements SqlConstants
{
	public static void dump(String sql, List params)
	{
		if (!Debug.isOn())
		{
			return;
		}

		// TODO: 考虑对非标准类型的字符串的处理
		sql = StringUtils.replace(sql, " select ", "\r\n select ");
		sql = StringUtils.replace(sql, " from ", "\r\n from ");
		sql = StringUtils.replace(sql, " where ", "\r\n where ");
		sql = StringUtils.replace(sql, " set ", "\r\n set ");
		sql = StringUtils.replace(sql, " and ", "\r\n and ");
		sql = StringUtils.replace(sql, " or ", "\r\n or ");
		sql = StringUtils.replace(sql, " not ", "\r\n not ");
		sql = StringUtils.replace(sql, " union ", "\r\n union ");
		sql = StringUtils.replace(sql, " values ", "\r\n values ");
		sql = StringUtils.replace(sql, " order by ", "\r\n order by ");
		sql = StringUtils.replace(sql, " group by ", "\r\n group by ");
		// With null params, the placeholders are left in the traced text.
		if (params != null)
		{
			StringBuffer sb = new StringBuffer();
			int i = 0;

			// substitute each '?' placeholder with the matching parameter
			int start = 0;
			int pos = sql.indexOf('?');
			// Each '?' is replaced while parameters remain, including one inside a string literal,
			// and the i-th '?' takes the i-th parameter.
			while (pos >= 0 && i < params.size())
			{
				sb.append(sql.substring(start, pos));
				sb.append(formatParam(params.get(i)));
				start = pos + 1;

				// Stops when the placeholder is the last character; the substring appended after
				// the loop is then empty.
				if (pos >= sql.length() - 1)
				{
					break;
				}
				i++;
				pos = sql.indexOf('?', start);
			}
			// Placeholders beyond the number of parameters stay as '?', and extra parameters are
			// ignored.
			sb.append(sql.substring(start));
			sql = sb.toString();
		}
		Debug.trace(sql);
	}

	/**
	 * A String is put in single quotes as is, so "ab" becomes 'ab'. Null becomes " null " with
	 * spaces around it, and any other value uses toString, so Integer 5 becomes 5.
	 */
	static String formatParam(Object o)
	{
		if (o == null)
		{
			// TODO [?] 是否需要考虑可移植性: 对size 和 inputstream（类似）的处理
			return " null ";
		}
		if (o instanceof String)
		{
			return new StringBuffer("'").append(o)
					.append("'").toString();
		}
		return o.toString();
	}
}
