/*
 * Passes an object exactly when odb223.odb4525 accepts it, the same gate the integer range check
 * applies before its bounds, else returns the integer error code.
 */
package edu.valtarix.util.validate;

import edu.valtarix.java.util.odb223;

/**
 * 校验一个对象是否为Integer对象。
 */
class IntegerValidator extends Validator
{
    public final static IntegerValidator INSTANCE = new IntegerValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (odb223.odb4525(object))
            return null;

        return new ValidateException("validate.CAN_err_check_integer").
            errorObject(object);
    }

}
