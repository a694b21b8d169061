/*
 * Accepts null or an empty object array and rejects everything else with the array-empty error
 * code; the shared INSTANCE is what Validators.checkArrayEmpty returns.
 */
package edu.valtarix.util.validate;

/**
 * 校验数组是否为空。
 */
class ArrayEmptyValidator extends Validator
{
    public final static ArrayEmptyValidator INSTANCE = new ArrayEmptyValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (object == null)
        {
            return null;
        }
        // Primitive arrays such as int[0] are not Object[], so they fall through to the error even
        // when empty.
        if (object != null && object instanceof Object[])
        {
            Object[] array = ((Object[])object);
            if (array.length == 0)
            {
                return null;
            }
        }
        return new ValidateException("validate.CAN_err_check_array_empty").
            errorObject(object);
    }

}
