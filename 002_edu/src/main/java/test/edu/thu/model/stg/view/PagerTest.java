/*
 * Checks page and item navigation of Pager and ItemPager over in-memory lists. Two shared checkers
 * hold the expected numbers, one for a 100-item list at 15 per page and one for an empty list. The
 * tests and main build pagers and hand them to these checkers. Page numbers are 1-based, and moves
 * outside the range clamp to it instead of failing. main also orders a list of maps through the
 * pager's viewer before running the full check on that same pager.
 */
package test.edu.thu.model.stg.view;

import edu.valtarix.global.Debug;
import edu.valtarix.model.stg.view.ItemPager;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.stg.view.spi.ListPageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import test.UnitTest;

public class PagerTest extends UnitTest {
    public PagerTest() {
    }

    public PagerTest(String fname) {
        super(fname);
    }

    /**
     * Expects a pager over exactly 100 items at page size 15, sitting on page 1. The page count is
     * ceil(100 / 15) = 7, and the last page holds 100 - 6 * 15 = 10 items.
     */
    public void checkFullPager(Pager pager) {
        int count = pager.getTotalCount();
        Debug.check(count == 100);

        count = pager.getPageCount();
        Debug.check(count == 7);

        int index = pager.getCurrentPage();
        Debug.check(index == 1);

        count = pager.getPageSize();
        Debug.check(count == 15);

        index = pager.getPageStart();
        Debug.check(index == 1);

        // Moves clamp rather than fail: moving before page 1 stays at 1, moving past page 7 stays
        // at 7, and moveTo turns -1 into 1 and 20 into 7.
        index = pager.movePrev();
        Debug.check(index == 1);

        index = pager.moveFirst();
        Debug.check(index == 1);
        index = pager.moveNext();
        Debug.check(index == 2);
        index = pager.moveLast();
        Debug.check(index == 7);
        index = pager.moveNext();
        Debug.check(index == 7);
        index = pager.moveTo(3);
        Debug.check(index == 3);
        index = pager.moveTo(-1);
        Debug.check(index == 1);
        index = pager.moveTo(20);
        Debug.check(index == 7);

        // Page start is the 1-based index of a page's first item, (page - 1) * 15 + 1. So pages 1,
        // 2 and 3 start at 1, 16 and 31, and page 7 starts at 91.
        pager.moveTo(1);
        index = pager.getPageStart();
        Debug.check(index == 1);
        pager.moveTo(2);
        index = pager.getPageStart();
        Debug.check(index == 16);
        pager.moveTo(3);
        index = pager.getPageStart();
        Debug.check(index == 31);

        java.util.List page = pager.listPage();
        count = page.size();
        Debug.check(count == 15);
        String context = page.get(0).toString();
        context = page.get(14).toString();

        index = pager.moveTo(7);
        index = pager.getPageStart();
        Debug.check(index == 91);
        page = pager.listPage();
        count = page.size();
        Debug.check(count == 10);
        context = page.get(0).toString();
        context = page.get(9).toString();

        // The iterator must yield all 100 items, more than one page holds, so it runs across every
        // page starting from the first.
        index = pager.moveFirst();
        Iterator it = pager.itemIterator();
        int n = 0;
        while (it.hasNext()) {
            Object temp = it.next();
            n++;
        }
        Debug.check(n == 100, "n=" + n);
    }

    /**
     * An empty pager reports 0 pages yet keeps current page and page start at 1. listPage returns
     * null rather than an empty list, and every page move returns 1.
     */
    public void checkEmptyPager(Pager pager) {
        int count = pager.getPageCount();
        Debug.check(count == 0);

        int index = pager.getCurrentPage();
        Debug.check(index == 1);

        index = pager.getPageStart();
        Debug.check(index == 1);

        index = pager.moveFirst();
        Debug.check(index == 1);
        Debug.check(pager.listPage() == null);

        index = pager.movePrev();
        Debug.check(index == 1);
        index = pager.moveNext();
        Debug.check(index == 1);
        index = pager.moveLast();
        Debug.check(index == 1);
        index = pager.moveTo(20);
        Debug.check(index == 1);

        Iterator it = pager.itemIterator();
        Debug.check(!it.hasNext());
    }

    public void testItemPager() {
        List items = new Vector();
        Pager pager = new Pager(items, 15);
        checkEmptyPager(pager);
        // On an empty list the item moves return 0, while on the full list below item indices run
        // from 1 to 100.
        int itemIndex = pager.itemMoveFirst();
        Debug.check(itemIndex == 0);
        itemIndex = pager.itemMoveNext();
        Debug.check(itemIndex == 0);
        itemIndex = pager.itemMovePrev();
        Debug.check(itemIndex == 0);
        itemIndex = pager.itemMoveLast();
        Debug.check(itemIndex == 0);
        Debug.check(pager.getItemData() == null);

        for (int i = 0; i < 100; i++) {
            items.add(i, "odb759::" + (i + 1));
        }

        pager = new ItemPager(items, 15);
        checkFullPager(pager);

        // Item indices are 1-based at 15 to a page, so item 15 is the last on page 1 and item 16
        // the first on page 2. Each item move keeps the current page in step.
        itemIndex = pager.itemMoveTo(15);
        Debug.check(itemIndex == 15);
        Debug.check(pager.getCurrentPage() == 1);

        itemIndex = pager.itemMoveNext();
        Debug.check(itemIndex == 16);
        Debug.check(pager.getCurrentPage() == 2);

        itemIndex = pager.itemMovePrev();
        Debug.check(itemIndex == 15);
        Debug.check(pager.getCurrentPage() == 1);

        itemIndex = pager.itemMovePrev();
        Debug.check(itemIndex == 14);
        Debug.check(pager.getCurrentPage() == 1);

        itemIndex = pager.itemMoveFirst();
        Debug.check(itemIndex == 1);
        Debug.check(pager.getCurrentPage() == 1);

        itemIndex = pager.itemMovePrev();
        Debug.check(itemIndex == 1);
        Debug.check(pager.getCurrentPage() == 1);

        itemIndex = pager.itemMoveLast();
        Debug.check(itemIndex == 100);
        Debug.check(pager.getCurrentPage() == 7);

        java.util.List page = pager.listPage();
        Debug.check(page.size() == 10);

        // Repeating itemMoveLast stays at item 100 on page 7.
        itemIndex = pager.itemMoveLast();
        Debug.check(itemIndex == 100);
        Debug.check(pager.getCurrentPage() == 7);
    }

    public void testMoveTo() {
        List list = new ArrayList();
        for (int i = 0, n = 101; i < n; i++) {
            list.add(new Integer(i));
        }
        Pager pager = new Pager(list, 6);
        pager.moveTo(10);
    }

    public static void main(String[] args) {
        List info = new Vector(100);
        for (int i = 0; i < 100; i++) {
            Map row = new HashMap();
            row.put("a", "odb759::" + (i + 1));
            info.add(i, row);
        }

        Pager pager = new Pager(info, 15);
        // The cast holds only if this pager's viewer is a ListPageViewer. Ordering by key a is
        // applied and traced twice, with the flag true and then false. The full check still
        // expects 100 items afterwards.
        ListPageViewer viewer = (ListPageViewer) pager.getViewer();
        viewer.addOrder("a", true);
        Debug.trace(viewer.getAll());
        viewer.setOrder("a", false);
        Debug.trace(viewer.getAll());

        PagerTest test = new PagerTest();
        test.checkFullPager(pager);

        info = new Vector();
        pager = new Pager(info, 15);
        test.checkEmptyPager(pager);
        UnitTest.exec(new PagerTest("testItemPager"));
    }
}
