package edu.valtarix.global.exceptions;

/**
 * Security exception thrown when the user lacks the authority for an action.
 */
public class odb2522 extends SecurityException
{
	private static final long serialVersionUID = 1L;

	public odb2522(String errorCode)
	{
		super(errorCode);
	}
}
