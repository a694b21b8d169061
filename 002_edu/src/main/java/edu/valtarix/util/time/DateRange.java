/*
 * Contract for a span of time with begin and end dates, with tests for membership, intersection
 * and ordering against dates and other spans.
 */
package edu.valtarix.util.time;

import java.util.Date;

public interface DateRange{
	public Date getBeginTime();
	public Date getEndTime();
	public boolean contains(Date date);
	public boolean contains(DateRange range);
	//return null when no intersection
	public DateRange intersect(DateRange range);
	
	public boolean isBefore(Date date);
	public boolean isBefore(DateRange range);
	public boolean isAfter(Date date);
	public boolean isAfter(DateRange range);

}
