package edu.valtarix.model.stg.view.spi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Compares with each comparator in turn and returns the first non-zero result. The first compare
 * locks the chain, and after that every method that changes it throws
 * UnsupportedOperationException.
 */
public class ComparatorChain implements Comparator, Serializable{
	
	private static final long serialVersionUID = -721644942746081630L;
	/** The list of comparators in the chain. */
    protected List comparators = null;
    /** Order - false = ascend, true = descend */
    protected BitSet reversed = null;
    /** Whether the chain has been "locked". */
    protected boolean locked = false;
    /**
     * Construct an empty ComparatorChain; comparators are added
     * with <code>addComparator</code>.
     */
    public ComparatorChain(){
        this(new ArrayList(), new BitSet());
    }
    /**
     * Construct a ComparatorChain with a single Comparator,
     * sorting in the given order.
     * @param comparator First Comparator in the chain
     * @param reverse false = forward sort; true = reverse sort
     */
    public ComparatorChain(final Comparator comparator, boolean reverse){
        comparators = new ArrayList();
        comparators.add(comparator);
        reversed = new BitSet(1);
        if (reverse == true) {
            reversed.set(0);
        }
    }
    /**
     * Construct a ComparatorChain with a single Comparator,
     * sorting in forward order.
     * @param comparator First Comparator in the chain
     */
    public ComparatorChain(final Comparator comparator){
        this(comparator, false);
    }
    /**
     * Construct a ComparatorChain from the Comparators in the
     * given List.  All Comparators will be in the forward sort
     * order.
     * @param list List of Comparators.
     */
    public ComparatorChain(List list){
        this(list, new BitSet(list.size()));
    }
    /**
     * Construct a ComparatorChain from the Comparators in the
     * given List.  The sort order of each column will be
     * drawn from the given BitSet.
     * @param list List of Comparators.  Not null.
     * @param bits Sort order for each Comparator.
     */
    public ComparatorChain(List list, BitSet bits){
        // The given list and BitSet are kept as they are, so later changes to them show up in the
        // chain.
        comparators = list;
        reversed = bits;
    }

    /**
     * Add a Comparator to the end of the chain using the
     * forward sort order.
     * @param comparator Comparator with the forward sort order 
     */
    public void addComparator(Comparator comparator){
        addComparator(comparator, false);
    }
    /**
     * Add a Comparator to the end of the chain using the
     * given sort order.
     * @param comparator Comparator to add to the end of the chain
     * @param reverse false==forward sort order; true==reverse sort order
     */
    public void addComparator(final Comparator comparator, boolean reverse){
        checkUnlocked();
        comparators.add(comparator);
        if (reverse == true) {
            // Bit i flags comparator i as reversed. A forward add sets no bit, so the BitSet only
            // grows for reversed entries.
            reversed.set(comparators.size() - 1);
        }
    }
    /**
     * Replace the Comparator at the given index in the
     * list, using the forward sort order.
     * @param index  index of the Comparator to replace
     * @throws IndexOutOfBoundsException
     */
    public void setComparator(int index, Comparator comparator) throws IndexOutOfBoundsException{
        setComparator(index, comparator, false);
    }
    /**
     * Replace the Comparator at the given index in the
     * list, using the given sort order.
     * @param index  index of the Comparator to replace
     * @param comparator  Comparator to place at the given index
     * @param reverse false==forward sort order; true==reverse sort order
     */
    public void setComparator(
        int index, 
        final Comparator comparator, 
        boolean reverse) {
        checkUnlocked();
        // The reverse bit is always rewritten, so a replaced comparator never inherits the old
        // direction.
        comparators.set(index, comparator);
        if (reverse == true) {            
            reversed.set(index);
        } else {
            reversed.clear(index);
        }
    }
    /**
     * Change the sort order at the given index in the
     * list to forward.
     * @param index  Index of the ordering bit to set
     */
    public void clearReverse(int index){
        checkUnlocked();
        reversed.clear(index);
    }
    /**
     * Change the sort order at the given index in the
     * list to reverse.
     * @param index  Index of the ordering bit to set
     */
    public void setReverse(int index){    
        checkUnlocked();
        reversed.set(index);
    }
    /**
     * Number of Comparators in the current chain.
     */
    public int size(){
        return comparators.size();
    }
    
    /**
     * Determine if modification can occur on the chain.
     */
    public boolean isLocked(){
        return locked;
    }
    // throw an UnsupportedOperationException if the chain is locked
    private void checkUnlocked(){
        if (locked) {
            throw new UnsupportedOperationException("stg.CAN_err_comparator_chain_locked");
        }
    }
    // if the list of comparators has not been set, then throw an exception
    private void checkNotEmpty(){
        // Checked only once, on the first compare before locking; after that nothing can be added
        // or removed through the chain's own methods.
        if (comparators.size() == 0) {
            throw new UnsupportedOperationException("stg.CAN_err_null_comparator_list");
        }
    }
    /**
     * Perform comparisons on the Objects as per
     * Comparator.compare(o1,o2).
     *
     * @param o1 the first object to compare
     * @param o2 the second object to compare
     * @return the first non-zero result of the chain, negated for
     *   reversed comparators; 0 if all comparators return 0
     * @throws UnsupportedOperationException
     *   if the ComparatorChain does not contain at least one Comparator
     */
    public int compare(Object o1, Object o2) throws UnsupportedOperationException 
    {     
        if (!locked) {
            checkNotEmpty();  // first time through, do not allow an empty comparator list
            locked = true;
        }
        
        // Example with [byName, byAge reversed]: equal names and ages 30 vs 40 give a negative
        // result from byAge, which is negated to positive, so age 40 sorts first.
        Iterator comparatorIter = comparators.iterator();
        int comparatorIndex = 0;
        while (comparatorIter.hasNext()) {
            Comparator comparator = (Comparator) comparatorIter.next();
            int retval = comparator.compare(o1, o2);
            if (retval != 0) {
                // invert the order if it is a reverse sort
                if (reversed.get(comparatorIndex)) {
                    /*
                     * Reverse the order of return for the comparison
                     * if sorting is in decending order. However, we
                     * need to watch out for the edge case of
                     * Integer.MIN_VALUE, which we can't directly
                     * multiply by -1.
                     */
                    if(Integer.MIN_VALUE == retval) {
                        retval = Integer.MAX_VALUE;
                    }
                    else {    
                        retval = -retval;
                    }
                }
                return retval;
            }
            comparatorIndex++;
        }
        return 0;
    }
    public int hashCode() {
        // Uses the same two fields as equals, so equal chains hash alike.
        int hash = 0;
        if(null != comparators) {
            hash ^= comparators.hashCode();
        }
        if(null != reversed) {
            hash ^= reversed.hashCode();
        }
        return hash;
    }
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } 
        else if(null == object) {
            return false;
        }
        else if(object.getClass().equals(this.getClass())) {
            ComparatorChain chain = (ComparatorChain)object;
            if(((null == reversed)?(null == chain.reversed):reversed.equals(chain.reversed)) &&
               ((null == comparators)?(null == chain.comparators):comparators.equals(chain.comparators))) {
                return true;
            }
            else {
                return false;
            }
        }
        else {
            return false;
        }
    }
}
