/*
 * The reverse of the not-null check: only null passes, and any other object comes back attached to
 * the error.
 */
package edu.valtarix.util.validate;

/**
 * 校验是否为null。
 */
class NullValidator extends Validator
{
    public final static NullValidator INSTANCE = new NullValidator();

    public ValidateException getValidateException(Object object, Object errorObject)
    {
        if (object == null)
            return null;

        return new ValidateException("validate.CAN_err_check_null").
            errorObject(object);
    }
}
