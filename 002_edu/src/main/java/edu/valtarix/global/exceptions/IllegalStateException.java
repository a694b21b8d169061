/*
 * Illegal-state exception that extends BaseException directly with default code
 * CAN_err_illegal_state; ClosedException derives from it.
 */
package edu.valtarix.global.exceptions;

/**
 * 代表"非法状态"。
 */
public class IllegalStateException extends BaseException
{
	public IllegalStateException()
	{
		super("CAN_err_illegal_state");
	}
	public IllegalStateException(String code)
	{
		super(code);
	}
}
