package edu.valtarix.java.util;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.util.StringUtils;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Coercions {
    static final Log log = LogFactory.getLog(Coercions.class);
    static final odb7777 numberCache = new odb7777();
    public static final String EmptyString = "";
    public static final int ZeroInt = 0;
    public static final long ZeroLong = 0;
    public static final short ZeroShort = 0;
    public static final float ZeroFloat = 0;
    public static final double ZeroDouble = 0;
    public static final char ZeroChar = 0;
    public static final byte ZeroByte = 0;

    private Coercions() {
    }

    public static boolean isPrimitiveNumberClass(Class cls) {
        return cls == Byte.class || cls == Byte.TYPE || cls == Short.class || cls == Short.TYPE || cls == Integer.class || cls == Integer.TYPE || cls == Long.class || cls == Long.TYPE || cls == Float.class || cls == Float.TYPE || cls == Double.class || cls == Double.TYPE;
    }

    public static boolean isFloatingPointType(Class cls) {
        return cls == Float.class || cls == Float.TYPE || cls == Double.class || cls == Double.TYPE;
    }

    public static boolean isFloatingPointType(Object object) {
        if (object == null) {
            return false;
        }
        return object instanceof Float || object instanceof Double;
    }

    public static boolean isFloatingPointString(Object object) {
        if (!(object instanceof String)) {
            return false;
        }
        String string = (String) object;
        int n = string.length();
        for (int i = 0; i < n; ++i) {
            char c = string.charAt(i);
            if (c != '.' && c != 'e' && c != 'E') continue;
            return true;
        }
        return false;
    }

    public static boolean isIntegerType(Class cls) {
        return cls == Integer.class || cls == Integer.TYPE || cls == Long.class || cls == Long.TYPE || cls == Short.class || cls == Short.TYPE || cls == Character.class || cls == Character.TYPE || cls == Byte.class || cls == Byte.TYPE;
    }

    public static boolean isIntegerType(Object object) {
        if (object == null || !Coercions.isIntegerType(object.getClass())) {
            return false;
        }
        return true;
    }

    public static String toString(int value) {
        return Integer.toString(value);
    }

    public static String toString(double value) {
        return Double.toString(value);
    }

    public static String toString(char value) {
        return Integer.toString(value);
    }

    public static String toString(float value) {
        return Float.toString(value);
    }

    public static String toString(long value) {
        return Long.toString(value);
    }

    public static String toString(byte value) {
        return Byte.toString(value);
    }

    public static String toString(boolean value) {
        return value ? "true" : "false";
    }

    public static String toString(short value) {
        return Short.toString(value);
    }

    public static Number toNumber(int value) {
        return numberCache.get(value);
    }

    public static Number toNumber(double value) {
        return numberCache.get(value);
    }

    public static Number toNumber(char aChar) {
        return numberCache.get((int) aChar);
    }

    public static Number toNumber(float value) {
        return numberCache.get(value);
    }

    public static Number toNumber(long value) {
        return numberCache.get(value);
    }

    public static Number toNumber(byte value) {
        return numberCache.get((int) value);
    }

    public static Number toNumber(boolean value) {
        return value ? numberCache.get(1) : numberCache.zero;
    }

    public static Number toNumber(short value) {
        return numberCache.get(value);
    }

    public static Number toNumber(String value, Number defaultValue) {
        value = StringUtils.strip(value);
        if (Coercions.isFloatingPointString(value)) {
            try {
                return new Double(value);
            }
            catch (Exception e) {
                return defaultValue;
            }
        }
        try {
            long number = Long.parseLong(value);
            return numberCache.get(number);
        }
        catch (Exception e) {
            return defaultValue;
        }
    }

    public static Number toNumber(Object value, Number defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Byte) {
            return Coercions.toNumber(((Byte) value).byteValue());
        }
        if (value instanceof Character) {
            return Coercions.toNumber(((Character) value).charValue());
        }
        if (value instanceof Boolean) {
            return Coercions.toNumber(((Boolean) value).booleanValue());
        }
        return Coercions.toNumber(value.toString(), defaultValue);
    }

    public static int toInt(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof Character) {
            return ((Character) value).charValue();
        }
        if (value instanceof Boolean) {
            boolean b = (Boolean) value;
            return b ? 1 : 0;
        }
        if (value instanceof Byte) {
            return ((Byte) value).byteValue();
        }
        if (value instanceof String) {
            String s = StringUtils.strip(value.toString());
            if (value == null) {
                return defaultValue;
            }
            try {
                return (int) Double.parseDouble(s);
            }
            catch (Exception e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long toLong(Object value, long default_) {
        if (value == null) {
            return default_;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return ((Character) value).charValue();
        }
        if (value instanceof Boolean) {
            boolean b = (Boolean) value;
            return b ? 1 : 0;
        }
        if (value instanceof Byte) {
            return ((Byte) value).byteValue();
        }
        if (value instanceof String) {
            String s = StringUtils.strip(value.toString());
            try {
                return Long.parseLong(s);
            }
            catch (Exception e) {
                return default_;
            }
        }
        return default_;
    }

    public static double toDouble(Object value, double default_) {
        if (value == null) {
            return default_;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return ((Character) value).charValue();
        }
        if (value instanceof Boolean) {
            boolean b = (Boolean) value;
            return b ? 1 : 0;
        }
        if (value instanceof Byte) {
            return ((Byte) value).byteValue();
        }
        if (value instanceof String) {
            String s = StringUtils.strip(value.toString());
            try {
                return Double.parseDouble(s);
            }
            catch (Exception e) {
                return default_;
            }
        }
        return default_;
    }

    public static boolean toBoolean(Object value, boolean default_) {
        if (value == null) {
            return default_;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            value = StringUtils.strip(value.toString().toLowerCase());
            block8: {
                if (value == null) break block8;
                String s = value.toString().toLowerCase();
                if (s.equals("true")) {
                    return true;
                }
                if (s.equals("y")) {
                    return true;
                }
                if (s.equals("yes")) {
                    return true;
                }
                if (s.equals("on")) {
                    return true;
                }
                if (s.equals("false")) {
                    return false;
                }
                if (s.equals("f")) {
                    return false;
                }
                if (s.equals("no")) {
                    return false;
                }
                if (s.equals("odb1854")) {
                    return false;
                }
                if (s.equals("0")) {
                    return false;
                }
            }
            return default_;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof Character) {
            return (Character) value != '\u0000';
        }
        if (value instanceof Byte) {
            return (Byte) value != 0;
        }
        return default_;
    }

    public static char toChar(Object value, char default_) {
        if (value == null) {
            return default_;
        }
        if (value instanceof Character) {
            return ((Character) value).charValue();
        }
        if (value instanceof Byte) {
            return (char) ((Byte) value).byteValue();
        }
        if (value instanceof String) {
            String s = (String) value;
            if (s.length() <= 0) {
                return default_;
            }
            return s.charAt(0);
        }
        return default_;
    }

    public static byte toByte(Object value, byte default_) {
        if (value == null) {
            return default_;
        }
        if (value instanceof Byte) {
            return (Byte) value;
        }
        if (value instanceof Character) {
            return (byte) ((Character) value).charValue();
        }
        return (byte) Coercions.toInt(value, default_);
    }

    public static byte[] toBytes(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            return value.toString().getBytes();
        }
        throw Exceptions.code("java.CAN_err_not_bytes_type").param(value);
    }

    public static byte[] toBytes(Object value, byte[] default_) {
        if (value == null) {
            return default_;
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            return value.toString().getBytes();
        }
        return default_;
    }

    public static Timestamp toTimestamp(Object value) {
        if (value instanceof Timestamp) {
            return (Timestamp) value;
        }
        Date date = Coercions.toDate(value);
        return date == null ? null : new Timestamp(date.getTime());
    }

    public static Date toDate(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Calendar) {
            return ((Calendar) value).getTime();
        }
        if (!(value instanceof String)) {
            throw Exceptions.code("java.CAN_err_invalid_date").param(value);
        }
        String v = StringUtils.strip(value.toString());
        if (v == null) {
            return null;
        }
        if (StringUtils.isDigits(v)) {
            try {
                long ms = Long.parseLong(v);
                return new Timestamp(ms);
            }
            catch (NumberFormatException e) {
                throw Exceptions.source(e);
            }
        }
        // Parses "year-month[-day] [hour:minute[:second[.fraction]]]"; the date fields
        // may also be separated by '.' or '/'.
        int year = 0;
        int month = 0;
        int date = 1;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        int nanos = 0;
        int colon1 = 0;
        int slash1 = 0;
        int slash2 = 0;
        int colon2 = 0;
        int dot = 0;
        String errcode = "data.CAN_err_invalid_date_format";
        String nanosPad = "000000000";
        String dateTime = v.trim();
        if (dateTime.length() <= 0) {
            return null;
        }
        int spaceIdx = dateTime.indexOf(32);
        String hourPart = null;
        String yearPart = null;
        if (spaceIdx > 0) {
            yearPart = dateTime.substring(0, spaceIdx);
            hourPart = dateTime.substring(spaceIdx + 1);
        } else {
            yearPart = dateTime;
        }
        String second = null;
        slash1 = yearPart.indexOf(45);
        if (slash1 < 0) {
            slash1 = yearPart.indexOf(46);
        }
        if (slash1 < 0) {
            slash1 = yearPart.indexOf(47);
        }
        slash2 = yearPart.indexOf(45, slash1 + 1);
        if (slash2 < 0) {
            slash2 = yearPart.indexOf(46, slash1 + 1);
        }
        if (slash2 < 0) {
            slash2 = yearPart.indexOf(47, slash1 + 1);
        }
        if (hourPart != null) {
            colon1 = hourPart.indexOf(58);
            colon2 = hourPart.indexOf(58, colon1 + 1);
            dot = hourPart.indexOf(46, colon2 + 1);
        }
        if (slash1 <= 0) {
            throw Exceptions.code(errcode).param(value);
        }
        year = Integer.parseInt(yearPart.substring(0, slash1)) - 1900;
        if (slash2 < 0) {
            month = Integer.parseInt(yearPart.substring(slash1 + 1)) - 1;
        } else {
            month = Integer.parseInt(yearPart.substring(slash1 + 1, slash2)) - 1;
            String substring = yearPart.substring(slash2 + 1);
            if (substring.length() > 0) {
                date = Integer.parseInt(substring);
            }
        }
        if (hourPart != null && colon1 > 0) {
            hours = Integer.parseInt(hourPart.substring(0, colon1));
            if (colon2 < 0) {
                colon2 = hourPart.length();
            }
            String minuteStr = hourPart.substring(colon1 + 1, colon2);
            if (minuteStr.length() > 0) {
                minutes = Integer.parseInt(minuteStr);
            }
            boolean good_second = dot > 0 ? true : false;
            good_second &= dot < hourPart.length() - 1 ? true : false;
            if (good_second) {
                seconds = Integer.parseInt(hourPart.substring(colon2 + 1, dot));
                second = hourPart.substring(dot + 1);
                if (second.length() > 9) {
                    throw Exceptions.code(errcode);
                }
                if (!Character.isDigit(second.charAt(0))) {
                    throw Exceptions.code(errcode);
                }
                second = second + nanosPad.substring(0, 9 - second.length());
                nanos = Integer.parseInt(second);
            } else if (dot <= 0 && colon2 < hourPart.length()) {
                second = hourPart.substring(colon2 + 1);
                if (second.length() > 0) {
                    seconds = Integer.parseInt(second);
                }
            }
        }
        return new Timestamp(year, month, date, hours, minutes, seconds, nanos);
    }

    public static Date toDate(Object value, Date defaultValue) {
        try {
            Date date = Coercions.toDate(value);
            return date == null ? defaultValue : date;
        }
        catch (Exception e) {
            Debug.trace(e);
            return defaultValue;
        }
    }

    public static Integer toJavaInteger(Object value, int defaultValue) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        return numberCache.get(Coercions.toInt(value, defaultValue));
    }

    public static Double toJavaDouble(Object value, double defaultValue) {
        if (value instanceof Double) {
            return (Double) value;
        }
        return numberCache.get(Coercions.toDouble(value, defaultValue));
    }

    public static Float toJavaFloat(Object value, float defaultValue) {
        if (value instanceof Float) {
            return (Float) value;
        }
        return new Float(Coercions.toDouble(value, defaultValue));
    }

    public static Long toJavaLong(Object value, long defaultValue) {
        if (value instanceof Long) {
            return (Long) value;
        }
        return numberCache.get(Coercions.toLong(value, defaultValue));
    }

    public static Boolean toJavaBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return numberCache.get(Coercions.toBoolean(value, defaultValue));
    }

    public static String toString(Object value, String defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        return value.toString();
    }

    public static Object cast(Class klass, Object value) {
        if (value == null) {
            return null;
        }
        if (klass.isInstance(value)) {
            return value;
        }
        if (value instanceof IVariant) {
            value = ((IVariant) value).objectValue();
        }
        if (klass == String.class) {
            return value.toString();
        }
        if (klass == Timestamp.class) {
            return Coercions.toTimestamp(value);
        }
        if (klass == java.sql.Date.class) {
            Date d = Coercions.toDate(value);
            return d == null ? null : new java.sql.Date(d.getTime());
        }
        if (klass == Date.class) {
            return Coercions.toDate(value);
        }
        if (klass == Integer.TYPE || klass == Integer.class) {
            return Coercions.toJavaInteger(value, 0);
        }
        if (klass == Double.TYPE || klass == Double.class) {
            return Coercions.toJavaDouble(value, 0.0);
        }
        if (klass == Boolean.TYPE || klass == Boolean.class) {
            return Coercions.toJavaBoolean(value, false);
        }
        if (klass == Long.TYPE || klass == Long.class) {
            return Coercions.toJavaLong(value, 0);
        }
        if (klass == Character.TYPE || klass == Character.class) {
            return numberCache.get(Coercions.toChar(value, '\u0000'));
        }
        if (klass == Float.TYPE || klass == Float.class) {
            return Coercions.toJavaFloat(value, 0.0f);
        }
        if (klass == Byte.TYPE || klass == Byte.class) {
            return numberCache.get(Coercions.toByte(value, (byte) 0));
        }
        if (klass == Short.TYPE || klass == Short.class) {
            return numberCache.get((short) Coercions.toInt(value, 0));
        }
        if (klass == Class.class && value.getClass() == String.class) {
            try {
                return Class.forName(value.toString());
            }
            catch (Exception e) {
                throw Exceptions.source(e);
            }
        }
        log.error("java.CAN_err_type_casting_fail::" + klass + "," + value);
        return null;
    }

    public static void cast(Class[] types, Object[] values) {
        int n = types.length;
        for (int i = 0; i < n; ++i) {
            values[i] = Coercions.cast(types[i], values[i]);
        }
    }
}
