package edu.valtarix.set.odb153;

/**
 * This interface exposes states for interating a collection of elements.
 */
public interface LoopState {

	public Object getCurrent();
	
	/**
	 * Values come back as Number objects. SimpleLoopState returns the counters it updates.
	 */
	public Number getIndex();
	
	public Number getCount();
	
	public boolean isFirst();
	
	public boolean isLast();
	
	public Number getBegin();
	
	public Number getEnd();
	
	public Number getStep();
	
}
