/*
 * Base exception of the service package. The no-argument constructor uses the message key
 * service.CAN_err_service, while subclasses such as ContinueException pass their own key through
 * the string constructor.
 */
package edu.valtarix.service;

import edu.valtarix.global.exceptions.CommonException;

public class ServiceException extends CommonException {
    private static final long serialVersionUID = -1990762916841966288L;

    public ServiceException() {
        super("service.CAN_err_service");
    }

    public ServiceException(String msg) {
        super(msg);
    }
}
