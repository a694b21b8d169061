/*
 * Accepts only a Map with at least one entry; null and non-Map objects fail because the instanceof
 * test is false for them.
 */
package edu.valtarix.util.validate;

import java.util.Map;

/**
 * 检查Map非空。
 */
class MapNotEmptyValidator extends Validator
{
    public final static MapNotEmptyValidator INSTANCE = new MapNotEmptyValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (object instanceof Map && ((Map)object).size() > 0)
            return null;

        return new ValidateException("validate.CAN_err_check_map_not_empty").
            errorObject(object);
    }

}
