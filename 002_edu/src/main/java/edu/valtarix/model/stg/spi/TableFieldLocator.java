/*
 * Carries the table, column, primary-key field and key value that locate one text or blob cell,
 * and TableBlobResource builds its statements from these. Every setter passes its argument through
 * Debug.check before storing it, and the class is Serializable.
 */
package edu.valtarix.model.stg.spi;

import edu.valtarix.global.Debug;

import java.io.Serializable;

/**
 * Text/Blob类型字段在数据库中的定位信息.
 */
public class TableFieldLocator implements Serializable
{
	String fieldName;
	String tableName;  
	String pkField;			// Table的主键字段.
	String pkValue;			// Blob或Text所在主键值.
	
	public String getFieldName()
	{
		return fieldName;
	}

	public void setFieldName(String fieldName)
	{
		Debug.check(fieldName);
		this.fieldName = fieldName;
	}

	public String getPkField()
	{
		return pkField;
	}

	public void setPkField(String pkField)
	{
		Debug.check(pkField);
		this.pkField = pkField;
	}

	public String getPkValue()
	{
		return pkValue;
	}

	public void setPkValue(String pkValue)
	{
		Debug.check(pkValue);
		this.pkValue = pkValue;
	}

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String tableName)
	{
		Debug.check(tableName);
		this.tableName = tableName;
	}

}
