/*
 * Error contract exposing a code, indexed and named parameters, message and cause; Debug.trace
 * uses the traced flag to print each error only once.
 */
package edu.valtarix.global;

import java.io.PrintStream;
import java.util.List;

/**
 * Error.
 */
public interface IError{
	public String getErrorCode();
	public List getParameters();
	public Object getParameter(int index);
	public Object getParameter(String name);
	public String getMessage();
	public Throwable getCause();
	
    public void printStackTrace(PrintStream s);
    public boolean isTraced();
    
    public void setTraced(boolean b);
}
