/*
 * Orders two odb4644 objects by what their getLastModifiedTime returns, in the ascending order of
 * its compareTo; an argument of any other type fails the cast with ClassCastException.
 */
package edu.valtarix.model.stg.util;

import edu.valtarix.model.stg.odb4644;

import java.util.Comparator;

/**
 * 按表对象上的最后更新时间排序的比较器。
 */
public class ModifiedTimeComparator implements Comparator{
	public static ModifiedTimeComparator INSTANCE = new ModifiedTimeComparator();

	@Override
	public int compare(Object o1, Object o2) {
		odb4644 t1 = (odb4644) o1;
		odb4644 t2 = (odb4644) o2;
		
		return t1.getLastModifiedTime().compareTo(t2.getLastModifiedTime());
	}

}
