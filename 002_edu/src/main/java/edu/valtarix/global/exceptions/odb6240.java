package edu.valtarix.global.exceptions;

/**
 * Thrown when waiting for a lock, a pooled object or a connection times out.
 */
public class odb6240 extends TimeoutException
{
	private static final long serialVersionUID = 1L;

	public odb6240()
	{
		super();
	}

	public odb6240(String code)
	{
		super(code);
	}
}
