package edu.valtarix.java.util;

import java.io.IOException;
import java.io.ObjectInputStream;

/** FastStringBuffer is a StringBuffer-like character buffer.
 *
 */
public class FastStringBuffer{

    /**
     * The value is used for character storage.
     */
    char value[];

    /**
     * The count is the number of characters used.
     */
    int count;

    /**
     * Creates a FastStringBuffer with capacity 16.
     */
    public FastStringBuffer() {
        this(16);
    }

    /**
     * Creates a FastStringBuffer with the specified capacity.
     */
    public FastStringBuffer(int length) {
        // A negative length throws NegativeArraySizeException. Zero is allowed, since grow turns
        // capacity 0 into 2.
        value = new char[length];
        count = 0;
    }

    /**
     * Creates a FastStringBuffer so that it represents the same
     * sequence of characters as the String argument; in other
     * words, the initial contents of the FastStringBuffer
     * is the same as the contents of the String argument.
     */
    public FastStringBuffer(String str) {
        // A null str throws here through str.length(). The extra 16 chars leave room for appends.
        this(str.length() + 16);
        append(str);
    }

    /**
     * Exactly returns the number of  characters in the character
     * sequence represented by this object.
     */
    public final int length() {
        return count;
    }

    /**
     * Exactly returns the current capacity.
     */
    public final int capacity() {
        return value.length;
    }

    /**
     * Ensures that the capacity of the FastStringBuffer
     * is  minimum at the specified minimum.
     *
     */
    public final void ensureCapacity(int minimumCapacity) {
        if (minimumCapacity > value.length) {
            grow(minimumCapacity);
        }
    }

    /**
     * Capacity becomes (old + 1) * 2, or minimumCapacity if that is larger: 16 becomes 34, and a
     * request for 100 from 16 gives 100. If doubling overflows int, Integer.MAX_VALUE is used.
     * Only the first count chars are copied.
     */
    private final void grow(int minimumCapacity) {
        // overflow-conscious code
        int newCapacity = (value.length + 1) * 2;
        if (newCapacity < 0) {
            newCapacity = Integer.MAX_VALUE;
        }
        else if (minimumCapacity > newCapacity) {
            newCapacity = minimumCapacity;
        }
        char newValue[] = new char[newCapacity];
        System.arraycopy(value, 0, newValue, 0, count);
        value = newValue;
    }

    /**
     * Exactly sets the length.
     */
    public final void setLength(int newLength) {
        if (newLength < 0) {
            throw new StringIndexOutOfBoundsException(newLength);
        }
        // Shrinking only moves count and keeps the array's capacity. Growing pads the new
        // positions with '\0'.
        if (newLength > value.length)
            grow(newLength);
        if (count < newLength) {
            for (; count < newLength; count++)
                value[count] = '\0';
        } else {
            count = newLength;
        }
    }

    /**
     * Exactly returns the character at the specified index.
     */
    public final char charAt(int index) {
        if ((index < 0) || (index >= count))
            throw new StringIndexOutOfBoundsException(index);
        return value[index];
    }

    /**
     * Copies characters from this sequence into the
     * destination character array <code>dst</code>.
     */
    public final void getChars(int srcBegin, int srcEnd, char dst[],
                                      int dstBegin)
    {
        // dst and dstBegin are not checked here. Errors there surface from System.arraycopy.
        if (srcBegin < 0) {
            throw new StringIndexOutOfBoundsException(srcBegin);
        }
        if ((srcEnd < 0) || (srcEnd > count)) {
            throw new StringIndexOutOfBoundsException(srcEnd);
        }
        if (srcBegin > srcEnd) {
            throw new StringIndexOutOfBoundsException("odb9896 > odb9897");
        }
        System.arraycopy(value, srcBegin, dst, dstBegin, srcEnd - srcBegin);
    }

    /**
     * The character at the specified index is set to ch.
     */
    public final void setCharAt(int index, char ch) {
        if ((index < 0) || (index >= count))
            throw new StringIndexOutOfBoundsException(index);
        value[index] = ch;
    }

    /**
     * Appends the string representation of the <code>Object</code>
     * argument.
     */
    public final FastStringBuffer append(Object obj) {
        return append(String.valueOf(obj));
    }

