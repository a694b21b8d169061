package edu.valtarix.set.odb153;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Implements an iterator for Object[] or primitive arrays, 
 * and all the elements are converted to Object values, 
 * primitive values to wrapper objects if needed.
 * 
 * Example:
 * <code>
 *      ArrayIterator iterator = new ArrayIterator();
 *      iterator.setArray(new Object[]{"a", "b"});
 *      assertTrue(iterator.hasNext());
 *      assertEquals(iterator.next(), "a");
 *      assertEquals(iterator.next(), "b");
 *      assertTrue(!iterator.hasNext());
 *      try {
 *          iterator.next();
 *          fail();
 *      } catch (NoSuchElementException e) {
 *      }
 * </code>
 * <code>
 *      ArrayIterator iterator = new ArrayIterator(new int[]{1,2,3});
 *      assertTrue(iterator.hasNext());
 *      assertEquals(iterator.next(), new Integer(1));
 *      assertEquals(iterator.next(), new Integer(2));
 *      assertTrue(iterator.hasNext());
 *      assertEquals(iterator.next(), new Integer(3));
 *      assertTrue(! iterator.hasNext());
 *      try {
 *          iterator.remove();
 *          fail();
 *      } catch (UnsupportedOperationException ex) {
 *       }
 * </code>    
 * @see java.lang.reflect.Array#get(Object, int)
 */
public class ArrayIterator implements Iterator {

    /**
     * Any array type, Object[] or primitive. Elements are read through reflection.
     */
    private Object array;
    /**
     * Also serves as the exclusive end bound once a range is given.
     */
    private int length = 0;
    private int index = 0;

    /**
     * Creates empty ArrayIterator.  The {@link #setArray} method must be used
     * to set array to be iterated before the first call to {@link #hasNext}
     * method.
     */
    public ArrayIterator() {
    }


    /**
     * Creates an ArrayIterator for the specified array.
     *
     * @param array the array to iterate over
     */
    public ArrayIterator(Object array) {

        // setArray throws for null or a non-array, so a bad argument fails at construction.
        setArray(array);

    }

    /**
     * Creates an ArrayIterator for the specified array that will begin at the
     * specified start index.
     *
     * @param array the array to iterate over
     * @param start the index to start iterating at
     */
    public ArrayIterator(Object array, int start) {

        setArray(array);
        // start may equal the array length, which gives an empty iterator.
        checkBound(start, "start");
        this.index = start;

    }


    /**
     * Creates an ArrayIterator for the specified array that will begin iterating at
     * the specified start index and iterate until the specified end index.
     *
     * @param array     the array to iterate over
     * @param start     The index to start iterating at. {@link ArrayIndexOutOfBoundsException}
     *                  is thrown if <code>start</code> is outside the bounds of the array.
     * @param end       The index (exclusive) to finish iterating at. {@link ArrayIndexOutOfBoundsException}
     *                  is thrown if <code>end</code> is outside the bounds of the array.
     * @throw IllegalArgumentException if <code>end</code> is not greater than <code>start</code>
     */
    public ArrayIterator(Object array, int start, int end) {

        setArray(array);
        checkBound(start, "start");
        checkBound(end, "end");
        // An empty range is refused here, unlike the two-argument form, which allows start equal
        // to the length.
        if (end <= start) {
            throw new IllegalArgumentException("odb5207 index odb143 "
                    + "odb110 odb6114 odb1384 start index. ");
        }

        this.index = start;
        // length is narrowed to end only after both bounds are checked, because checkBound reads
        // length as the full array size.
        this.length = end;

    }

    private void checkBound(int value, String type) {

        // Valid values run from 0 to length inclusive. For a 3-element array, 3 passes and 4
        // fails.
        if (value > this.length) {
            throw new ArrayIndexOutOfBoundsException("odb6116 to make odb247 "
                    + "odb6107 odb86 " + type + "s odb2955 odb16 end of odb16 odb71. ");
        }
        if (value < 0) {
            throw new ArrayIndexOutOfBoundsException("odb6116 to make odb247 "
                    + "odb6107 odb86 " + type + "s before odb16 start of odb16 odb71. ");
        }

    }

    /**
     * Returns true if the iterator has more elements.
     */
    public boolean hasNext() {

        return index < length ? true : false;

    }


    /**
     * Returns the next element in the iterator.
     */
    public Object next() {

        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        // Array.get boxes primitive elements, for example int 1 becomes an Integer. The index
        // advances after the read.
        return Array.get(array, index++);

    }


    /**
     * Not Supported in ArrayIterator.
     */
    public void remove() {
        // Removal is impossible on a fixed-size array.
        throw new UnsupportedOperationException("remove() method is not odb1809");
    }

    /**
     * Returns the underlying array being iterated over by this iterator.
     */
    public Object getArray() {
        return array;
    }

    /**
     * Sets the array to be iterated over by this iterator.  The
     * iterator is reset to the zero index.
     *
     * @param array The array to be iterated.
     * @exception NullPointerException If <code>array</code> is null.
     * @exception IllegalArgumentException If <code>array</code> is not an
     *                                     array instance.
     */
    public void setArray(Object array) {
        // Array.getLength runs first, so a null or non-array argument throws before any field
        // changes.
        this.length = Array.getLength(array);
        this.array = array;
        // Recomputing length drops any earlier end bound, so iteration restarts over the whole
        // array.
        this.index = 0;
    }
}
