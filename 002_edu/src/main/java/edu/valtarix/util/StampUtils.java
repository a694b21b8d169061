package edu.valtarix.util;

import edu.valtarix.global.exceptions.Exceptions;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Random;

/**
 * The timestamp tool class.
 */
public final class StampUtils
{
    /**
     * Wrapping at 999999 keeps the counter below one million, so it never spills into the
     * millisecond digits.
     */
    final static int KMAX_COUNTER = 999999;
    static int counter = new Random().nextInt(1000);
    static Random rand = new Random(System.currentTimeMillis());

    // internal counter for enhance the precision of timestamps
    static synchronized int nextCounter ()
    {
        counter ++;
        if (counter > KMAX_COUNTER) counter = 0;
        return counter;
    }

    /**
     * Gets a currently timestamp.
     * @return A currently timestamp.
     */
    public static Timestamp getTimestamp ()
    {
        long time = System.currentTimeMillis();
        Timestamp timestamp = new Timestamp(time);
        // Milliseconds within the second fill the top of the nanos field and the counter fills the
        // lower six digits: 123 ms with counter 42 gives 123000042. The maximum, 999000000 +
        // 999999, stays within the 999999999 nanos limit.
        int nanos = (int) ((time % 1000) * 1000000 + nextCounter());
        timestamp.setNanos(nanos);
        return timestamp;
    }

    /**
     * Gets a timestamp by the specified time.
     * @param time The specified time.
     * @return A timestamp by the specified time.
     */
    public static Timestamp getTimestamp (long time)
    {
        return new Timestamp(time);
    }

    /**
     * Converts the input object to a timestamp.
     * @param o The object.
     * @return The timestamp.
     */
    public static Timestamp toTimestamp (Object o)
    {
        if (o instanceof Timestamp) return (Timestamp) o;
        if (o instanceof Date) {
            Date date = (Date) o;
            return new Timestamp(date.getTime());
        }
        throw Exceptions.code("db.CAN_err_invalid_date_type").param(o);
    }

    /**
     * Gets the string format of a timestamp to form part of a file name.
     * @param timestamp The timestamp.
     * @return The timestamp string.
     */
    public static String getTimestampString (Timestamp timestamp)
    {
        String s = timestamp.toString();
        // Spaces and colons become dashes so the text can be used in a file name.
        s = s.replace(' ', '-');
        s = s.replace(':', '-');
        return s;
    }

    /**
     * Gets the current timestamp string.
     * @return The timestamp string.
     */
    public static String getTimestampString ()
    {
        return getTimestampString(getTimestamp());
    }

    /**
     * Gets a certain unique string.
     * @return The unique string
     */
    public static String getUniqueString ()
    {
         // The random int may be negative, which adds a further dash.
         return new StringBuffer(getTimestampString()).append(rand.nextInt()).toString();
    }
}
