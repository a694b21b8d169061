/*
 * Exception for a failed check, created with error code CAN_err_check.
 */
package edu.valtarix.global.exceptions;

/** 表示检查失败。
 */
public class CheckException extends CommonException
{
	public CheckException()
	{
		super("CAN_err_check");
	}
}
