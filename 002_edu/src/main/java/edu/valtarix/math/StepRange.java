/*
 * Mutable arithmetic sequence start, start+step, and so on, staying below end; assign and the
 * setters store values unchecked, and get, size and length check isValid first.
 */
package edu.valtarix.math;

import edu.valtarix.global.Debug;

public final class StepRange {

	int start, end, step;

	/**
	 * e.g. StepRange(1, 5, 2) [1..5) => 1,3
	 */
	public StepRange(int start, int end, int step) {
		assign(start, end, step);
	}

	public StepRange(int start, int end) {
		assign(start, end, 1);
	}

	public void assign(int start, int end, int step) {
		this.start = start;
		this.end = end;
		this.step = step;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public int getStep() {
		return step;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int get(int i) {
		Debug.check(isValid());
		// For (1,5,2), get(1) is 1 + 2*1 = 3.
		return start + step * i;
	}

	/**
	 * Rounded-up division: for (1,5,2), 4/2 gives 2 elements, 1 and 3.
	 */
	public int size() {
		Debug.check(isValid());
		return (end - start + step - 1) / step;
	}

	public int length() {
		Debug.check(isValid());
		// Counts spanned positions, not elements: (1,5,2) has length 4 but size 2.
		return end - start;
	}

	boolean isValid() {
		if (start > end)
			return false;
		// Rules out a step of zero or below, since size divides by it.
		if (step <= 0)
			return false;
		else
			return true;
	}

	boolean startsNonNegative() {
		Debug.check(isValid());
		return start >= 0;
	}
	
}
