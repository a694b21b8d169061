/*
 * Names of reserved variables as constants; the default name that CatchFilter uses for a caught
 * exception is the same text as EXCEPTION.
 */
package edu.valtarix.model.bean.action.spi;

/**
 * Names of reserved variables.
 */
public interface ReservedVars {
    public static final String RETURN_VALUE = "returnValue";
    public static final String BASE = "base";
    public static final String FINAL = "final";
    public static final String CALLER = "caller";
    public static final String EXCEPTION = "exception";

}
