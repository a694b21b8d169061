/*
 * Checks IndexedIterator, which walks a source iterator from a start index to an end index and
 * keeps every step-th element. The tests show that the end index is included. They also show that
 * a null step behaves as a step of 1, and that an end index past the source just stops where the
 * source runs out. After each call to next, isFirst, isLast, getIndex, getCurrent and getCount
 * describe the element just returned.
 */
package test.edu.thu.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.IndexedIterator;

import java.util.ArrayList;
import java.util.List;

import test.UnitTest;

public class IndexedIteratorTest extends UnitTest {

   
    public IndexedIteratorTest() {
    }

    public IndexedIteratorTest(String name) {
        super(name);
    }

    public void testIndexedIterator() {
        List list=new ArrayList();
        for (int i = 0; i < 10; i++) {
            list.add(new StringBuffer(String.valueOf(i)).toString());
        }
        // The end index (-1) is before the start index (0), so no element is ever yielded.
        IndexedIterator iterator=new IndexedIterator(list.iterator(),new Integer(0),new Integer(-1),new Integer(2));
        Debug.check(!iterator.hasNext());
        // Start 1, end 6 and step 2 pick indexes 1, 3 and 5, because 7 would pass the end.
        iterator=new IndexedIterator(list.iterator(),new Integer(1),new Integer(6),new Integer(2));
        Debug.check(iterator.hasNext());
        Object o1=iterator.next();
        Debug.check(iterator.isFirst());
        // getIndex is the position in the source list, not the count of elements yielded so far.
        Debug.check(iterator.getIndex().intValue()==1,new StringBuffer("odb691=").append(iterator).toString());
        Debug.check(iterator.getCurrent().equals("1"));
        Debug.check(o1.equals("1"),new StringBuffer("first=").append(o1).toString());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("3"));
        Debug.check(!iterator.isFirst());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("5"));
        Debug.check(iterator.isLast(),new StringBuffer("odb691=").append(iterator).toString());
        Debug.check(iterator.getIndex().intValue()==5,new StringBuffer("odb691=").append(iterator).toString());
        // getCount is how many elements have been yielded: 3 for indexes 1, 3 and 5.
        Debug.check(iterator.getCount().intValue()==3);
        Debug.check(!iterator.hasNext()); 
        // test step 1
        iterator=new IndexedIterator(list.iterator(),new Integer(0),new Integer(3),new Integer(1));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("0"));
        Debug.check(iterator.isFirst());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("1"));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("2"));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("3"));
        Debug.check(iterator.getIndex().intValue()==3);
        Debug.check(iterator.getCount().intValue()==4);
        Debug.check(iterator.isLast());
        Debug.check(!iterator.hasNext());
        // test first Max
        list=new ArrayList();
        list.add("0");
        list.add("1");
        list.add("2");
        list.add("3");
        // With a null step and an end of 10, iteration stops after the four source items, and the
        // last item still reports isLast.
        iterator=new IndexedIterator(list.iterator(),new Integer(0),new Integer(10),null);
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("0"));
        Debug.check(iterator.isFirst());
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("1"));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("2"));
        Debug.check(iterator.hasNext());
        Debug.check(iterator.next().equals("3"));
        Debug.check(iterator.getIndex().intValue()==3);
        Debug.check(iterator.getCount().intValue()==4);
        Debug.check(iterator.isLast());
        Debug.check(!iterator.hasNext());
    }

    public static void main(String[] args) {
        exec(new IndexedIteratorTest("testIndexedIterator"));
        // The test is run once more outside exec, between beginTime and endTime, so that its time
        // is measured.
        Debug.beginTime(null);
        new IndexedIteratorTest().testIndexedIterator();
        Debug.endTime(null);
    }
}
