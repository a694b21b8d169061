/*
 * Passes an object exactly when odb223.odb4527 accepts it and otherwise returns a
 * ValidateException with the date error code and the object attached.
 */
package edu.valtarix.util.validate;

import edu.valtarix.java.util.odb223;

/**
 * 校验一个对象是否为Date对象。
 */
class DateValidator extends Validator
{
    public final static DateValidator INSTANCE = new DateValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (odb223.odb4527(object))
            return null;

        return new ValidateException("validate.CAN_err_check_date").
            errorObject(object);
    }

}
