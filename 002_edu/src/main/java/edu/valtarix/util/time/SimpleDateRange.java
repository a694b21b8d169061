/*
 * Holds a begin and end Date and answers the DateRange questions with closed bounds, so both
 * endpoints count as inside. Every test compares the stored Dates directly, so a null field or
 * argument fails with NullPointerException.
 */
package edu.valtarix.util.time;

import java.util.Date;

public class SimpleDateRange implements DateRange
{
	Date beginTime;
	Date endTime;

	public SimpleDateRange(Date beginTime, Date endTime)
	{
		super();
		this.beginTime = beginTime;
		this.endTime = endTime;
	}
	
	public Date getBeginTime()
	{
		return beginTime;
	}
	public void setBeginTime(Date beginTime)
	{
		this.beginTime = beginTime;
	}
	public Date getEndTime()
	{
		return endTime;
	}
	public void setEndTime(Date endTime)
	{
		this.endTime = endTime;
	}



	public boolean contains(Date date)
	{
		if(beginTime.compareTo(date) > 0)
			return false;
		if(endTime.compareTo(date) < 0)
			return false;
		return true;
	}

	/**
	 * True when either begin lies inside the other range, which holds whenever the two overlap;
	 * for example, [1,5] and [4,9] give true.
	 */
	public boolean contains(DateRange range)
	{
		if(contains(range.getBeginTime()) || range.contains(getBeginTime()))
			return true;
		else
			return false;
	}

	/**
	 * Returns null when one range ends before the other begins. Otherwise it keeps the later begin
	 * and the earlier end, so [1,5] with [4,9] gives [4,5], and the touching ranges [1,5] and
	 * [5,9] give [5,5].
	 */
	public DateRange intersect(DateRange range)
	{
		if(this.beginTime.compareTo(range.getEndTime())>0)
			return null;
		if(endTime.compareTo(range.getBeginTime()) <0)
			return null;
		Date newBegin = beginTime.compareTo(range.getBeginTime())>=0 ? beginTime:range.getBeginTime();
		Date newEnd = endTime.compareTo(range.getEndTime())<=0 ? endTime:range.getEndTime();
		return new SimpleDateRange(newBegin, newEnd);
	}

	public boolean isAfter(Date date)
	{
		if(this.beginTime.compareTo(date) > 0)
			return true;
		else
			return false;
	}

	public boolean isAfter(DateRange range)
	{
		if(this.beginTime.compareTo(range.getEndTime())>0)
			return true;
		else
			return false;
	}

	public boolean isBefore(Date date)
	{
		if(endTime.compareTo(date)<0)
			return true;
		else
			return false;
	}

	public boolean isBefore(DateRange range)
	{
		if(endTime.compareTo(range.getBeginTime())<0)
			return true;
		else
			return false;
	}
}
