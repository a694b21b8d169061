/*
 * Mirrors the request helpers for CONTEXT_VARS, where WebGetters.wrap returns the WebContext's
 * thisObj as the getter, so names are looked up in that object. Only the forms with allowNull
 * false exist here. Shared instances are built once at class load, and the other methods build a
 * new validator per call.
 */
package edu.valtarix.web.validate.util;

import edu.valtarix.util.validate.IValidator;

import java.util.Date;

import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_VARS;

/**
 * 对所有Var中各种参数的校验包装类。所有的校验函数都具有静态。传入的参数都是对象名字
 * 校验的上下文都指向CONTEXT_VARS
 */
public class VarValidators {
    /**
     * Each field is one validator reused by every caller; the matching method below returns it.
     */
    static final IValidator NULL_VALIDATOR = WebValidatorFactory.checkNull(CONTEXT_VARS);
    static final IValidator NOT_NULL_VALIDATOR = WebValidatorFactory.checkNotNull(CONTEXT_VARS);
    static final IValidator NOT_EMPTY_STRING_VALIDATOR = WebValidatorFactory.checkNotEmptyString(CONTEXT_VARS);
    static final IValidator NOT_BLANK_STRING_VALIDATOR = WebValidatorFactory.checkNotBlankString(CONTEXT_VARS);
    /**
     * Array checks also use CONTEXT_VARS, so the object stored under the name must itself be the
     * array; there is no separate values context as there is for request parameters.
     */
    static final IValidator ARRAY_EMPTY_VALIDATOR = WebValidatorFactory.checkArrayEmpty(CONTEXT_VARS);
    static final IValidator ARRAY_NOT_EMPTY_VALIDATOR = WebValidatorFactory.checkArrayNotEmpty(CONTEXT_VARS);
    static final IValidator LIST_EMPTY_VALIDATOR = WebValidatorFactory.checkListEmpty(CONTEXT_VARS);
    static final IValidator LIST_NOT_EMPTY_VALIDATOR = WebValidatorFactory.checkListNotEmpty(CONTEXT_VARS);
    static final IValidator MAP_EMPTY_VALIDATOR = WebValidatorFactory.checkMapEmpty(CONTEXT_VARS);
    static final IValidator MAP_NOT_EMPTY_VALIDATOR = WebValidatorFactory.checkMapNotEmpty(CONTEXT_VARS);

    /**
     * Type checks get the stored object as it is, not a request string, and the inner validator
     * decides what it accepts.
     */
    static final IValidator INTEGER_VALIDATOR = WebValidatorFactory.checkInteger(CONTEXT_VARS);
    static final IValidator NUMBER_VALIDATOR = WebValidatorFactory.checkNumber(CONTEXT_VARS);
    static final IValidator BOOLEAN_VALIDATOR = WebValidatorFactory.checkBoolean(CONTEXT_VARS);
    static final IValidator DATE_VALIDATOR = WebValidatorFactory.checkDate(CONTEXT_VARS);

    static final IValidator EMAIL_VALIDATOR = WebValidatorFactory.checkEmail(CONTEXT_VARS);
    static final IValidator UUID_VALIDATOR = WebValidatorFactory.checkUUID(CONTEXT_VARS);
    static final IValidator URL_VALIDATOR = WebValidatorFactory.checkURL(CONTEXT_VARS);
    static final IValidator IP4_VALIDATOR = WebValidatorFactory.checkIp4(CONTEXT_VARS);
    static final IValidator PHONE_VALIDATOR = WebValidatorFactory.checkPhone(CONTEXT_VARS);
    static final IValidator FAX_VALIDATOR = WebValidatorFactory.checkFax(CONTEXT_VARS);


    /**
     * Returns the same shared instance on every call.
     */
    public static IValidator checkNull() {
        return NULL_VALIDATOR;
    }

    public static IValidator checkNotNull() {
        return NOT_NULL_VALIDATOR;
    }

    public static IValidator checkNotEmptyString() {
        return NOT_EMPTY_STRING_VALIDATOR;
    }

    public static IValidator checkNotBlankString() {
        return NOT_BLANK_STRING_VALIDATOR;
    }

    /**
     * Builds a new validator per call; with no allowNull overload here, a missing var always
     * reaches the pattern check.
     */
    public static IValidator checkString(String pattern) {
        return WebValidatorFactory.checkString(CONTEXT_VARS, pattern);
    }

    /**
     * min and max go unchanged to the inner length check.
     */
    public static IValidator checkStringLen(int min, int max) {
        return WebValidatorFactory.checkStringLen(CONTEXT_VARS, min, max);
    }

    public static IValidator checkArrayEmpty() {
        return ARRAY_EMPTY_VALIDATOR;
    }

    public static IValidator checkArrayNotEmpty() {
        return ARRAY_NOT_EMPTY_VALIDATOR;
    }

    public static IValidator checkListEmpty() {
        return LIST_EMPTY_VALIDATOR;
    }

    public static IValidator checkListNotEmpty() {
        return LIST_NOT_EMPTY_VALIDATOR;
    }

    public static IValidator checkMapEmpty() {
        return MAP_EMPTY_VALIDATOR;
    }

    public static IValidator checkMapNotEmpty() {
        return MAP_NOT_EMPTY_VALIDATOR;
    }

    public static IValidator checkInteger() {
        return INTEGER_VALIDATOR;
    }

    public static IValidator checkNumber() {
        return NUMBER_VALIDATOR;
    }

    public static IValidator checkBoolean() {
        return BOOLEAN_VALIDATOR;
    }

    public static IValidator checkDate() {
        return DATE_VALIDATOR;
    }

    /**
     * Range bounds are forwarded unchanged, e.g. checkIntegerRange(0, 100) hands 0 and 100 to the
     * inner range check.
     */
    public static IValidator checkIntegerRange(int min, int max) {
        return WebValidatorFactory.checkIntegerRange(CONTEXT_VARS, min, max);
    }

    public static IValidator checkDoubleRange(double min, double max) {
        return WebValidatorFactory.checkDoubleRange(CONTEXT_VARS, min, max);
    }

    /**
     * begin and end go to the inner date range check as given.
     */
    public static IValidator checkDateRange(Date begin, Date end) {
        return WebValidatorFactory.checkDateRange(CONTEXT_VARS, begin, end);
    }

    /**
     * Returns the shared instance; because allowNull is false, a var missing from thisObj is still
     * passed to the email check.
     */
    public static IValidator checkEmail() {
        return EMAIL_VALIDATOR;
    }

    public static IValidator checkUUID() {
        return UUID_VALIDATOR;
    }

    public static IValidator checkIp4() {
        return IP4_VALIDATOR;
    }

    public static IValidator checkURL() {
        return URL_VALIDATOR;
    }

    public static IValidator checkPhone() {
        return PHONE_VALIDATOR;
    }

    /**
     * Like every shared-instance method here, this returns the validator created at class load.
     */
    public static IValidator checkFax() {
        return FAX_VALIDATOR;
    }
}