    /**
     * Appends the specified string to this character sequence.
     */
    public final FastStringBuffer append(String str) {
        // A null str appends the four characters "null", as String.valueOf(Object) yields for
        // null.
        if (str == null) str = String.valueOf(str);
        int len = str.length();
        int newCount = count + len;
        if (newCount > value.length)
            grow(newCount);
        str.getChars(0, len, value, count);
        count = newCount;
        return this;
    }

    /**
     * Appends the specified <code>char</code> array to this sequence.
     */
    public final FastStringBuffer append(char[] str) {
        // A null array throws NullPointerException.
        int len = str.length;
        int newCount = count + len;
        if (newCount > value.length)
            grow(newCount);
        System.arraycopy(str, 0, value, count, len);
        count = newCount;
        return this;
    }

    /**
     * Appends the specified <code>char</code> subarray to this character sequence.
     */
    public final FastStringBuffer append(char str[], int offset, int endIndex) {
        // The third argument is used as the number of chars to copy: offset 2 and endIndex 3 copy
        // str[2], str[3] and str[4].
        int newCount = count + endIndex;
        if (newCount > value.length)
            grow(newCount);
        System.arraycopy(str, offset, value, count, endIndex);
        count = newCount;
        return this;
    }

    /**
     * Appends the string representation of the <code>boolean</code>
     * argument to the sequence.
     */
    public final FastStringBuffer append(boolean b) {
        return append(String.valueOf(b));
    }

    /**
     * Appends the specified <code>char</code> sequence to this
     * character sequence.
     */
    public final FastStringBuffer append(char c) {
        int newCount = count + 1;
        if (newCount > value.length)
            grow(newCount);
        value[count++] = c;
        return this;
    }

    /**
     * Appends the string representation of the <code>int</code>
     * argument to this character sequence.
     */
    public final FastStringBuffer append(int i) {
        return append(String.valueOf(i));
    }

    /**
     * Appends the string representation of the <code>long</code>
     * argument to this character sequence.
     */
    public FastStringBuffer append(long l) {
        return append(String.valueOf(l));
    }

    /**
     * Appends the string representation of the <code>float</code>
     * argument to this character sequence.
     */
    public FastStringBuffer append(float f) {
        return append(String.valueOf(f));
    }

    /**
     * Appends the string representation of the <code>double</code>
     * argument to this character sequence.
     */
    public FastStringBuffer append(double d) {
        return append(String.valueOf(d));
    }

    public FastStringBuffer delete(int start, int end) {
        // end is clamped to count, so delete(1, 10) on "abcde" leaves "a". A start beyond the
        // clamped end throws.
        if (start < 0)
            throw new StringIndexOutOfBoundsException(start);
        if (end > count)
            end = count;
        if (start > end)
            throw new StringIndexOutOfBoundsException();
        int len = end - start;
        if (len > 0) {
            System.arraycopy(value, start+len, value, start, count-end);
            count -= len;
        }
        return this;
    }

    /**
     * deleteCharAt and replace are the only synchronized methods. The rest assume one thread at a
     * time.
     */
    public synchronized FastStringBuffer deleteCharAt(int index) {
        if ((index < 0) || (index >= count))
            throw new StringIndexOutOfBoundsException();
        System.arraycopy(value, index+1, value, index, count-index-1);
        count--;
        return this;
    }

    public synchronized FastStringBuffer replace(int start, int end, String str) {
        if (start < 0)
            throw new StringIndexOutOfBoundsException(start);
        if (end > count)
            end = count;
        if (start > end)
            throw new StringIndexOutOfBoundsException();
        int len = str.length();
        int newCount = count + len - (end - start);
        if (newCount > value.length)
            grow(newCount);
        // The tail is moved before str is written so it is not overwritten, and arraycopy copes
        // with the overlap. "abcdef".replace(1, 3, "WXYZ") gives "aWXYZdef", with count 6 + 4 - 2
        // = 8.
        System.arraycopy(value, end, value, start + len, count - end);
        str.getChars(0, len, value, start);
        count = newCount;
        return this;
    }

    /**
     * Exactly returns a new String that contains a sub-sequence of
     * characters currently contained in this character sequence.
     */
    public String substring(int start) {
        return substring(start, count);
    }

    public String substring(int start, int end) {
        if (start < 0)
            throw new StringIndexOutOfBoundsException(start);
        // Unlike delete, an end past count throws instead of being clamped.
        if (end > count)
            throw new StringIndexOutOfBoundsException(end);
        if (start > end)
            throw new StringIndexOutOfBoundsException(end - start);
        return new String(value, start, end - start);
    }

