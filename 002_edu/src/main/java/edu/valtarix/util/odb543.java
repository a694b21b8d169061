package edu.valtarix.util;

import edu.valtarix.model.stg.view.Pager;

/**
 * Random number helpers; the behaviour is that of RandomUtils.
 */
public class odb543 extends RandomUtils {

	/**
	 * The base-th value below maxValue that is not among the first size array values, as
	 * RandomUtils.adjust.
	 */
	public static int odb546(int base, int[] array, int size, int maxValue) {
		return adjust(base, array, size, maxValue);
	}

	/**
	 * Distinct random values, as RandomUtils.randomSequence.
	 */
	public static int[] odb548(int maxValue, int minValue, int maxBound) {
		return randomSequence(maxValue, minValue, maxBound);
	}

	/**
	 * A random item of the pager, as RandomUtils.randomItem.
	 */
	public static Object odb551(Pager pager) {
		return randomItem(pager);
	}
}
