/*
 * Accepts a String only when StringUtils.strip applied to it returns a non-null result; null and
 * non-String values such as a StringBuilder fail with the not-empty-string code.
 */
package edu.valtarix.util.validate;

import edu.valtarix.util.StringUtils;

/**
 * 校验非空格串。
 */
class NotBlankStringValidator extends Validator
{
    public final static NotBlankStringValidator INSTANCE = new NotBlankStringValidator();

    public ValidateException getValidateException(Object object, Object errorObject)
    {
        if (object instanceof String)
        {
            String s = StringUtils.strip(object.toString());
            if (s != null)
                return null;
        }

        return new ValidateException("validate.CAN_err_check_not_empty_string").
            errorObject(object);
    }

}
