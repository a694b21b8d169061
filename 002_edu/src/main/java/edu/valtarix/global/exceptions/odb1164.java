package edu.valtarix.global.exceptions;

/**
 * Error code helpers; each method is the one of ExceptionUtils that it hands on to.
 */
public class odb1164 extends ExceptionUtils
{
	/**
	 * Whether the error code is well formed, as ExceptionUtils.isValidErrorCode.
	 */
	public static boolean odb1165(String code)
	{
		return isValidErrorCode(code);
	}

	/**
	 * Checks the error code, as ExceptionUtils.checkErrorCode.
	 */
	public static void odb4472(String code)
	{
		checkErrorCode(code);
	}
}
