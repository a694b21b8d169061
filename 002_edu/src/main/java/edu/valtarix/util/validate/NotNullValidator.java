/*
 * Accepts any non-null object and returns the not-null error for null, so the error object it
 * attaches is always null.
 */
package edu.valtarix.util.validate;

/**
 * 校验非null。
 */
class NotNullValidator extends Validator
{
    public final static NotNullValidator INSTANCE = new NotNullValidator();

    public ValidateException getValidateException(Object object, Object errorObject)
    {
        if (object != null)
            return null;

        return new ValidateException("validate.CAN_err_check_not_null").
            errorObject(object);
    }

}
