/*
 * Random helpers on one shared Random: randomSequence draws distinct values by picking a random
 * rank among the values still unused and mapping it through adjust and countNotGreater; randomItem
 * fetches one random entry through a Pager.
 */
package edu.valtarix.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.Pager;

import java.util.List;
import java.util.Random;

public class RandomUtils {
	static Random rand = new Random();

	public static int randomInt(int minValue, int maxValue) {
		if (minValue >= maxValue) {
			return minValue;
		}
		int d = maxValue - minValue;
		// The result lies in [minValue, maxValue), so randomInt(3, 7) gives 3 to 6; an empty range
		// returns minValue.
		return minValue + rand.nextInt(d);
	}

	public static int randomInt(int maxValue) {
		if (maxValue <= 0) {
			return 0;
		}
		return rand.nextInt(maxValue);
	}

	static int countNotGreater(int n, int[] array, int size) {
		int r = 0;
		for (int i = 0; i < size; i++) {
			if (array[i] <= n) {
				r++;
			}
		}
		return r;
	}

	static boolean exists(int n, int[] array, int size) {
		for (int i = 0; i < size; i++) {
			if (array[i] == n) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps base to the base-th value, counting from 0, that is absent from the first size entries,
	 * raising the guess by the count of used values up to it until that count stops growing; with
	 * used {1, 3}, base 1 moves to 2 and stays there.
	 */
	public static int adjust(int base, int[] array, int size, int maxValue) {
		int n0 = base;
		int r0 = 0;
		while (true) {
			int r2 = countNotGreater(n0, array, size);
			if (r2 <= r0) {
				return n0;
			}
			r0 = r2;
			n0 = base + r0;
			if (n0 >= maxValue) {
				return maxValue;
			}
		}
	}

	public static int[] randomSequence(int maxValue) {
		int[] rs = new int[maxValue];
		for (int i = 0; i < maxValue; i++) {
			// Only maxValue - i values remain unused at step i, so the result is a permutation of
			// 0 to maxValue - 1.
			int r = randomInt(maxValue - i);
			Debug.trace("r[" + i + "]=" + r);
			r = adjust(r, rs, i, maxValue);
			rs[i] = r;
			Debug.trace("odb809[" + i + "]=" + r);
		}
		return rs;
	}

	public static int[] randomSequence(int maxValue, int minValue, int maxBound) {
		int range = maxBound - minValue;
		int[] result = new int[maxValue];
		for (int i = 0; i < maxValue; i++) {
			int r = randomInt(range - i);
			Debug.trace("r[" + i + "]=" + r);
			r = adjust(r, result, i, range);
			result[i] = r;
			Debug.trace("odb809[" + i + "]=" + r);
		}
		for (int i = 0; i < maxValue; i++) {
			result[i] += minValue;
		}
		return result;
	}

	public static Object randomItem(Pager pager) {
		int total = pager.getTotalCount();
		if (total == 0) {
			return null;
		}
		int r = 1 + randomInt(total);
		List list = pager.getViewer().listPage(r, 1);
		if (list == null) {
			list = pager.getViewer().listPage(1, 1);
		}
		if (list == null || list.size() <= 0) {
			return null;
		}
		return list.get(0);
	}
}
