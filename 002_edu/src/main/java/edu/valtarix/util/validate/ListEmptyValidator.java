/*
 * Accepts null or a List of size zero; a non-empty List fails, as does any non-List, so an empty
 * Set is rejected as well.
 */
package edu.valtarix.util.validate;

import java.util.List;

/**
 * 检查List是否为空。
 */
class ListEmptyValidator extends Validator
{
    public final static ListEmptyValidator INSTANCE = new ListEmptyValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (object == null)
            return null;

        if (object instanceof List && ((List)object).size() == 0)
            return null;

        return new ValidateException("validate.CAN_err_check_list_empty").
            errorObject(object);
    }

}
