package edu.valtarix.global.exceptions;

/**
 * Thrown by the debug action when its condition fails; the message goes in as a parameter.
 */
public class DebugException extends CommonException
{
	private static final long serialVersionUID = 1L;
}
