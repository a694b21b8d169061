/*
 * Hands out wrapper objects for primitive values. A value inside a fixed range gets a shared
 * instance from a prebuilt array, and any other value gets a new object. The file also maps
 * primitive Class objects to their wrapper classes. The bound constants are compile-time
 * constants, so they are set before the static array fields call the build methods. Each get
 * overload indexes its array by value minus its lower bound, and float and double share only a
 * zero instance.
 */
package edu.valtarix.java.util;

public class BoxedValues {

	static final int BYTE_MIN = 0;
	static final int BYTE_MAX = 0xFF;

	static final int CHAR_MIN = 0;
	static final int CHAR_MAX = 0xFF;

	static final int SHORT_MIN = -1000;
	static final int SHORT_MAX = 1000;

	static final int INT_MIN = -1000;
	static final int INT_MAX = 1000;

	static final int LONG_MIN = -1000;
	static final int LONG_MAX = 1000;

	/**
	 * Each array has max - min + 1 slots and is built once at class load; for example, SHORT_CACHE
	 * has 2001 slots.
	 */
	static final Byte[] BYTE_CACHE = buildByteCache();
	static final Character[] CHAR_CACHE = buildCharCache();
	static final Short[] SHORT_CACHE = buildShortCache();
	static final Integer[] INT_CACHE = buildIntCache();
	static final Long[] LONG_CACHE = buildLongCache();

	public static final Float ZeroFloat = new Float(0);
	public static final Double ZeroDouble = new Double(0);

	public static final Byte ZeroByte = new Byte((byte) 0);
	public static final Character ZeroChar = new Character((char) 0);
	public static final Short ZeroShort = new Short((short) 0);
	public static final Integer ZeroInteger = new Integer(0);
	public static final Long ZeroLong = new Long(0);

