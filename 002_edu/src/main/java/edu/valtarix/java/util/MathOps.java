package edu.valtarix.java.util;

/**
 * The math functions that expressions reach under the name "Math" (see ObjectResolver). Arguments
 * may be numbers or numeric strings; integer arguments give integer results where the operation
 * keeps them whole.
 */
public class MathOps
{
    static boolean isInteger(Object value)
    {
        return Coercions.isIntegerType(value) || value instanceof String
            && !Coercions.isFloatingPointString(value);
    }

    static double toDouble(Object value)
    {
        return Coercions.toDouble(value, 0);
    }

    public Number abs(Object value)
    {
        if (isInteger(value))
            return Long.valueOf(Math.abs(Coercions.toLong(value, 0)));
        return Double.valueOf(Math.abs(toDouble(value)));
    }

    public Number max(Object a, Object b)
    {
        if (isInteger(a) && isInteger(b))
            return Long.valueOf(Math.max(Coercions.toLong(a, 0), Coercions.toLong(b, 0)));
        return Double.valueOf(Math.max(toDouble(a), toDouble(b)));
    }

    public Number min(Object a, Object b)
    {
        if (isInteger(a) && isInteger(b))
            return Long.valueOf(Math.min(Coercions.toLong(a, 0), Coercions.toLong(b, 0)));
        return Double.valueOf(Math.min(toDouble(a), toDouble(b)));
    }

    public Number round(Object value)
    {
        return Long.valueOf(Math.round(toDouble(value)));
    }

    public Number floor(Object value)
    {
        return Long.valueOf((long) Math.floor(toDouble(value)));
    }

    public Number ceil(Object value)
    {
        return Long.valueOf((long) Math.ceil(toDouble(value)));
    }

    public Number pow(Object base, Object exponent)
    {
        return Double.valueOf(Math.pow(toDouble(base), toDouble(exponent)));
    }

    public Number sqrt(Object value)
    {
        return Double.valueOf(Math.sqrt(toDouble(value)));
    }
}
