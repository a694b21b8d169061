/*
 * Security failure exception extending BaseException with default code CAN_err_security;
 * ObjectSecurityManager throws it when a permission check fails.
 */
package edu.valtarix.global.exceptions;

import edu.valtarix.global.odb10810;

public class SecurityException extends BaseException implements odb10810
{

    public SecurityException()
    {
        super("CAN_err_security");
    }

    public SecurityException(String errorCode)
    {
        super(errorCode);
    }

}