	/**
	 * Always returns one of the two Boolean constants, so no object is created.
	 */
	public static Boolean get(boolean value) {
		return value ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * A byte is signed, so only 0 to 127 pass this test, and each of those sits at the index equal
	 * to its value; a negative byte gets a new object on each call.
	 */
	public static Byte get(byte value) {
		if (value >= BYTE_MIN && value <= BYTE_MAX) {
			return BYTE_CACHE[(int) value - BYTE_MIN];
		}
		return new Byte(value);
	}

	public static Character get(char value) {
		if (value >= CHAR_MIN && value <= CHAR_MAX) {
			return CHAR_CACHE[(int) value - CHAR_MIN];
		}
		return new Character(value);
	}

	/**
	 * The index is value + 1000, so -1000 maps to slot 0, 0 to slot 1000 and 1000 to slot 2000.
	 */
	public static Short get(short value) {
		if (value >= SHORT_MIN && value <= SHORT_MAX) {
			return SHORT_CACHE[(int) value - SHORT_MIN];
		}
		return new Short(value);
	}

	public static Integer get(int value) {
		if (value >= INT_MIN && value <= INT_MAX) {
			return INT_CACHE[value - INT_MIN];
		}
		return new Integer(value);
	}

	public static Long get(long value) {
		if (value >= LONG_MIN && value <= LONG_MAX) {
			// The range test runs first, so the cast to int cannot lose bits; the subtracted bound
			// holds the same -1000 as LONG_MIN.
			return LONG_CACHE[(int) value - INT_MIN];
		}
		return new Long(value);
	}

	public static Float get(float value) {
		// Only values equal to 0.0f return the shared instance; NaN never compares equal, so it
		// always gets a new Float.
		if (ZeroFloat.floatValue() == value) {
			return ZeroFloat;
		} else {
			return new Float(value);
		}
	}

	public static Double get(double value) {
		if (ZeroDouble.doubleValue() == value) {
			return ZeroDouble;
		} else {
			return new Double(value);
		}
	}

	/**
	 * Each field is filled by toWrapperClass on the first lookup of its primitive type and reused
	 * afterwards.
	 */
	static Class classBoolean, classByte, classShort, classCharacter, classInteger,
						classLong, classFloat, classDouble;

	/**
	 * Returns the wrapper class for a primitive type; any other class is returned unchanged.
	 */
	public static Class toWrapperClass(Class primitiveType) {
		Class wrapperType;

		// Each branch compares by identity against a TYPE constant and reads the cached class. It
		// loads the class with Class.forName only while the field is still null, and a
		// ClassNotFoundException becomes a NoClassDefFoundError with the same message.
		if (primitiveType == Boolean.TYPE) {
			wrapperType = classBoolean;
			if (wrapperType == null) {
				try {
					wrapperType =
						classBoolean = Class.forName("java.lang.Boolean");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Byte.TYPE) {
			wrapperType = classByte;
			if (wrapperType == null) {
				try {
					wrapperType = classByte = Class.forName("java.lang.Byte");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Short.TYPE) {
			wrapperType = classShort;
			if (wrapperType == null) {
				try {
					wrapperType =
						classShort = Class.forName("java.lang.Short");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Character.TYPE) {
			wrapperType = classCharacter;
			if (wrapperType == null) {
				try {
					wrapperType =
						classCharacter = Class.forName("java.lang.Character");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Integer.TYPE) {
			wrapperType = classInteger;
			if (wrapperType == null) {
				try {
					wrapperType =
						classInteger = Class.forName("java.lang.Integer");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Long.TYPE) {
			wrapperType = classLong;
			if (wrapperType == null) {
				try {
					wrapperType = classLong = Class.forName("java.lang.Long");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Float.TYPE) {
			wrapperType = classFloat;
			if (wrapperType == null) {
				try {
					wrapperType = classFloat = Class.forName("java.lang.Float");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else if (primitiveType == Double.TYPE) {
			wrapperType = classDouble;
			if (wrapperType == null) {
				try {
					wrapperType =
						classDouble = Class.forName("java.lang.Double");
				} catch (ClassNotFoundException exception) {
					throw new NoClassDefFoundError(exception.getMessage());
				}
			}
		} else
			wrapperType = primitiveType;
		// Void.TYPE, reference classes and null match no branch and come back as given.
		return wrapperType;
	}

	static Byte[] buildByteCache() {
		int size = BYTE_MAX - BYTE_MIN + 1;
		Byte[] result = new Byte[size];

		// v starts at 0 and each step adds one, so slot i holds (byte) i; past 127 the value
		// wraps, so slot 200 holds -56.
		byte v = (byte) BYTE_MIN;
		for (int i = 0; i < size; ++i) {
			result[i] = new Byte(v++);
		}

		return result;
	}

	static Character[] buildCharCache() {
		int size = CHAR_MAX - CHAR_MIN + 1;
		Character[] result = new Character[size];

		char v = (char) CHAR_MIN;
		for (int i = 0; i < size; ++i) {
			result[i] = new Character(v++);
		}

		return result;
	}

	static Short[] buildShortCache() {
		int size = SHORT_MAX - SHORT_MIN + 1;
		Short[] result = new Short[size];

		// Starting at -1000 means slot i holds i - 1000, which matches the index that get(short)
		// computes.
		short v = (short) SHORT_MIN;
		for (int i = 0; i < size; ++i)
			result[i] = new Short(v++);

		return result;
	}

	static Integer[] buildIntCache() {
		int size = INT_MAX - INT_MIN + 1;
		Integer[] result = new Integer[size];

		int v = INT_MIN;
		for (int i = 0; i < size; ++i) {
			result[i] = new Integer(v++);
		}

		return result;
	}

	static Long[] buildLongCache() {
		int size = LONG_MAX - LONG_MIN + 1;
		Long[] result = new Long[size];

		// Same layout as the int cache, except v is a long, so slot i holds i - 1000 as a Long.
		long v = LONG_MIN;
		for (int i = 0; i < size; ++i) {
			result[i] = new Long(v++);
		}

		return result;
	}
}
