/*
 * Illegal-state exception for a closed object; it defaults to code CAN_err_closed when no code is
 * given.
 */
package edu.valtarix.global.exceptions;

public class ClosedException extends IllegalStateException
{
    public ClosedException(String code)
    {
        super(code);
    }
    
    public ClosedException()
    {
    	super("CAN_err_closed");
    }
}
