package edu.valtarix.global.exceptions;

/**
 * Thrown when a worker or loop is used after it was closed; carries the code CAN_err_closed.
 */
public class odb6340 extends ClosedException
{
	private static final long serialVersionUID = 1L;
}
