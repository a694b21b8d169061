/*
 * Accepts only a List holding at least one element; unlike the empty check, null fails here
 * because instanceof is false for null.
 */
package edu.valtarix.util.validate;

import java.util.List;

/**
 * 检查List非空。
 */
class ListNotEmptyValidator extends Validator
{
    public final static ListNotEmptyValidator INSTANCE = new ListNotEmptyValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (object instanceof List && ((List)object).size() > 0)
            return null;

        return new ValidateException("validate.CAN_err_check_list_not_empty").
            errorObject(object);
    }

}
