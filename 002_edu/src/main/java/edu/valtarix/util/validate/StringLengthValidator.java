/*
 * Checks that a String's length, counted in UTF-16 chars by String.length, lies between two
 * inclusive bounds; null and non-String values fail.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.Debug;

class StringLengthValidator extends Validator
{
    int minLen; // 最小长度
    int maxLen; // 最大长度，包含

    /**
     * Both bounds must be non-negative with max not below min; with bounds 2 and 4, "ab" and
     * "abcd" pass while "a" and "abcde" fail.
     */
    public StringLengthValidator(int minLen, int maxLen)
    {
        Debug.check(minLen >= 0);
        Debug.check(maxLen >= 0);

        Debug.check(maxLen >= minLen);

        this.minLen = minLen;
        this.maxLen = maxLen;
    }

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (object != null && object instanceof String)
        {
            int len = ((String)object).length();
            if (len >= minLen && len <= maxLen)
            {
                return null;
            }
        }

        return new ValidateException("validate.CAN_err_check_string_length_invalid").
            errorObject(object);
    }

}
