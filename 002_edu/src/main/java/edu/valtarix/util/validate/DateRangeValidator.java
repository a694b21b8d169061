/*
 * Accepts a value whose Variant date conversion falls inside an inclusive span of epoch
 * milliseconds fixed at construction; values that do not convert fail.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.Debug;
import edu.valtarix.java.Variant;

import java.util.Date;

/**
 * 校验Date范围。
 */
class DateRangeValidator extends Validator
{
    long beginTime; // 开始时间
    long endTime; // 结束时间

    /**
     * Only the millisecond values are kept, so changing the Date arguments later does not move the
     * range; begin equal to end admits that one instant.
     */
    public DateRangeValidator(Date begin, Date end)
    {
        Debug.check(begin);
        Debug.check(end);

        this.beginTime = begin.getTime();
        this.endTime = end.getTime();

        Debug.check(beginTime <= endTime);
    }

    public ValidateException getValidateException(Object object,Object errorObject)
    {
        // The null default sends a value that cannot become a Date straight to the error below.
        Date d = Variant.valueOf(object).dateValue(null);
        if (d != null)
        {
            long t = d.getTime();
            if (t >= beginTime && t <= endTime)
                return null;
        }

        return new ValidateException("validate.CAN_err_check_date_range").
            errorObject(object);
    }

}
