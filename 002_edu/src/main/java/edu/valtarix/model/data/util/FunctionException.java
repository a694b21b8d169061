/*
 * Exception that carries only an error code, passed unchanged to CommonException.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.exceptions.CommonException;

public class FunctionException extends CommonException {

    private static final long serialVersionUID = -1862054903536372321L;

        public FunctionException(String errorCode) {
            super(errorCode);
        }
}
