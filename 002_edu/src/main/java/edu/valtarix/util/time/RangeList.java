/*
 * Keeps DateRanges sorted by begin time and treats the whole list as one DateRange. add inserts
 * each range at its binary-search position, so the first item holds the earliest begin. contains
 * and intersect walk the list in order and stop at the first member that begins after the query,
 * since later members begin later still. getBeginTime, getEndTime and the isAfter/isBefore tests
 * read list items directly, so on an empty list they throw IndexOutOfBoundsException.
 */
package edu.valtarix.util.time;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RangeList implements DateRange
{
	/**
	 * A raw list of DateRange items, kept sorted by begin time when filled through add.
	 */
	List items = new ArrayList();
	
	
	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public int size()
	{
		return items.size();
	}

	public DateRange get(int i)
	{
		return (DateRange) items.get(i);
	}

	public Date getBeginTime()
	{
		DateRange range = (DateRange) items.get(0);
		return range.getBeginTime();
	}

	public Date getEndTime()
	{
		DateRange range = (DateRange) items.get(items.size() - 1);
		Date end = range.getEndTime();
		// Items are ordered by begin, not end, so an earlier range may end later. For example,
		// [1,10] followed by [3,5] gives an end of 10.
		for (int i = 0; i < items.size() - 1; i++)
		{
			Date e = ((DateRange) items.get(i)).getEndTime();
			if (e.compareTo(end) > 0)
				end = e;
		}
		return end;
	}

	public boolean contains(Date date)
	{
		if (isEmpty())
			return false;
		int n = items.size();
		for (int i = 0; i < n; i++)
		{
			DateRange range = (DateRange) items.get(i);
			if (range.isAfter(date))
				break;
			if (range.contains(date))
				return true;
		}
		return false;
	}

	public boolean contains(DateRange range)
	{
		if (isEmpty())
			return false;
		int n = items.size();
		for (int i = 0; i < n; i++)
		{
			DateRange r = (DateRange) items.get(i);
			if (r.isAfter(range))
				break;
			if (r.contains(range))
				return true;
		}
		return false;
	}

	public void add(DateRange range)
	{
		// With begins [1,5,9], adding 7 makes binarySearch return -3, giving index 2. An equal
		// begin is inserted at the index of the match that was found.
		int index = Collections.binarySearch(items, range,DateRangeComparator.INSTANCE);
		if (index < 0)
			index = -index -1;
		items.add(index, range);
	}

	/**
	 * Collects each non-null piece into a new RangeList, even when there is only one, and returns
	 * null when none overlap.
	 */
	public DateRange intersect(DateRange range)
	{
		RangeList list = new RangeList();
 
		int n = items.size();
		for (int i = 0; i < n; i++)
		{
			DateRange r = (DateRange) items.get(i);
			if (r.isAfter(range))
				break;

			DateRange s = r.intersect(range);
			if (s != null)
				list.add(s);
		}
		if (list.isEmpty())
			return null;
		else
			return list;
	}

	public boolean isAfter(Date date)
	{
		if (getBeginTime().compareTo(date) > 0)
			return true;
		else
			return false;
	}

	public boolean isAfter(DateRange range)
	{
		if (getBeginTime().compareTo(range.getEndTime()) > 0)
			return true;
		else
			return false;
	}

	public boolean isBefore(Date date)
	{
		if (getEndTime().compareTo(date) < 0)
			return true;
		else
			return false;
	}

	public boolean isBefore(DateRange range)
	{
		if (getEndTime().compareTo(range.getBeginTime()) < 0)
			return true;
		else
			return false;
	}

}
