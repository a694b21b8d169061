/*
 * Passes an object exactly when odb223.odb4526 accepts it, else returns the boolean error code;
 * the class holds no state, so one shared INSTANCE serves all callers.
 */
package edu.valtarix.util.validate;

import edu.valtarix.java.util.odb223;

/**
 * 校验一个对象是否为Boolean对象。
 */
class BooleanValidator extends Validator
{
    public final static BooleanValidator INSTANCE = new BooleanValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (odb223.odb4526(object))
            return null;

        return new ValidateException("validate.CAN_err_check_boolean").
            errorObject(object);
    }

}