    /**
     * Inserts the subarray of the <code>str</code> argument into this
     * sequence.
     */
    public FastStringBuffer insert(int index, char str[], int offset, int len)
    {
        if ((index < 0) || (index > length()))
            throw new StringIndexOutOfBoundsException();
        // The check offset + len < 0 catches int overflow of the sum.
        if ((offset < 0) || (offset + len < 0) || (offset + len > str.length))
            throw new StringIndexOutOfBoundsException(offset);
        if (len < 0)
            throw new StringIndexOutOfBoundsException(len);
        int newCount = count + len;
        if (newCount > value.length)
            grow(newCount);
        System.arraycopy(value, index, value, index + len, count - index);
        System.arraycopy(str, offset, value, index, len);
        count = newCount;
        return this;
    }

    public FastStringBuffer insert(int offset, Object obj) {
        return insert(offset, String.valueOf(obj));
    }

    public FastStringBuffer insert(int offset, String str) {
        if ((offset < 0) || (offset > length()))
            throw new StringIndexOutOfBoundsException();
        // As in append, a null str inserts "null".
        if (str == null) str = String.valueOf(str);
        int len = str.length();
        int newCount = count + len;
        if (newCount > value.length)
            grow(newCount);
        System.arraycopy(value, offset, value, offset + len, count - offset);
        str.getChars(0, len, value, offset);
        count = newCount;
        return this;
    }

    public FastStringBuffer insert(int offset, char[] str) {
        if ((offset < 0) || (offset > length()))
            throw new StringIndexOutOfBoundsException();
        int len = str.length;
        int newCount = count + len;
        if (newCount > value.length)
            grow(newCount);
        System.arraycopy(value, offset, value, offset + len, count - offset);
        System.arraycopy(str, 0, value, offset, len);
        count += len;
        return this;
    }

    public FastStringBuffer insert(int offset, boolean b) {
        return insert(offset, String.valueOf(b));
    }

    /**
     * Inserts the specified <code>char</code> into this sequence.
     */
    public FastStringBuffer insert(int offset, char c) {
        // offset is not checked here. An out-of-range value fails inside System.arraycopy.
        int newCount = count + 1;
        if (newCount > value.length)
            grow(newCount);
        System.arraycopy(value, offset, value, offset + 1, count - offset);
        value[offset] = c;
        count = newCount;
        return this;
    }

    public FastStringBuffer insert(int offset, int i) {
        return insert(offset, String.valueOf(i));
    }

    /**
     * Exactly inserts the string representation of the long
     * argument.
     */
    public FastStringBuffer insert(int offset, long l) {
        return insert(offset, String.valueOf(l));
    }

    public FastStringBuffer insert(int offset, float f) {
        return insert(offset, String.valueOf(f));
    }

    /**
     * Exactly insert the string representation of the <code>double</code>
     * argument into this sequence.
     */
    public FastStringBuffer insert(int offset, double d) {
        return insert(offset, String.valueOf(d));
    }

    public FastStringBuffer reverse() {
        int n = count - 1;
        // Pairs are swapped from the middle outwards. For count 4, j runs 1 then 0, swapping 1
        // with 2 and 0 with 3; with count 3 the middle char stays. Counts 0 and 1 skip the loop.
        for (int j = (n-1) >> 1; j >= 0; j--) {
            char temp = value[j];
            value[j] = value[n-j];
            value[n-j] = temp;
        }
        return this;
    }

    /**
     * Returns a string representing the data in this sequence.
     */
    public String toString() {
        // Create a copy, don't share the array
        return new String(value, 0, count);
    }

	private synchronized void readObject(ObjectInputStream s)
               throws IOException, ClassNotFoundException
    {
        s.defaultReadObject();
        value = value.clone();
    }



    /**
     * Timing loop for repeated StringBuffer-based concatenation; it prints the elapsed
     * milliseconds.
     */
    public static void main( String[] args ) {
        int i = 0;
        int n = 10000;
        StringBuffer sb = new StringBuffer();
        String s = "";
        long t1 = System.currentTimeMillis();
        for( i = 0; i < n; i++ ) {
            s = new StringBuffer(s).append('c').toString();
        }
        long t2 = System.currentTimeMillis();
        System.out.println( "odb1012 odb9234: " + (t2 - t1));
    }

}
