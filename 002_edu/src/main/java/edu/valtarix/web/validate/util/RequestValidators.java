/*
 * Supplies validators for named request parameters by fixing the context ID and delegating to
 * WebValidatorFactory. No-argument methods return shared instances built once at class load, while
 * methods taking a pattern, bounds, enum values or allowNull build a new validator on every call.
 * Each result is then run with a parameter name and a WebContext, through which the value is read
 * from the request.
 */
package edu.valtarix.web.validate.util;

import edu.valtarix.util.validate.IValidator;

import java.util.Collection;
import java.util.Date;

import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_PARAMETER;
import static edu.valtarix.web.validate.WebValidatorContext.CONTEXT_PARAMETER_VALUES;

/**
 * 对Request中各种参数的校验包装类，所有的校验函数都具有静态。传入的参数都是对象名字
 * 校验的上下文都指向CONTEXT_PARAMETER，数组校验指向CONTEXT_PARAMETER_VALUES
 */
public class RequestValidators {
    /**
     * These shared instances are handed to every caller; WebContextValidator.getValidateException
     * only reads its own fields, so one instance can serve many calls.
     */
    static final IValidator NULL_VALIDATOR = WebValidatorFactory.checkNull(CONTEXT_PARAMETER);
    static final IValidator NOT_NULL_VALIDATOR = WebValidatorFactory.checkNotNull(CONTEXT_PARAMETER);
    static final IValidator NOT_EMPTY_STRING_VALIDATOR = WebValidatorFactory.checkNotEmptyString(CONTEXT_PARAMETER);
    static final IValidator NOT_BLANK_STRING_VALIDATOR = WebValidatorFactory.checkNotBlankString(CONTEXT_PARAMETER);
    /**
     * Array checks use CONTEXT_PARAMETER_VALUES and see every value of the name, e.g. ?tag=a&tag=b
     * gives a two-element array and a missing name gives null.
     */
    static final IValidator ARRAY_EMPTY_VALIDATOR = WebValidatorFactory.checkArrayEmpty(CONTEXT_PARAMETER_VALUES);
    static final IValidator ARRAY_NOT_EMPTY_VALIDATOR = WebValidatorFactory.checkArrayNotEmpty(CONTEXT_PARAMETER_VALUES);
    static final IValidator LIST_EMPTY_VALIDATOR = WebValidatorFactory.checkListEmpty(CONTEXT_PARAMETER);
    static final IValidator LIST_NOT_EMPTY_VALIDATOR = WebValidatorFactory.checkListNotEmpty(CONTEXT_PARAMETER);
    static final IValidator MAP_EMPTY_VALIDATOR = WebValidatorFactory.checkMapEmpty(CONTEXT_PARAMETER);
    static final IValidator MAP_NOT_EMPTY_VALIDATOR = WebValidatorFactory.checkMapNotEmpty(CONTEXT_PARAMETER);

    /**
     * Type checks receive the raw parameter text, so the inner validator decides whether a string
     * such as "12" is accepted.
     */
    static final IValidator INTEGER_VALIDATOR = WebValidatorFactory.checkInteger(CONTEXT_PARAMETER);
    static final IValidator NUMBER_VALIDATOR = WebValidatorFactory.checkNumber(CONTEXT_PARAMETER);
    static final IValidator BOOLEAN_VALIDATOR = WebValidatorFactory.checkBoolean(CONTEXT_PARAMETER);
    static final IValidator DATE_VALIDATOR = WebValidatorFactory.checkDate(CONTEXT_PARAMETER);

    /**
     * Format checks likewise receive the raw text and are built with allowNull false, so a missing
     * parameter is still checked.
     */
    static final IValidator EMAIL_VALIDATOR = WebValidatorFactory.checkEmail(CONTEXT_PARAMETER);
    static final IValidator UUID_VALIDATOR = WebValidatorFactory.checkUUID(CONTEXT_PARAMETER);
    static final IValidator URL_VALIDATOR = WebValidatorFactory.checkURL(CONTEXT_PARAMETER);
    static final IValidator IP4_VALIDATOR = WebValidatorFactory.checkIp4(CONTEXT_PARAMETER);
    static final IValidator PHONE_VALIDATOR = WebValidatorFactory.checkPhone(CONTEXT_PARAMETER);
    static final IValidator FAX_VALIDATOR = WebValidatorFactory.checkFax(CONTEXT_PARAMETER);


    /**
     * Returns the same shared instance on every call.
     */
    public static IValidator checkNull() {
        return NULL_VALIDATOR;
    }

    public static IValidator checkNotNull() {
        return NOT_NULL_VALIDATOR;
    }

    /**
     * The shared string checks run even on null, because they were built without allowNull.
     */
    public static IValidator checkNotEmptyString() {
        return NOT_EMPTY_STRING_VALIDATOR;
    }

    public static IValidator checkNotBlankString() {
        return NOT_BLANK_STRING_VALIDATOR;
    }

    /**
     * Builds a new validator per call with allowNull false, so a missing parameter still reaches
     * the pattern check.
     */
    public static IValidator checkString(String pattern) {
        return WebValidatorFactory.checkString(CONTEXT_PARAMETER, pattern);
    }

