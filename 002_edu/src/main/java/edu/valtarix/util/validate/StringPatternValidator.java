/*
 * Accepts a String that odb4502.odb1215.match reports as matching the stored pattern; null and
 * non-String values fail.
 */
package edu.valtarix.util.validate;

import edu.valtarix.text.regex.odb4502;

/**
 * 校验一个字符串是否符合给定的格式。
 */
class StringPatternValidator extends Validator
{
    String pattern;

    public StringPatternValidator(String pattern)
    {
        this.pattern = pattern;

    }

    public ValidateException getValidateException(Object object, Object errorObject)
    {
        if (object != null && object instanceof String)
        {
            // A null pattern turns the check into a plain is-a-String test, since any String
            // returns before matching.
            if (pattern == null)
            {
                return null;
            }
            String str = object.toString();
            boolean match = odb4502.odb1215.match(str,pattern);
            if (match)
            {
                return null;
            }
        }
        return new ValidateException("validate.CAN_err_check_string_format_error").
            errorObject(object);
    }

}
