/*
 * Shared string names for the integer, double and string data types.
 */
package edu.valtarix.model.bean.action.odb881.spi;

public interface DataTypeNames
{
	String
		INTEGER_TYPE = "integer",
		DOUBLE_TYPE = "double",
		STRING_TYPE = "string";
}
