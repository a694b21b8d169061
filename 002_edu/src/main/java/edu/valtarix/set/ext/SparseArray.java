/*
 * Maps int indexes to values using two parallel arrays filled in insertion order: slot i pairs
 * indexes[i] with values[i], and only the first size slots count. Lookup scans those slots
 * linearly, so get and set slow down as entries grow.
 */
package edu.valtarix.set.ext;

import edu.valtarix.model.data.odb6192;
import edu.valtarix.model.data.odb6193;

public class SparseArray extends Object 
	implements odb6192, odb6193 {

	int[] indexes;
	
	Object[] values;
	
	int size = 0;
	
	public SparseArray() {
		this(10); //默认容量
	}
	
	public SparseArray(int n) {
		this.indexes = new int[n];
		this.values = new Object[n];
	}

	/**
	 * Takes a slot position, not a logical index, and does no check against size.
	 */
	public int odb6196(int i) {
		return this.indexes[i];
	}

	public Object odb6197(int i) {
		return this.values[i];
	}

	public int size() {
		return this.size;
	}

	public Object odb6198(int i) {
		return this.get(i);
	}

	public void odb6199(int i, Object o) {
		this.set(i, o);
	}

	int indexOf(int index) {
		for (int i = 0, n = this.size; i < n; i++) {
			if (this.indexes[i] == index) {
				return i;
			}
		}
		
		return -1;
	}
	
	public Object get(int index) {
		int pos = this.indexOf(index);
		
		// A missing index and a stored null both give null.
		return pos < 0 ? null : this.values[pos];
	}
	
	public Object set(int index, Object o) {
		int pos = this.indexOf(index);
		
		if (pos < 0) { //new !!!
			this.append(index, o);
			return null;
		} else {
			Object old = this.values[pos];
			this.values[pos] = o;
			
			return old;
		}
	}
	
	public void ensureCapacity(int minCapacity) {
		int oldCapacity = this.values.length;
		if (minCapacity > oldCapacity) {
			Object oldValues[] = this.values;
			
			// Grows by half plus one, so a capacity of 10 becomes 16; if that is still below
			// minCapacity, minCapacity is used instead.
			int newCapacity = (oldCapacity * 3) / 2 + 1;
			if (newCapacity < minCapacity) {
				newCapacity = minCapacity;
			}
			
			int[] oldIndexes = this.indexes;
			this.values = new Object[newCapacity];
			this.indexes = new int[newCapacity];
			
			// Only the first size slots are copied; the slots after them keep their default
			// values.
			System.arraycopy(oldValues, 0, this.values, 0, this.size);
			System.arraycopy(oldIndexes, 0, this.indexes, 0, this.size);
		}
	}
	
	void append(int index, Object o) {
		this.ensureCapacity(this.size + 1);
		
		this.indexes[this.size] = index;
		this.values[this.size] = o;
		
		this.size++;
	}

	public void add(int index, Object o) {
		this.set(index, o);
	}

}
