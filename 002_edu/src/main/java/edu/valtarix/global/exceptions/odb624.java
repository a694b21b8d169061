package edu.valtarix.global.exceptions;

/**
 * Security exception thrown when a permission check fails.
 */
public class odb624 extends SecurityException
{
	private static final long serialVersionUID = 1L;
}
