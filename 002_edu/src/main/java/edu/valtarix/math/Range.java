/*
 * Mutable half-open integer span [start, end) with containment, overlap and set-style operations;
 * copy, shift, union, intersection and reverse return new Range objects, while the setters and
 * move change this one.
 */
package edu.valtarix.math;

import edu.valtarix.global.Debug;

public final class Range {

	int start, end;

	/**
	 * One range contains the start position, but not contain the end position.
	 * eg: Range(1, 4) [1..4) => 1,2,3
	 */

	public Range(int start, int end) {
		Debug.check(start <= end);
		this.start = start;
		this.end = end;
	}

	public Range(Range range) {
		Debug.check(range.isValid());
		this.start = range.getStart();
		this.end = range.getEnd();
	}

	public boolean isValid() {
		return (start <= end);
	}

	@Override
	public String toString() {
		return new StringBuffer(String.valueOf(this.start)).append("..").append(
				end).toString();
	}

	public int getStart() {
		return start;
	}

	/**
	 * The setters do not check start <= end, so isValid can turn false after construction.
	 */
	public void setStart(int start) {
		this.start = start;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;

	}

	public int size() {
		return end - start;
	}

	public Range copy() {
		return new Range(this.start, this.end);
	}

	/**
	 * Range containment allows equal ends, unlike contains(int): [1,4) contains [1,4) but not
	 * position 4.
	 */
	public boolean contains(Range range) {
		if (this.getStart() <= range.getStart()
				&& this.getEnd() >= range.getEnd())
			return true;
		else
			return false;

	}

	public boolean contains(int pos) {
		if (this.getStart() <= pos && pos < this.getEnd())
			return true;
		else
			return false;

	}

	/**
	 * Spans that only touch do not overlap: [1,4) and [4,6) give false.
	 */
	public boolean overlap(Range range) {
		if (this.getEnd() <= range.getStart())
			return false;
		else if (this.getStart() >= range.getEnd())
			return false;
		else
			return true;
	}

	public boolean equals(Range range) {
		if (this.getStart() == range.getStart()
				&& this.getEnd() == range.getEnd())
			return true;
		else
			return false;
	}

	/**
	 * Covers any gap between the two: [1,3) and [5,8) give [1,8).
	 */
	public Range union(Range range) {
		int s = Math.min(this.getStart(), range.getStart());
		int e = Math.max(this.getEnd(), range.getEnd());
		return new Range(s, e);
	}

	/**
	 * Disjoint spans yield an empty range at the larger start: [1,3) and [5,8) give s 5 and e 3,
	 * raised to [5,5).
	 */
	public Range intersection(Range range) {
		int s = Math.max(this.getStart(), range.getStart());
		int e = Math.min(this.getEnd(), range.getEnd());
		if (e < s)
			e = s;
		return new Range(s, e);
	}

	public Range shift(int offset) {
		return new Range(this.getStart() + offset, this.getEnd() + offset);
	}

	public void move(int offset) {
		start += offset;
		end += offset;
	}

	/**
	 * Mirrors around pivot, swapping the ends to keep start <= end: pivot 10 maps [2,5) to [5,8).
	 */
	public Range reverse(int pivot) {
		return new Range(pivot - getEnd(), pivot - getStart());
	}
	
}
