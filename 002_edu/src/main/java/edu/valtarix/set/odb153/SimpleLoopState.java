/*
 * Keeps the state of a counted loop: index starts one step before begin, and each moveNext adds
 * step to index and one to count. init defaults begin to 0 and step to 1, and isFirst and isLast
 * read the counters after moveNext.
 */
package edu.valtarix.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.odb6127;

/**
 * SimpleLoopState is a simple LoopState that tracks the
 * index and count of a loop.
 */
public class SimpleLoopState implements LoopState {
	
	Object current;
	
	Number begin;
	
	Number end;
	
	Number step;
	
	odb6127 index;
	
	odb6127 count;
	
	public SimpleLoopState(Number begin, Number end, Number step) {

		this.index = new odb6127(-1);
		this.count = new odb6127(0);

		this.begin = begin;
		this.end = end;
		this.step = step;
		init();
	}
	
	public SimpleLoopState() {
		
		this.index = new odb6127(-1);
		this.count = new odb6127(0);

		init();
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer(50);
		buffer.append("odb6174[");
		buffer.append("current=").append(current).append(",");
		buffer.append("begin=").append(begin).append(",");
		buffer.append("end=").append(end).append(",");
		buffer.append("step=").append(step).append(",");
		buffer.append("index=").append(index).append(",");
		buffer.append("count=").append(count).append("]");
		return buffer.toString();
	}
	
	public void init()
	{
		if (begin == null) begin = new Integer(0);
		if (step == null) step = new Integer(1);
		// Starting one step before begin makes the first moveNext land on begin; with begin 2 and
		// step 3, index starts at -1, and moveNext gives 2 and then 5.
		index.setValue(begin.intValue() - step.intValue());
		count.setValue(0);
		// The check runs after the defaults are applied, so a null step passes as 1.
		Debug.check(step.intValue() != 0);
	}

	public Object getCurrent() {
		return current;
	}
	
	public void setCurrent(Object current) {
		this.current = current;
	}

	public Number getEnd() {
		return end;
	}
	
	public void setEnd(Number end) {
		this.end = end;
	}
	
	public Number getStep() {
		return step;
	}
	
	public void setStep(Number step) {
		this.step = step;
	}

	public Number getCount() {
		return count;
	}
	
	public Number getIndex() {
		return index;
	}
	
	public Number getBegin() {
		return begin;
	}
	
	public void setBegin(Number begin) {
		this.begin = begin;
	}
	
	public boolean isFirst() {
		
		// count is 1 only after the first moveNext.
		if (count.intValue() == 1) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public boolean isLast() {
		
		if (end == null) 
			return false;
		// isLast is true only when index equals end exactly; a null end means there is never a
		// last step.
		if (end.intValue() == index.intValue()) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public void moveNext() {
		
		int n = step.intValue();
		
		index.odb6128(n);
		
		count.odb6128(1);
		
	}

}
