/*
 * Factory methods hand out validators through the IValidator interface, since the concrete classes
 * are package-private. Stateless checks come back as one shared INSTANCE per class, so repeated
 * calls return the same object, while range, length, pattern and enum checks build a new instance
 * from their arguments on each call. The format checks near the end each wrap a fixed regular
 * expression in a pattern validator.
 */
package edu.valtarix.util.validate;

import edu.valtarix.global.Debug;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;

/**
 * 常用的验证器工具类。
 *
 */
public final class Validators
{
    //////////////////////////////////////////////////////////////////
    //基本检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查是否为null。
     */
    public static IValidator checkNull()
    {
        return NullValidator.INSTANCE;
    }

    /**
     * 检查不是null。
     */
    public static IValidator checkNotNull()
    {
        return NotNullValidator.INSTANCE;
    }

    //////////////////////////////////////////////////////////////////
    //String检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查不是空字符串。
     */
    public static IValidator checkNotEmptyString()
    {
        return NotEmptyStringValidator.INSTANCE;
    }

    /**
     * 检查不是空格字符串。
     */
    public static IValidator checkNotBlankString()
    {
        return NotBlankStringValidator.INSTANCE;
    }

    /**
     * 检查String是否符合给定的格式。
     */
    public static IValidator checkString(String pattern)
    {
        // A null pattern yields a validator that accepts any String without matching.
        return new StringPatternValidator(pattern);
    }

    /**
     * 检查String长度是否合法。
     */
    public static IValidator checkStringLen(int minLen, int maxLen)
    {
        // The bounds are inclusive and are checked by Debug.check when the validator is built, not
        // on each validation.
        return new StringLengthValidator(minLen, maxLen);
    }

    //////////////////////////////////////////////////////////////////
    //数组检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查数组是否为空。
     */
    public static IValidator checkArrayEmpty()
    {
        // Null counts as empty here, so both null and new Object[0] pass.
        return ArrayEmptyValidator.INSTANCE;
    }

    /**
     * 检查数组不为空。
     */
    public static IValidator checkArrayNotEmpty()
    {
        return ArrayNotEmptyValidator.INSTANCE;
    }

    //////////////////////////////////////////////////////////////////
    //List检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查List是否为空。
     */
    public static IValidator checkListEmpty()
    {
        return ListEmptyValidator.INSTANCE;
    }

    /**
     * 检查List不为空。
     */
    public static IValidator checkListNotEmpty()
    {
        return ListNotEmptyValidator.INSTANCE;
    }

    //////////////////////////////////////////////////////////////////
    //Map检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查Map是否为空。
     */
    public static IValidator checkMapEmpty()
    {
        return MapEmptyValidator.INSTANCE;
    }

    /**
     * 检查Map不为空。
     */
    public static IValidator checkMapNotEmpty()
    {
        return MapNotEmptyValidator.INSTANCE;
    }

    //////////////////////////////////////////////////////////////////
    //简单数据检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查是否为Integer。
     */
    public static IValidator checkInteger()
    {
        return IntegerValidator.INSTANCE;
    }

    /**
     * 检查是否为数字。
     */
    public static IValidator checkNumber()
    {
        return NumberValidator.INSTANCE;
    }

    /**
     * 检查是否为Boolean。
     */
    public static IValidator checkBoolean()
    {
        return BooleanValidator.INSTANCE;
    }

    /**
     * 检查是否为Date。
     */
    public static IValidator checkDate()
    {
        return DateValidator.INSTANCE;
    }

    //////////////////////////////////////////////////////////////////
    //更特殊的检查
    //////////////////////////////////////////////////////////////////

    /**
     * 检查Integer范围。
     *
     *@param min 最小值，包含。
     *@param max 最大值，包含。
     */
    public static IValidator checkIntegerRange(int min, int max)
    {
        // Unlike checkDoubleRange, min equal to max is accepted, giving a single allowed value.
        return new IntegerRangeValidator(min, max);
    }

    /**
     * 检查浮点范围。
     */
    public static IValidator checkDoubleRange(double min, double max)
    {
        // The constructor requires max strictly greater than min.
        return new DoubleRangeValidator(min, max);
    }

    /**
     * 检查Date范围。
     */
    public static IValidator checkDateRange(Date begin, Date end)
    {
        // begin must not be after end; both bounds are inclusive to the millisecond.
        return new DateRangeValidator(begin, end);
    }

    /**
     * 检查Enum集合。
     *
     *@param values 允许的值集合。不能为null，长度不能为0。
             判断时只需要这些值存在，不需要顺序一样。
     */
    public static IValidator checkEnum(Object[] values)
    {
        Debug.check(values != null && values.length > 0);

        // Arrays.asList gives a fixed-size view backed by the array, so later writes to the
        // caller's array change the allowed values.
        return checkEnum(Arrays.asList(values));
    }

    public static IValidator checkEnum(Collection values)
    {
        // EnumValidator stores the collection without copying it, so each check sees its current
        // contents.
        return new EnumValidator(values);
    }

    //////////////////////////////////////////////////////////////////
    //其他特殊验证
    //////////////////////////////////////////////////////////////////

    public static IValidator checkEmail()
    {
        // The format validators check a String against a pattern; see checkString.
        return new StringPatternValidator("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static IValidator checkUUID()
    {
        // Accepts the 8-4-4-4-12 grouping of hexadecimal digits in either case, 36 characters in
        // all with the four hyphens.
        return new StringPatternValidator("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}");
    }

    public static IValidator checkIp4()
    {
        // Four dot-separated octets, each held to 0 through 255 by the alternatives: 25[0-5]
        // covers 250-255, 2[0-4]\d 200-249, 1\d\d 100-199 and [1-9]?\d 0-99 without a leading
        // zero.
        return new StringPatternValidator("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    public static IValidator checkURL()
    {
        // Requires a scheme starting with a letter, then "://", then at least one host character
        // other than whitespace, '/', '?' or '#', then any run of non-whitespace.
        return new StringPatternValidator("[a-zA-Z][a-zA-Z0-9+.-]*://[^\\s/?#]+[^\\s]*");
    }

    /**
     * For example "123-456" fits: '1' opens, "23-45" fills the middle run of four or more, and the
     * final '6' is the closing digit.
     */
    public static IValidator checkPhone()
    {
        // An optional '+', then digits with spaces, dashes and parentheses, six characters or more.
        return new StringPatternValidator("\\+?[\\d(][\\d\\s()-]{4,}\\d");
    }

    public static IValidator checkFax()
    {
        // Fax numbers follow the same pattern as phone numbers, through a new validator from
        // checkPhone.
        return checkPhone();
    }

}
