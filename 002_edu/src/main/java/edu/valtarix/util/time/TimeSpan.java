/*
 * Adds a span to a Date by first adding the millisecond part, then shifting the year and month
 * through Date's setters. multiply and add build new spans and leave this one as it was. The
 * constants are derived from SECOND in declaration order, so MINUTE is 60000 ms and WEEK is
 * 604800000 ms.
 */
package edu.valtarix.util.time;

import java.util.Date;

/**
 * A span of years, months and milliseconds that can be added to a date.
 */
public class TimeSpan {
	public static final TimeSpan SECOND = new TimeSpan(1000L);
	public static final TimeSpan MINUTE = SECOND.multiply(60);
	public static final TimeSpan HOUR = MINUTE.multiply(60);
	public static final TimeSpan DAY = HOUR.multiply(24);
	public static final TimeSpan WEEK = DAY.multiply(7);
	
	int years = 0, months = 0;
	long millis = 0;
	public TimeSpan(){}
	public TimeSpan(long millis){
		this.millis = millis;
	}
	public int getMonths()
	{
		return months;
	}
	public void setMonths(int months)
	{
		this.months = months;
	}
	public long getMillis()
	{
		return millis;
	}
	public void setMillis(long millis)
	{
		this.millis = millis;
	}
	public int getYears()
	{
		return years;
	}
	public void setYears(int years)
	{
		this.years = years;
	}
	public Date addTo(Date date){
		// Date's setters normalize their input. A month past December rolls into the next year,
		// and a day beyond the new month's length rolls on, so January 31 plus one month lands in
		// early March.
		Date result = new Date(date.getTime() + this.millis);
		if(years != 0)
			result.setYear(result.getYear() + this.years);
		if(months != 0)
			result.setMonth(result.getMonth() + this.months);
		return result;
	}
	public TimeSpan multiply(int m){
		TimeSpan  span = new TimeSpan();
		span.setYears(m * this.years);
		span.setMonths(m * this.months);
		// millis is a long, so this product is computed in long arithmetic.
		span.setMillis(m * this.millis);
		return span;
	}
	public TimeSpan add(TimeSpan other){
		TimeSpan span = new TimeSpan();
		span.setYears(this.years + other.getYears());
		span.setMonths(this.months + other.getMonths());
		span.setMillis(this.millis + other.getMillis());
		return span;
	}
}
