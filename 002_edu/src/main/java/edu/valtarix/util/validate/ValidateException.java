/*
 * A CommonException whose error code names the failed check and whose details travel as named
 * parameters under the PARAM_ keys, set through chained methods that return this. Every validator
 * in this package builds one with its own code and attaches the checked value through errorObject.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.exceptions.CommonException;
import edu.valtarix.global.exceptions.Exceptions;

/**
 * 校验异常。
 *
 * <p>该异常通过错误代码判断具体的校验错误。
 *
 */
public class ValidateException extends CommonException
{
    public final static String DEFAULT_ERROR_CODE = "validate.CAN_err_validate";

    public final static String PARAM_ERROR_INFO = "errorInfo";
    public final static String PARAM_ERROR_OBJECT = "errorObject";
    public final static String PARAM_SCOPE = "scope";
    public final static String PARAM_OBJECT_NAME = "objectName";

    public ValidateException() {
        super(DEFAULT_ERROR_CODE);
    }

    public ValidateException(String errorCode) {
        super(errorCode);
    }

    public Object getErrorInfo() {
        return getParameter(PARAM_ERROR_INFO);
    }

    /**
     * Once a non-null info is stored, a second call throws the duplicate-error-info code instead
     * of overwriting it.
     */
    public ValidateException errorInfo(Object info) {
        Object o = getErrorInfo();
        if (o != null)
            throw Exceptions.code("validate.CAN_err_duplicate_error_info");

        param(PARAM_ERROR_INFO, info);
        return this;
    }

    public ValidateException errorObject(Object errorObject) {
        param(PARAM_ERROR_OBJECT, errorObject);
        return this;
    }

    public ValidateException scope(String scope) {
        param(PARAM_SCOPE, scope);
        return this;
    }

    public ValidateException objectName(String objectName) {
        param(PARAM_OBJECT_NAME, objectName);
        return this;
    }
}
