/*
 * Turns a SqlQueryResult into the shape named by a result-type string. When the caller gives no
 * column names, it reads upper-case names from the underlying JDBC result set. transResult picks
 * one SqlQueryResult accessor for each type name. The getterList, getterListMatrix and
 * rowMapMatrix shapes need column names, which come from getColumnUpperNames when none are passed.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.db.DbException;
import edu.valtarix.db.SqlQueryResult;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.set.list.GetterList;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.List;

public class TableDataImpls
{ 
	public static Object transResult(SqlQueryResult result, String resultType, List columnUpperNames)
	{
		Debug.check(result);
		// A null type falls back to "string", so by default the single value is returned as text.
		// An unknown type name throws with stg.CAN_err_unknown_result_type.
		if (resultType==null) resultType = "string";
		
		if (resultType.equals("map"))
		{
			return result.stringMapValue();
		}
		else if (resultType.equals("object"))
		{
			return result.objectValue();
		}
		else if (resultType.equals("string"))
		{
			return result.stringValue();
		}
		else if (resultType.equals("date"))
		{
			return result.dateValue();	
		}
		else if (resultType.equals("number"))
		{
			return result.numberValue();	
		}
		else if (resultType.equals("rowList"))
		{
			return result.rowListValue();
		}
		else if (resultType.equals("getterList"))
		{
			List rows = result.rowListValue();
			// A null row list stays null instead of becoming an empty GetterList.
			if (rows==null) return null;
			if (columnUpperNames==null)
				return new GetterList(getColumnUpperNames(result), rows);
			else
				return new GetterList(columnUpperNames, rows);				
		}
		else if (resultType.equals("rowMap"))
		{
			return result.rowMapValue(columnUpperNames);
		}
		else if (resultType.equals("list"))
		{
			return result.listValue();
		}
		else if (resultType.equals("stringList"))
		{
			return result.stringListValue();
		}
		else if (resultType.equals("matrix"))
		{
			return result.matrixValue();
		}
		else if (resultType.equals("getterListMatrix"))
		{
			if (columnUpperNames==null)
				return result.getterMatrixValue(getColumnUpperNames(result));
			else
				return result.getterMatrixValue(
					(String[]) columnUpperNames.toArray(new String[0]));
		}
		else if (resultType.equals("rowMapMatrix"))
		{
			if (columnUpperNames==null)
				return result.rowMapMatrix(getColumnUpperNames(result));
			else
				return result.rowMapMatrix(
					(String[]) columnUpperNames.toArray(new String[0]));
		}
		else
		{
			throw Exceptions.code("stg.CAN_err_unknown_result_type").param(resultType);
		}
	}

	public static String[] getColumnUpperNames(SqlQueryResult result)
	{
		ResultSet rs = result.resultSet();
		// Without a result set there are no names, and transResult then passes null on to the
		// GetterList or matrix call.
		if (rs==null) return null;

		try
		{
			ResultSetMetaData rsmd = rs.getMetaData();
			int count = rsmd.getColumnCount();
			// JDBC column indexes start at 1, so names[i] reads column i+1. For three columns, the
			// loop reads columns 1, 2 and 3 into slots 0, 1 and 2.
			String[] names = new String[count];
			for (int i = 0;i<count;i++)
			{
				// 用大写的字段名称,方便getter使用
				names[i]=rsmd.getColumnName(i+1).toUpperCase();
			}
			return names;
		}
		catch (SQLException e)
		{
			throw new DbException(e, "odb7545.CAN_err_get_column_name");
		}		
	}
}
