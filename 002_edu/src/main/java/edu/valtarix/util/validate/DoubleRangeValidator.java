/*
 * Converts the value through Variant to a double, defaulting to NaN, and accepts it only within
 * the inclusive bounds set at construction.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;

/**
 * 检验Double范围。
 */
class DoubleRangeValidator extends Validator
{
    double min; // 最小
    double max; // 最大

    public DoubleRangeValidator(double min, double max)
    {
        // The bounds must differ here, unlike the integer range check, which allows min equal to
        // max.
        Debug.check(max > min);

        this.min = min;
        this.max = max;
    }

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        double i = Variant.valueOf(object).doubleValue(Double.NaN);
        if (i != Double.NaN && i >= min && i <= max)
            return null;

        return new ValidateException("validate.CAN_err_check_double_range").
            errorObject(object);
    }

}
