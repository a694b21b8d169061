/*
 * Accepts a value only if the stored collection contains it, so membership follows that
 * collection's equals rules; for example an Integer 1 does not match a Long 1.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.Debug;

import java.util.Collection;

/**
 * 校验枚举值。
 */
class EnumValidator extends Validator
{
    Collection values;

    public EnumValidator(Collection values)
    {
        Debug.check(values != null && values.size() > 0);

        this.values = values;
    }

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (values.contains(object))
            return null;

        return new ValidateException("validate.CAN_err_check_enum").
            errorObject(object);
    }
}
