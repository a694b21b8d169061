/*
 * Builds web validators by pairing a context ID with a general validator from odb2669 inside a
 * WebContextValidator. Overloads without allowNull delegate with allowNull false. The null,
 * emptiness, blank and collection checks use the two-argument constructor, so they never skip a
 * null value. Every call returns a new instance; RequestValidators and VarValidators cache some of
 * them.
 */
package edu.valtarix.web.validate.util;

import edu.valtarix.util.validate.IValidator;
import edu.valtarix.util.validate.odb2669;
import edu.valtarix.web.validate.spi.WebContextValidator;

import java.util.Collection;
import java.util.Date;

/**
 * 针对Web环境，使用通用校验器工厂来为所有上下文中所有对象的属性创建校验器。
 */
public final class WebValidatorFactory {
    /**
     * With allowNull false, a missing value is handed to the inner check, so these validators
     * judge null themselves.
     */
    public static IValidator checkNull(int contextType) {
        // The ID is stored without checking that a getter exists for it; an unsupported ID throws
        // only when the validator runs.
        return new WebContextValidator(contextType, odb2669.checkNull());
    }

    public static IValidator checkNotNull(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkNotNull());
    }

    public static IValidator checkNotEmptyString(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkNotEmptyString());
    }

    public static IValidator checkNotBlankString(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkNotBlankString());
    }

    /**
     * Example: checkString(CONTEXT_PARAMETER, p, true) on a request lacking the parameter gives no
     * error and never tests p.
     */
    public static IValidator checkString(int contextType, String pattern, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkString(pattern), allowNull);
    }

    /**
     * The shorter overload fixes allowNull to false, so a missing value reaches the pattern check.
     */
    public static IValidator checkString(int contextType, String pattern) {
        return checkString(contextType, pattern, false);
    }

    /**
     * min and max pass unchanged to the inner length check; their order is not checked here.
     */
    public static IValidator checkStringLen(int contextType, int min, int max, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkStringLen(min, max), allowNull);
    }

    public static IValidator checkStringLen(int contextType, int min, int max) {
        return checkStringLen(contextType, min, max, false);
    }

    /**
     * Collection checks take no allowNull, so a null value always reaches the inner validator.
     */
    public static IValidator checkArrayEmpty(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkArrayEmpty());
    }

    public static IValidator checkArrayNotEmpty(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkArrayNotEmpty());
    }

    public static IValidator checkListEmpty(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkListEmpty());
    }

    public static IValidator checkListNotEmpty(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkListNotEmpty());
    }

    public static IValidator checkMapEmpty(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkMapEmpty());
    }

    public static IValidator checkMapNotEmpty(int contextType) {
        return new WebContextValidator(contextType, odb2669.checkMapNotEmpty());
    }

    /**
     * The boolean decides only whether a null value skips the integer check; a non-null value is
     * always checked.
     */
    public static IValidator checkInteger(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkInteger(), allowNull);
    }

    public static IValidator checkInteger(int contextType) {
        return checkInteger(contextType, false);
    }

    public static IValidator checkNumber(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkNumber(), allowNull);
    }

    /**
     * Delegates with allowNull false, so checkNumber(id) behaves like checkNumber(id, false).
     */
    public static IValidator checkNumber(int contextType) {
        return checkNumber(contextType, false);
    }

    public static IValidator checkBoolean(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkBoolean(), allowNull);
    }

    public static IValidator checkBoolean(int contextType) {
        return checkBoolean(contextType, false);
    }

    public static IValidator checkDate(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkDate(), allowNull);
    }

    public static IValidator checkDate(int contextType) {
        return checkDate(contextType, false);
    }

    /**
     * min and max are forwarded as given, e.g. (1, 10) becomes odb2669.checkIntegerRange(1, 10).
     */
    public static IValidator checkIntegerRange(int contextType, int min, int max, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkIntegerRange(min, max), allowNull);
    }

    public static IValidator checkIntegerRange(int contextType, int min, int max) {
        return checkIntegerRange(contextType, min, max, false);
    }

    /**
     * Bounds are forwarded unchanged as doubles; allowNull again controls only the null case.
     */
    public static IValidator checkDoubleRange(int contextType, double min, double max, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkDoubleRange(min, max), allowNull);
    }

    public static IValidator checkDoubleRange(int contextType, double min, double max) {
        return checkDoubleRange(contextType, min, max, false);
    }

    /**
     * begin and end are forwarded to the inner date range check as given.
     */
    public static IValidator checkDateRange(int contextType, Date begin, Date end, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkDateRange(begin, end), allowNull);
    }

    public static IValidator checkDateRange(int contextType, Date begin, Date end) {
        return checkDateRange(contextType, begin, end, false);
    }

    /**
     * The format checks all follow one pattern: a new odb2669 check wrapped with the given
     * allowNull.
     */
    public static IValidator checkEmail(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkEmail(), allowNull);
    }

    public static IValidator checkEmail(int contextType) {
        return checkEmail(contextType, false);
    }

    public static IValidator checkUUID(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkUUID(), allowNull);
    }

    public static IValidator checkUUID(int contextType) {
        return checkUUID(contextType, false);
    }

    public static IValidator checkIp4(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkIp4(), allowNull);
    }

    public static IValidator checkIp4(int contextType) {
        return checkIp4(contextType, false);
    }

    public static IValidator checkURL(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkURL(), allowNull);
    }

    public static IValidator checkURL(int contextType) {
        return checkURL(contextType, false);
    }

    /**
     * Builds a new instance on each call; RequestValidators and VarValidators cache the
     * allowNull-false version for their own context IDs.
     */
    public static IValidator checkPhone(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkPhone(), allowNull);
    }

    public static IValidator checkPhone(int contextType) {
        return checkPhone(contextType, false);
    }

    public static IValidator checkFax(int contextType, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkFax(), allowNull);
    }

    public static IValidator checkFax(int contextType) {
        return checkFax(contextType, false);
    }

    /**
     * The array and Collection forms build the same wrapper and differ only in the
     * odb2669.checkEnum overload they reach.
     */
    public static IValidator checkEnum(int contextType, Object[] values, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkEnum(values), allowNull);
    }

    public static IValidator checkEnum(int contextType, Object[] values) {
        return checkEnum(contextType, values, false);
    }

    public static IValidator checkEnum(int contextType, Collection values, boolean allowNull) {
        return new WebContextValidator(contextType, odb2669.checkEnum(values), allowNull);
    }

    /**
     * Like the other short overloads, this passes allowNull false.
     */
    public static IValidator checkEnum(int contextType, Collection values) {
        return checkEnum(contextType, values, false);
    }


}
