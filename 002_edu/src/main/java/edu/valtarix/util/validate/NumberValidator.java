/*
 * Passes an object exactly when odb223.isNumber accepts it; otherwise returns a ValidateException
 * carrying the number error code and the rejected object.
 */
package edu.valtarix.util.validate;

import edu.valtarix.java.util.odb223;

/**
 * 校验一个对象是否为数字。
 */
class NumberValidator extends Validator
{
    public final static NumberValidator INSTANCE = new NumberValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (odb223.isNumber(object))
            return null;

        return new ValidateException("validate.CAN_err_check_number").
            errorObject(object);
    }

}
