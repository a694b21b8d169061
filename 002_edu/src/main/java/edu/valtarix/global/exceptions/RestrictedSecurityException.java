/*
 * SecurityException subtype that must always be given an explicit error code.
 */
package edu.valtarix.global.exceptions;

public class RestrictedSecurityException extends SecurityException
{
    public RestrictedSecurityException(String errorCode)
    {
        super(errorCode);
    }
}