    /**
     * With allowNull true, a missing parameter passes without testing the pattern, while ?name=
     * gives "" and is still checked.
     */
    public static IValidator checkString(String pattern, boolean allowNull) {
        return WebValidatorFactory.checkString(CONTEXT_PARAMETER, pattern, allowNull);
    }

    /**
     * min and max go to the inner length check unchanged; their order is not checked here.
     */
    public static IValidator checkStringLen(int min, int max) {
        return WebValidatorFactory.checkStringLen(CONTEXT_PARAMETER, min, max);
    }

    public static IValidator checkStringLen(int min, int max, boolean allowNull) {
        return WebValidatorFactory.checkStringLen(CONTEXT_PARAMETER, min, max, allowNull);

    }

    /**
     * Reads through CONTEXT_PARAMETER_VALUES, so an absent parameter arrives as null rather than
     * as an empty array.
     */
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

    /**
     * Every allowNull overload builds a fresh validator, because the shared INTEGER_VALIDATOR is
     * fixed with allowNull false.
     */
    public static IValidator checkInteger(boolean allowNull) {
        return WebValidatorFactory.checkInteger(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkNumber() {
        return NUMBER_VALIDATOR;
    }

    public static IValidator checkNumber(boolean allowNull) {
        return WebValidatorFactory.checkNumber(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkBoolean() {
        return BOOLEAN_VALIDATOR;
    }

    public static IValidator checkBoolean(boolean allowNull) {
        return WebValidatorFactory.checkBoolean(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkDate() {
        return DATE_VALIDATOR;
    }

    public static IValidator checkDate(boolean allowNull) {
        return WebValidatorFactory.checkDate(CONTEXT_PARAMETER, allowNull);
    }

    /**
     * Bounds are passed through unchanged, e.g. checkIntegerRange(1, 10) hands min 1 and max 10 to
     * the inner range check over the parameter text.
     */
    public static IValidator checkIntegerRange(int min, int max) {
        return WebValidatorFactory.checkIntegerRange(CONTEXT_PARAMETER, min, max);
    }

    public static IValidator checkIntegerRange(int min, int max, boolean allowNull) {
        return WebValidatorFactory.checkIntegerRange(CONTEXT_PARAMETER, min, max, allowNull);
    }

    public static IValidator checkDoubleRange(double min, double max) {
        return WebValidatorFactory.checkDoubleRange(CONTEXT_PARAMETER, min, max);
    }

    public static IValidator checkDoubleRange(double min, double max, boolean allowNull) {
        return WebValidatorFactory.checkDoubleRange(CONTEXT_PARAMETER, min, max, allowNull);
    }

    /**
     * begin and end are forwarded to the inner date range check as given.
     */
    public static IValidator checkDateRange(Date begin, Date end) {
        return WebValidatorFactory.checkDateRange(CONTEXT_PARAMETER, begin, end);
    }

    public static IValidator checkDateRange(Date begin, Date end, boolean allowNull) {
        return WebValidatorFactory.checkDateRange(CONTEXT_PARAMETER, begin, end, allowNull);
    }

    /**
     * The array and Collection overloads differ only in which inner checkEnum overload they reach.
     */
    public static IValidator checkEnum(Object[] values) {
        return WebValidatorFactory.checkEnum(CONTEXT_PARAMETER, values);
    }

    public static IValidator checkEnum(Object[] values, boolean allowNull) {
        return WebValidatorFactory.checkEnum(CONTEXT_PARAMETER, values, allowNull);
    }

    public static IValidator checkEnum(Collection values) {
        return WebValidatorFactory.checkEnum(CONTEXT_PARAMETER, values);
    }

    public static IValidator checkEnum(Collection values, boolean allowNull) {
        return WebValidatorFactory.checkEnum(CONTEXT_PARAMETER, values, allowNull);
    }

    /**
     * The shared email, UUID, IP4, URL, phone and fax validators all use allowNull false; their
     * boolean overloads build new ones.
     */
    public static IValidator checkEmail() {
        return EMAIL_VALIDATOR;
    }

    public static IValidator checkEmail(boolean allowNull) {
        return WebValidatorFactory.checkEmail(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkUUID() {
        return UUID_VALIDATOR;
    }

    public static IValidator checkUUID(boolean allowNull) {
        return WebValidatorFactory.checkUUID(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkIp4() {
        return IP4_VALIDATOR;
    }

    public static IValidator checkIp4(boolean allowNull) {
        return WebValidatorFactory.checkIp4(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkURL() {
        return URL_VALIDATOR;
    }

    public static IValidator checkURL(boolean allowNull) {
        return WebValidatorFactory.checkURL(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkPhone() {
        return PHONE_VALIDATOR;
    }

    public static IValidator checkPhone(boolean allowNull) {
        return WebValidatorFactory.checkPhone(CONTEXT_PARAMETER, allowNull);
    }

    public static IValidator checkFax() {
        return FAX_VALIDATOR;
    }

    /**
     * As with every allowNull overload, passing true lets a missing parameter return no error
     * before the fax check runs.
     */
    public static IValidator checkFax(boolean allowNull) {
        return WebValidatorFactory.checkFax(CONTEXT_PARAMETER, allowNull);
    }
}
