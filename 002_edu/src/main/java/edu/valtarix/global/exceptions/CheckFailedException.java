package edu.valtarix.global.exceptions;

/**
 * Thrown by Debug.check when a check fails; carries the code CAN_err_check.
 */
public class CheckFailedException extends CheckException
{
	private static final long serialVersionUID = 1L;
}
