/*
 * Illegal-argument exception in this package's hierarchy: a CommonException with default code
 * CAN_err_illegal_argument that shadows the java.lang class of the same name.
 */
package edu.valtarix.global.exceptions;

import edu.valtarix.global.odb10810;

/**
 * 表示异常"参数非法"。
 */
public class IllegalArgumentException extends CommonException implements odb10810
{
	public IllegalArgumentException()
	{
		super("CAN_err_illegal_argument");
	}
	
	public IllegalArgumentException(String code)
	{
		super(code);
	}
}
