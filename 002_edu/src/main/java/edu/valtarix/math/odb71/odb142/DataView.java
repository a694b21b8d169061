/*
 * Presents a strided slice of a double array as a one-dimensional vector: element i sits at
 * data[start + i * step], and the size is (end - start) / step with integer division. Views built
 * by getView and attach share the caller's array, so a write through one is seen through the
 * other. copy, slice, of and the three-argument get instead return a view that compact has rebuilt
 * from odb9376.odb6217 with start 0 and step 1. The no-argument constructor leaves data null until
 * attach is called.
 */
package edu.valtarix.math.odb71.odb142;

import edu.valtarix.global.Debug;
import edu.valtarix.math.odb71.odb9376;

public class DataView {

	protected double[] data;

	protected int start;

	/**
	 * Exclusive bound on the backing index; it need not lie a whole number of steps from start,
	 * since size() rounds down.
	 */
	protected int end;

	protected int step;

	public DataView() {
	}

	public DataView(int n) {
		Debug.check(n > 0);
		this.data = new double[n];
		this.start = 0;
		this.end = this.data.length;
		this.step = 1;
	}

	public DataView(double[] data) {
		this.data = data;
		this.start = 0;
		this.end = data.length;
		this.step = 1;
	}

	public DataView(double[] data, int start, int end, int step) {
		this.data = data;
		this.start = start;
		this.end = end;
		this.step = step;
		Debug.check(isValid());
	}

	public final double[] getData() {
		return data;
	}

	public final int getStart() {
		return start;
	}

	public final int getEnd() {
		return end;
	}

	public final int getStep() {
		return step;
	}

	boolean isValid() {
		if (start >= 0 && end >= 0 && step > 0) {
			if (start > end) {
				return false;
			}
			return true;
		}
		return false;
	}

	boolean isValid(int i) {
		if (i < 0) {
			return false;
		}
		if (start + i * step > end) {
			return false;
		}
		return true;
	}

	public final void attach(double[] data, int start, int end, int step) {
		this.data = data;
		this.start = start;
		this.end = end;
		this.step = step;
		Debug.check(isValid());

	}

	public final void attach(double[] data) {
		this.data = data;
		this.start = 0;
		this.end = data.length;
		this.step = 1;
	}

	public final void assign(double[] data, int start, int end, int step) {
		Debug.check(isValid());
		// The target must hold exactly as many elements as the source range yields, counted with
		// the same integer division as size().
		Debug.check(size() == (end - start) / step);
		odb9376.odb9406(this.data, this.start, this.end, this.step, data,
				start, step);
	}

	public final void assign(double[] data) {
		Debug.check(isValid());
		Debug.check(size() == data.length);
		odb9376.odb9406(this.data, start, end, step, data, 0, 1);
	}

	public final double[] toArray() {
		Debug.check(isValid());
		return odb9376.odb6217(data, start, end, step);
	}

	public final String toString() {
		Debug.check(isValid());
		StringBuffer sb = new StringBuffer();
		sb.append("\n");

		for (int i = 0; i < size(); i++) {
			String s = new StringBuffer(" ").append(get(i)).toString();
			sb.append(s);
		}

		sb.append("\n");
		return sb.toString();
	}

	/**
	 * Replaces the backing array with odb9376.odb6217's result and resets the layout so index i
	 * maps straight to data[i]; other views attached to the old array keep their own fields and
	 * are not changed by this call.
	 */
	public final void compact() {
		Debug.check(isValid());

		data = odb9376.odb6217(data, start, end, step);
		start = 0;
		end = data.length;
		step = 1;
	}

	public final static DataView of(double[] data, int start, int end, int step) {
		DataView result = new DataView(data, start, end, step);
		result.compact();
		return result;
	}

	public final static DataView of(double[] data) {
		return of(data, 0, data.length, 1);
	}

	public DataView copy() {
		return of(data, start, end, step);
	}

	/**
	 * Returns a copy when overlap reports shared storage, so the caller can read the source while
	 * writing into this view without reading back values already overwritten.
	 */
	public DataView safeSource(DataView dataView) {
		if (overlap(dataView)) {
			return dataView.copy();
		} else {
			return dataView;
		}
	}

	public final int index(int i) {
		return start + i * step;
	}

	public final int span() {
		return end - start;
	}

	public boolean overlap(DataView other) {
		return odb9376.overlap(this.data, this.start, this.end, this.step,
				other.data, other.start, other.end, other.step);
	}

	/**
	 * Example: start 1, end 8, step 3 gives 7 / 3 = 2 elements, at data[1] and data[4].
	 */
	public final int size() {
		return (end - start) / step;
	}

	/**
	 * Only axis 0 exists because rank is 1; any other k fails the debug check and yields -1.
	 */
	public final int size(int k) {
		if (k == 0) {
			return size();
		}
		Debug.check(false);
		return -1;
	}

	public final int rank() {
		return 1;
	}

	public final int[] shape() {
		int[] result = { size() };
		return result;
	}

	public final double get(int i) {
		Debug.check(isValid(i));
		return data[i * step + start];
	}

	public final void set(int i, double x) {
		Debug.check(isValid(i));
		data[i * step + start] = x;
	}

	/**
	 * Offsets are relative to this view: the child's start and end are this.start plus the given
	 * bounds times the step argument, and the child's step is that argument as given.
	 */
	public final void getView(int start, int end, int step, DataView dataView) {
		dataView.attach(data, this.start + start * step, this.start + end
				* step, step);
		Debug.check(dataView.isValid());
	}

	public final DataView getView(int start, int end, int step) {
		DataView dataView = new DataView();
		getView(start, end, step, dataView);
		return dataView;
	}

	/**
	 * Uses this view's own step, so the child covers this view's elements start to end - 1: with
	 * start 2 and step 3, getView(1, 4) attaches start 5, end 14, step 3, which is size 3.
	 */
	public final void getView(int start, int end, DataView dataView) {
		dataView.attach(data, this.start + start * step, this.start + end
				* step, step);
		Debug.check(dataView.isValid());
	}

	public final DataView getView(int start, int end) {
		DataView dataView = new DataView();
		getView(start, end, dataView);
		return dataView;
	}

	public final void get(int start, int end, int step, DataView dataView) {
		dataView.assign(data, this.start + start * step, this.start + end
				* step, step);
		Debug.check(dataView.isValid());
	}

	public final DataView get(int start, int end, int step) {
		return getView(start, end, step).copy();
	}

	public final void get(int start, int end, DataView dataView) {
		dataView.assign(data, this.start + start * step, this.start + end
				* step, step);
		Debug.check(dataView.isValid());
	}

	public final DataView slice(int start, int end) {
		return getView(start, end).copy();
	}

	public final void fill(double c) {
		odb9376.odb9383(data, start, end, step, c);
	}

	public final void fill(DataView dataView) {
		odb9376.odb9383(data, start, end, step, dataView.data,
				dataView.start, dataView.step);
	}

	public final double sum() {
		return odb9376.sum(data, start, end, step);
	}

}
