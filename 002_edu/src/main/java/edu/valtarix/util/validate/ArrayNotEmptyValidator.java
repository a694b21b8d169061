/*
 * Accepts only an object array with at least one element; null, empty arrays and non-arrays all
 * get the array-not-empty error.
 */
package edu.valtarix.util.validate;

/**
 * 检查数组非空。
 */
class ArrayNotEmptyValidator extends Validator
{
    public final static ArrayNotEmptyValidator INSTANCE = new ArrayNotEmptyValidator();

    public ValidateException getValidateException(Object object, Object errorObject)
    {
        // A String[] passes this test because it is an Object[], while an int[] of any length
        // never does.
        if (object instanceof Object[])
        {
            Object[] array = ((Object[])object);
            if (array.length > 0)
            {
                return null;
            }
        }
        return new ValidateException("validate.CAN_err_check_array_not_empty").
            errorObject(object);

    }

}
