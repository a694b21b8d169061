package edu.valtarix.global.exceptions;

/**
 * Thrown when no pooled object becomes free in time.
 */
public class PoolGetTimeoutException extends odb6240
{
	private static final long serialVersionUID = 1L;

	public PoolGetTimeoutException(String code)
	{
		super(code);
	}
}
