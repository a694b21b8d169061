/*
 * Service exception whose only constructor sets the message key service.CAN_continue.
 */
package edu.valtarix.service;

public class ContinueException extends ServiceException{
    private static final long serialVersionUID = -6129671779097067940L;

    public ContinueException() {
        super("service.CAN_continue");
    }
}
