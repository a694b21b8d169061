/*
 * Timeout exception: a CommonException whose default error code is CAN_err_timeout.
 */
package edu.valtarix.global.exceptions;

/**
 * 超时异常。
 */
public class TimeoutException extends CommonException
{
	public TimeoutException()
	{
		super("CAN_err_timeout");
	}
	public TimeoutException(String code)
	{
		super(code);
	}
}
