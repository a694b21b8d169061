/*
 * Hands out successive values from one process-wide counter, optionally reduced modulo the first
 * argument.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.global.Evaluable;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.model.data.Function;

class CounterFunction implements Function, Evaluable {
	private static final long serialVersionUID = 5432506353194221865L;

	public static final CounterFunction INSTANCE = new CounterFunction();
	
	/**
	 * Shared by every instance; the code here increments it only while holding the class lock.
	 */
	static long value = 0;

	public Object invoke(Object context, Object args) {
		long v;
		synchronized(CounterFunction.class) {
			v = value++;
		}
		Object[] array = (Object[]) args;
		if(array.length >= 1) {
			long m = Coercions.toLong(array[0], -1);
			// A non-positive or unconvertible modulus leaves the raw count; e.g. count 7 with
			// modulus 3 gives 1.
			if(m > 0)
				v %= m;
		}
		return new Long(v);
	}
}
