/*
 * Accepts any String of length one or more, so a single space passes; the empty string, null and
 * non-String values fail.
 */
package edu.valtarix.util.validate;

/**
 * 校验非空串。
 */
class NotEmptyStringValidator extends Validator
{
    public final static NotEmptyStringValidator INSTANCE = new NotEmptyStringValidator();

    public ValidateException getValidateException(Object object, Object errorObject)
    {
        if (object instanceof String && object.toString().length() > 0)
            return null;

        return new ValidateException("validate.CAN_err_check_not_null_string").
            errorObject(object);
    }

}
