/*
 * Static shortcuts to Validators: each method takes the same arguments as the Validators method of
 * the same name, passes them on unchanged and in the same order, and returns the IValidator it
 * gives. Nothing is checked, cached or kept here, so the behaviour on reversed bounds, null
 * arguments or repeated calls is that of Validators.
 */
package edu.valtarix.util.validate;

import java.util.Collection;
import java.util.Date;

/**
 * Common validators; each method is the one of Validators that it hands on to.
 */
public final class odb2669
{
    public static IValidator checkNull()
    {
        return Validators.checkNull();
    }

    public static IValidator checkNotNull()
    {
        return Validators.checkNotNull();
    }

    public static IValidator checkNotEmptyString()
    {
        return Validators.checkNotEmptyString();
    }

    public static IValidator checkNotBlankString()
    {
        return Validators.checkNotBlankString();
    }

    /**
     * The pattern is handed on as a string; how it is read is up to Validators.
     */
    public static IValidator checkString(String pattern)
    {
        return Validators.checkString(pattern);
    }

    /**
     * minLen and maxLen go on in this order, with no check here that minLen is at most maxLen.
     */
    public static IValidator checkStringLen(int minLen, int maxLen)
    {
        return Validators.checkStringLen(minLen, maxLen);
    }

    public static IValidator checkArrayEmpty()
    {
        return Validators.checkArrayEmpty();
    }

    public static IValidator checkArrayNotEmpty()
    {
        return Validators.checkArrayNotEmpty();
    }

    public static IValidator checkListEmpty()
    {
        return Validators.checkListEmpty();
    }

    public static IValidator checkListNotEmpty()
    {
        return Validators.checkListNotEmpty();
    }

    public static IValidator checkMapEmpty()
    {
        return Validators.checkMapEmpty();
    }

    public static IValidator checkMapNotEmpty()
    {
        return Validators.checkMapNotEmpty();
    }

    public static IValidator checkInteger()
    {
        return Validators.checkInteger();
    }

    public static IValidator checkNumber()
    {
        return Validators.checkNumber();
    }

    public static IValidator checkBoolean()
    {
        return Validators.checkBoolean();
    }

    public static IValidator checkDate()
    {
        return Validators.checkDate();
    }

    /**
     * The same holds for these int bounds, and for the double bounds and dates of the two range
     * methods that follow.
     */
    public static IValidator checkIntegerRange(int min, int max)
    {
        return Validators.checkIntegerRange(min, max);
    }

    public static IValidator checkDoubleRange(double min, double max)
    {
        return Validators.checkDoubleRange(min, max);
    }

    public static IValidator checkDateRange(Date begin, Date end)
    {
        return Validators.checkDateRange(begin, end);
    }

    /**
     * Two overloads let the allowed values come as an array or as a collection; each call to
     * Validators.checkEnum is resolved at compile time from the static type of values.
     */
    public static IValidator checkEnum(Object[] values)
    {
        return Validators.checkEnum(values);
    }

    public static IValidator checkEnum(Collection values)
    {
        return Validators.checkEnum(values);
    }

    public static IValidator checkEmail()
    {
        return Validators.checkEmail();
    }

    public static IValidator checkUUID()
    {
        return Validators.checkUUID();
    }

    public static IValidator checkIp4()
    {
        return Validators.checkIp4();
    }

    public static IValidator checkURL()
    {
        return Validators.checkURL();
    }

    public static IValidator checkPhone()
    {
        return Validators.checkPhone();
    }

    public static IValidator checkFax()
    {
        return Validators.checkFax();
    }
}
