/*
 * Checks RangeIterator, which produces numbers from a start to an end value with a step and needs
 * no source collection. The cases match those of IndexedIteratorTest: an empty range, then 1 to 6
 * by 2, then 0 to 3 by 1. The tests show that the end is included and that size() matches the
 * number of values produced. Values are compared through toString because next returns objects,
 * not the strings the checks use.
 */
package test.edu.thu.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.RangeIterator;

import test.UnitTest;

public class RangeIteratorTest extends UnitTest {

   
    public RangeIteratorTest() {
    }

    public RangeIteratorTest(String name) {
        super(name);
    }

    public void testRangeIterator() {
        // The end (-1) is below the start (0), so the range is empty from the beginning.
        RangeIterator iterator=new RangeIterator(0,-1,1);
        Debug.check(!iterator.hasNext());
        // Start 1, end 6 and step 2 produce 1, 3 and 5, because the next value, 7, would pass the
        // end.
        iterator=new RangeIterator(1,6,2);
        Debug.check(iterator.hasNext());
        Object o1=iterator.next();
        Debug.check(iterator.isFirst());
        Debug.check(iterator.getIndex().intValue()==1,new StringBuffer("odb691=").append(iterator).toString());
        Debug.check(iterator.getCurrent().toString().equals("1"),new StringBuffer("odb691=").append(iterator).toString());
        Debug.check(o1.toString().equals("1"),new StringBuffer("first=").append(o1).toString());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().toString().equals("3"));
        Debug.check(!iterator.isFirst());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().toString().equals("5"));
        Debug.check(iterator.isLast(),new StringBuffer("odb691=").append(iterator).toString());
        Debug.check(iterator.getIndex().intValue()==5,new StringBuffer("odb691=").append(iterator).toString());
        Debug.check(iterator.getCount().intValue()==3);
        Debug.check(!iterator.hasNext()); 
        // size() reports 3 even after iteration has finished, which matches getCount for the full
        // range.
        Debug.check(iterator.size()==3);
        // test step 1
        iterator=new RangeIterator(0,3,1);        
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().toString().equals("0"));
        Debug.check(iterator.isFirst());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().toString().equals("1"));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().toString().equals("2"));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().toString().equals("3"));
        Debug.check(iterator.getIndex().intValue()==3);
        Debug.check(iterator.getCount().intValue()==4);
        Debug.check(iterator.isLast());
        Debug.check(!iterator.hasNext());
        Debug.check(iterator.size()==4);
      
    }

    public static void main(String[] args) {
        exec(new RangeIteratorTest("testRangeIterator"));
       
    }
}
