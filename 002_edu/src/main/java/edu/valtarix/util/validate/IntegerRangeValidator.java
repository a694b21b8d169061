/*
 * Accepts a value that odb223.odb4525 accepts and whose Variant int value lies between min and max
 * inclusive.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;
import edu.valtarix.java.util.odb223;

/**
 * 校验Integer范围。
 */
class IntegerRangeValidator extends Validator
{
    int max; // 最大
    int min; // 最小

    /**
     * min may equal max, giving a one-value range; with min 1 and max 10, a value of 10 passes and
     * 11 fails.
     */
    public IntegerRangeValidator(int min, int max)
    {
        Debug.check(max >= min);

        this.max = max;
        this.min = min;
    }

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        if (odb223.odb4525(object))
        {
            int i = Integer.MAX_VALUE;
            i = Variant.valueOf(object).intValue();
            if (i >= min && i <= max)
                return null;
        }

        return new ValidateException("validate.CAN_err_check_integer_range").
            errorObject(object);
    }

}
