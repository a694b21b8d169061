package edu.valtarix.set.odb153;

import edu.valtarix.java.util.Counter;

/**
 * State shared by the range iterators: begin, end and step of the range, the index of the element
 * last returned, that element, and how many elements have been returned.
 */
public abstract class RangeBase {

    protected Number begin;
    protected Number end;
    protected Number step;

    /**
     * Index of the element last returned; it starts one step before begin.
     */
    protected Counter index;

    /**
     * Number of elements returned so far.
     */
    protected Counter count;

    protected Object current;

    /**
     * Leaves the range unset; the subclass sets begin, end and step, then calls init.
     */
    protected RangeBase() {
    }

    /**
     * A null begin counts as 0 and a null step as 1. A null end means no upper bound.
     */
    protected RangeBase(Number begin, Number end, Number step) {
        this.begin = begin;
        this.end = end;
        this.step = step;
        init();
    }

    /**
     * Puts the index one step before begin and the count at 0.
     */
    protected void init() {
        if (begin == null) begin = new Integer(0);
        if (step == null) step = new Integer(1);
        index = new Counter(begin.intValue() - step.intValue());
        count = new Counter(0);
        current = null;
    }

    public Object getCurrent() {
        return current;
    }

    public Number getIndex() {
        return index;
    }

    public Number getCount() {
        return count;
    }

    /**
     * True only right after the first next.
     */
    public boolean isFirst() {
        return count.intValue() == 1;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer(50);
        buffer.append(getClass().getName()).append("[");
        buffer.append("begin=").append(begin).append(",");
        buffer.append("end=").append(end).append(",");
        buffer.append("step=").append(step).append(",");
        buffer.append("index=").append(index).append(",");
        buffer.append("count=").append(count).append(",");
        buffer.append("current=").append(current).append("]");
        return buffer.toString();
    }
}
