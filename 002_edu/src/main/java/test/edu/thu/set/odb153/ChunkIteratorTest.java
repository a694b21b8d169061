/*
 * Checks ChunkIterator, which splits a source iterator into lists of a fixed size. setUp fills the
 * strings "0" to "9" before each test. With ten items and chunks of four, one test expects 4, 4
 * and then 2 items. The other expects the last chunk padded to four with the fill value.
 */
package test.edu.thu.set.odb153;

import edu.valtarix.global.Debug;
import edu.valtarix.set.odb153.ChunkIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import test.UnitTest;

public class ChunkIteratorTest extends UnitTest {
    List data;
    public ChunkIteratorTest() {
    }

    public ChunkIteratorTest(String name) {
        super(name);
    }
    /**
     * Runs before each test, so both tests get their own fresh list of ten items.
     */
    protected void setUp() {
        data= new ArrayList();
        int n=10;
        for (int i = 0; i < n; i++) {
            data.add(new StringBuffer().append(i).toString());
        }

    }
    public void testChunksWithoutPadding() {
        // The arguments are the source, the chunk size, the padding flag and the fill value, which
        // is unused when padding is off.
        Iterator chunks=new ChunkIterator(data.iterator(),4,false,null);
        Debug.check(chunks.hasNext());
        List chunk=(List)chunks.next();
        Debug.check(chunk.size()==4);
        Debug.check(chunk.get(3).equals("3"));
        chunk=(List)chunks.next();
        Debug.check(chunk.size()==4);
        Debug.check(chunk.get(3).equals("7"));
        chunk=(List)chunks.next();
        // 10 = 4 + 4 + 2, so the last chunk holds only "8" and "9".
        Debug.check(chunk.size()==2);
        Debug.check(chunk.get(1).equals("9"));
        Debug.check(!chunks.hasNext());
    }
    public void testChunksWithPadding() {
        // Here the fill value "a" is used for the padding.
        Iterator chunks=new ChunkIterator(data.iterator(),4,true,"a");
        Debug.check(chunks.hasNext());
        List chunk=(List)chunks.next();
        Debug.check(chunk.size()==4);
        Debug.check(chunk.get(3).equals("3"));
        chunk=(List)chunks.next();
        Debug.check(chunk.size()==4);
        Debug.check(chunk.get(3).equals("7"));
        chunk=(List)chunks.next();
        // With padding the last chunk becomes ["8","9","a","a"], so its size is still 4 and index
        // 3 holds "a".
        Debug.check(chunk.size()==4,chunk.toString());
        Debug.check(chunk.get(1).equals("9"));
        Debug.check(chunk.get(3).equals("a"),chunk.toString());
        Debug.check(!chunks.hasNext());
    }

    public static void main(String[] args) {
        exec(new ChunkIteratorTest("testChunksWithoutPadding"));
        exec(new ChunkIteratorTest("testChunksWithPadding"));
    }

}
