package edu.valtarix.set.list;

import java.util.Iterator;
import java.util.List;

/**
 * Routines for a List whose elements are Collections, seen as one set of their elements; each
 * one does what the ListUtils routine of the same meaning does.
 */
public final class odb5664
{
	/**
	 * True if any of the collections contains o; see ListUtils.containsInAny.
	 */
	public static boolean odb5665(List list, Object o)
	{
		return ListUtils.containsInAny(list, o);
	}

	/**
	 * True if every collection is empty; see ListUtils.allEmpty.
	 */
	public static boolean odb5666(List list)
	{
		return ListUtils.allEmpty(list);
	}

	/**
	 * One iterator per collection, in list order; see ListUtils.iteratorsOf.
	 */
	public static Iterator[] odb5667(List list)
	{
		return ListUtils.iteratorsOf(list);
	}

	/**
	 * Sum of the sizes of the collections; see ListUtils.totalSize.
	 */
	public static int odb5668(List list)
	{
		return ListUtils.totalSize(list);
	}
}
