package edu.valtarix.set.odb153;

import edu.valtarix.java.util.odb6127;

/**
 * Provide states for an iterator travel over a list of objects.
 */
public class IterationCounter {

	odb6127 count;
	
	public IterationCounter() {
		this.count = new odb6127(0);
	}
	
	public int getIndex() {
		// The index is one less than the count: -1 before the first moveNext, 0 after it.
		return count.intValue()-1;
	}
	
	public int getCount() {
		return count.intValue();
	}
	
	public void moveNext() {
		count.setValue(count.intValue()+1);
	}
}
