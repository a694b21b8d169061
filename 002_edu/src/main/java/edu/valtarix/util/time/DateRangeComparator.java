/*
 * Orders DateRanges by begin time, and can also compare them with bare Dates. A range's end never
 * affects the order.
 */
package edu.valtarix.util.time;

import java.util.Comparator;
import java.util.Date;

public class DateRangeComparator implements Comparator
{

	public static DateRangeComparator INSTANCE = new DateRangeComparator();
	
	public int compare(Object o1, Object o2)
	{
		Date begin = (o1 instanceof DateRange)?((DateRange)o1).getBeginTime():(Date)o1;
		// The second argument also uses getBeginTime, so both sides are compared on their start.
		Date end = (o2 instanceof DateRange)?((DateRange)o2).getBeginTime():(Date)o2;
		return begin.compareTo(end);
	}

}
