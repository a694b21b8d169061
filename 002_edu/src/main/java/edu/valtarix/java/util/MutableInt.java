/*
 * Holds an int that can be changed in place while still acting as a Number and a Comparable.
 * equals and hashCode follow the current value, so changing it while the object is a hash key
 * changes its hash.
 */
package edu.valtarix.java.util;

public class MutableInt extends Number implements Comparable {

	int i;

	public MutableInt(int n) {
		i = n;
	}

	public void increment(int x) {
		i += x;
	}

	public void decrement(int x) {
		i -= x;
	}

	public void setValue(int n) {
		i = n;
	}

	public byte byteValue() {
		return (byte) i;
	}

	public String toString() {
		return Integer.toString(i);
	}

	public int intValue() {
		return i;
	}

	public double doubleValue() {
		return i;
	}

	public float floatValue() {
		return i;
	}

	public long longValue() {
		return i;
	}

	public short shortValue() {
		return (short) i;
	}

	public int hashCode() {
		return i;
	}

	public boolean equals(Object x) {
		if (x instanceof MutableInt) {
			if (i == ((MutableInt) x).i)
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	public int compareTo(Object other) {
		// Casts, so comparing with anything but a MutableInt throws ClassCastException.
		return compareTo((MutableInt) other);
	}

	public int compareTo(MutableInt anotherInteger) {
		int thisVal = i;
		int anotherVal = anotherInteger.i;
		return thisVal < anotherVal ? -1 : thisVal == anotherVal ? 0 : 1;
	}
}
