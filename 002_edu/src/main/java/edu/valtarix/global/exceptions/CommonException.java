/*
 * General failure exception; the no-argument form uses CAN_err_fail and the other form takes a
 * caller-supplied error code.
 */
package edu.valtarix.global.exceptions;

/**
 * 这是开发中比较通用的异常类。其含义是开发中的某种失败。
 * 一般情况下不应传入不同的错误编码。
 */
public class CommonException extends BaseException
{
	public CommonException()
	{
		super("CAN_err_fail");
	}
	
	public CommonException(String errorCode)
	{
		super(errorCode);
	}
}
