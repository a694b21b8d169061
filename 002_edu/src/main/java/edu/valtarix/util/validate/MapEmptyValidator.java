/*
 * Accepts null or a Map of size zero; a non-empty Map fails, as does any object that is not a Map,
 * such as an empty List.
 */
package edu.valtarix.util.validate;

import java.util.Map;

/**
 * 检查Map是否为空。
 */
class MapEmptyValidator extends Validator
{
    public final static MapEmptyValidator INSTANCE = new MapEmptyValidator();

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (object == null)
            return null;

        if (object instanceof Map && ((Map)object).size() == 0)
            return null;

        return new ValidateException("validate.CAN_err_check_map_empty").
            errorObject(object);
    }

}
