/*
 * Extends GregorianCalendar with fluent helpers. Getters read single fields. The move* methods add
 * years, months, weeks or days. The to* methods jump to day, week, month or year boundaries, and
 * each returns this for chaining. getDayCalendar, getMaxDayOfMonth, getMaxDayOfYear and the range
 * getters work on a clone and leave this calendar as it was, while the move* and to* methods
 * change it in place. The range getters build SimpleDateRange values whose end lies one
 * millisecond before the next period. toString and fromString convert to and from a yyyy-MM-dd
 * HH:mm:ss.S layout.
 */
package edu.valtarix.util.time;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class EasyCalendar extends GregorianCalendar{
	private static final long serialVersionUID = 8527354792826871009L;
	
	public EasyCalendar(){
	}
	public EasyCalendar(int year, int month, int day){
		super(year, month, day);
	}
	public EasyCalendar(int year, int month, int day, int hour, int minute){
		super(year, month, day, hour, minute);
	}
	public EasyCalendar(int year, int month, int day, int hour, int minute, int second){
		super(year, month, day, hour, minute, second);
	}
	public EasyCalendar(Locale aLocale){
		super(aLocale);
	}
	public EasyCalendar(TimeZone zone){
		super(zone);
	}
	public EasyCalendar(TimeZone zone, Locale aLocale){
		super(zone, aLocale);
	}
	/**
	 * Copies the time zone, the instant and the week-numbering settings of the other calendar;
	 * copy() relies on this.
	 */
	public EasyCalendar(GregorianCalendar other){
		super(other.getTimeZone());
		this.setTimeInMillis(other.getTimeInMillis());
		this.setFirstDayOfWeek(other.getFirstDayOfWeek());
		this.setMinimalDaysInFirstWeek(other.getMinimalDaysInFirstWeek());
	}
	public EasyCalendar(Date date){
		this.setTime(date);
	}
	
	public EasyCalendar copy(){
		return new EasyCalendar(this);
	}
	
	public EasyCalendar mondayFirst(){
		this.setFirstDayOfWeek(Calendar.MONDAY);
		return this;
	}
	public EasyCalendar sundayFirst(){
		this.setFirstDayOfWeek(Calendar.SUNDAY);
		return this;
	}
	public EasyCalendar ignoreFirstWeek(){
		// With six minimal days, a week is week 1 only if at least six of its days fall in the new
		// year.
		this.setMinimalDaysInFirstWeek(7-1);
		return this;
	}
	
	public int getYear(){
		return this.get(Calendar.YEAR);
	}
	public int getMonth(){
		return this.get(Calendar.MONTH);
	}
	public int getDayOfWeek(){
		return this.get(Calendar.DAY_OF_WEEK);
	}
	public int getDayOfMonth(){
		return this.get(Calendar.DATE);
	}
	public int getDayOfYear(){
		return this.get(Calendar.DAY_OF_YEAR);
	}
	public int getHours(){
		return this.get(Calendar.HOUR_OF_DAY);
	}
	public int getMinutes(){
		return this.get(Calendar.MINUTE);
	}
	public int getSeconds(){
		return this.get(Calendar.SECOND);
	}
	public int getMilliseconds(){
		return this.get(Calendar.MILLISECOND);
	}
	public Calendar getDayCalendar(){
		// super.clone() gives a separate calendar, so clearing the time here leaves this
		// instance's instant unchanged.
		Calendar dayCal = (Calendar) super.clone();
		dayCal.set(Calendar.HOUR_OF_DAY, 0);
		dayCal.set(Calendar.MINUTE, 0);
		dayCal.set(Calendar.SECOND, 0);
		dayCal.set(Calendar.MILLISECOND, 0);
		// forces the calendar fields to be recomputed
		dayCal.get(Calendar.YEAR);
		return dayCal;
	}
	public int getMaxDayOfMonth(){
		Calendar dayCal = (Calendar) super.clone();
		// Moving to day 1 first is needed because add(MONTH) pins the day. For example, Jan 31
		// plus one month is Feb 29, and minus a day would give Feb 28. From Feb 1 2004, the steps
		// give Mar 1, then Feb 29, so the result is 29.
		dayCal.set(Calendar.DATE, 1);
		dayCal.add(Calendar.MONTH, 1);
		dayCal.add(Calendar.DATE, -1);
		return dayCal.get(Calendar.DATE);
	}
	public int getMaxDayOfYear(){
		Calendar dayCal = (Calendar) super.clone();
		// January 1, then forward a year, then back a day lands on December 31, whose day of year
		// is 365 or 366.
		dayCal.set(Calendar.MONTH, 0);
		dayCal.set(Calendar.DATE, 1);
		dayCal.add(Calendar.YEAR, 1);
		dayCal.add(Calendar.DATE, -1);
		return dayCal.get(Calendar.DAY_OF_YEAR);
	}
	/**
	 * For any instant in 2004 the range runs from 2004-01-01 00:00:00.000 to 2004-12-31
	 * 23:59:59.999. Both ends are inclusive, matching SimpleDateRange.contains.
	 */
	public DateRange getYearRange(){
		Calendar dayCal = getDayCalendar();
		dayCal.set(Calendar.MONTH, 0);
		dayCal.set(Calendar.DAY_OF_MONTH, 1);
		Date begin = dayCal.getTime();
		
		dayCal.add(Calendar.YEAR, 1);
		dayCal.add(Calendar.MILLISECOND, -1);
		Date end = dayCal.getTime();
		return new SimpleDateRange(begin, end);
	}
	/**
	 * Works like getYearRange for the month. Any day of February 2004 gives Feb 1 00:00:00.000 to
	 * Feb 29 23:59:59.999.
	 */
	public DateRange getMonthRange(){
		Calendar dayCal = getDayCalendar();
		dayCal.set(Calendar.DAY_OF_MONTH, 1);
		Date begin = dayCal.getTime();
		
		dayCal.add(Calendar.MONTH, 1);
		dayCal.add(Calendar.MILLISECOND, -1);
		Date end = dayCal.getTime();
		return new SimpleDateRange(begin, end);
	}
	/**
	 * add pins the day when needed, so Feb 29 2004 plus one year is Feb 28 2005. complete()
	 * computes all fields before the calendar is returned.
	 */
	public EasyCalendar moveYear(int years){
		this.add(Calendar.YEAR, years);
		this.complete();
		return this;
	}
	public EasyCalendar moveMonth(int months){
		this.add(Calendar.MONTH, months);
		this.complete();
		return this;
	}
	public EasyCalendar moveWeek(int weeks){
		// Moves by whole weeks, so the weekday and time of day stay the same.
		this.add(Calendar.WEEK_OF_YEAR, weeks);
		this.complete();
		return this;
	}
	public EasyCalendar moveDay(int days){
		this.add(Calendar.DAY_OF_MONTH, days);
		this.complete();
		return this;
	}
	/**
	 * set only records the field, and complete() resolves it at once. Under the default lenient
	 * mode, values out of range roll over; for example, toDayOfMonth(32) in January gives February
	 * 1.
	 */
	public EasyCalendar toYear(int year){
		this.set(Calendar.YEAR, year);
		this.complete();
		return this;
	}
	public EasyCalendar toMonth(int month){
		this.set(Calendar.MONTH, month);
		this.complete();
		return this;
	}
	public EasyCalendar toDayOfYear(int value){
		this.set(Calendar.DAY_OF_YEAR, value);
		this.complete();
		return this;
	}
	public EasyCalendar toDayOfMonth(int value){
		this.set(Calendar.DAY_OF_MONTH, value);
		this.complete();
		return this;
	}
	/**
	 * Expects a Calendar.SUNDAY..SATURDAY value and stays within the current week as bounded by
	 * getFirstDayOfWeek. On a Sunday, toDayOfWeek(MONDAY) goes back six days after mondayFirst but
	 * forward one day after sundayFirst.
	 */
	public EasyCalendar toDayOfWeek(int value){
		this.set(Calendar.DAY_OF_WEEK, value);
		this.complete();
		return this;
	}
	/**
	 * complete() runs first so the date is resolved before the time fields are cleared. The date
	 * part stays the same.
	 */
	public EasyCalendar toStartOfDay(){
		this.complete();
		this.set(Calendar.HOUR_OF_DAY, 0);
		this.set(Calendar.MINUTE, 0);
		this.set(Calendar.SECOND, 0);
		this.set(Calendar.MILLISECOND, 0);
		return this;
	}
	public EasyCalendar toMidOfDay(){
		this.complete();
		this.set(Calendar.HOUR_OF_DAY, 12);
		this.set(Calendar.MINUTE, 0);
		this.set(Calendar.SECOND, 0);
		this.set(Calendar.MILLISECOND, 0);
		return this;
	}
	
	/**
	 * Midnight, plus one day, minus one millisecond gives 23:59:59.999 of the same date.
	 */
	public EasyCalendar toEndOfDay(){
		this.complete();
		this.set(Calendar.HOUR_OF_DAY, 0);
		this.set(Calendar.MINUTE, 0);
		this.set(Calendar.SECOND, 0);
		this.set(Calendar.MILLISECOND, 0);
		this.add(Calendar.DATE, 1);
		this.add(Calendar.MILLISECOND, -1);
		return this;
	}
	public EasyCalendar toFirstDayOfWeek(){
		this.complete();
		this.set(Calendar.DAY_OF_WEEK, this.getFirstDayOfWeek());
		return this;
	}
	public EasyCalendar toLastDayOfWeek(){
		int offset = 1;
		this.complete();
		// Picks the weekday just before the first day, wrapping 0 to 7. Monday (2) first gives 8 %
		// 7 = 1, Sunday. Sunday (1) first gives 7 % 7 = 0, which becomes 7, Saturday.
		offset = (7 + this.getFirstDayOfWeek() - 1)%7;
		if(offset == 0) offset = 7;
		this.set(Calendar.DAY_OF_WEEK, offset);
		return this;
	}
	public EasyCalendar toFirstDayOfMonth(){
		this.complete();
		this.set(Calendar.DAY_OF_MONTH, 1);
		return this;
	}
	public EasyCalendar toLastDayOfMonth(){
		// Day 1 comes before adding the month for the same reason as in getMaxDayOfMonth.
		this.complete();
		this.set(Calendar.DATE, 1);
		this.add(Calendar.MONTH, 1);
		this.add(Calendar.DATE, -1);
		return this;
	}
	public EasyCalendar toFirstDayOfYear(){
		this.complete();
		this.set(Calendar.DAY_OF_YEAR, 1);
		return this;
	}
	public EasyCalendar toLastDayOfYear(){
		this.complete();
		// January 1, plus a year, minus a day gives December 31 of the current year.
		this.set(Calendar.DAY_OF_YEAR, 1);
		this.add(Calendar.YEAR, 1);
		this.add(Calendar.DAY_OF_YEAR, -1);
		return this;
	}
	
	public EasyCalendar toNextDay(){
		this.complete();
		this.add(Calendar.DATE, 1);
		return this;
	}
	public EasyCalendar toPrevDay(){
		this.complete();
		this.add(Calendar.DATE, -1);
		return this;
	}
	public EasyCalendar toNextMonth(){
		this.complete();
		this.add(Calendar.MONTH, 1);
		return this;
	}
	public EasyCalendar toPrevMonth(){
		this.complete();
		this.add(Calendar.MONTH, -1);
		return this;
	}
	public EasyCalendar toNextYear(){
		this.complete();
		this.add(Calendar.YEAR, 1);
		return this;
	}
	public EasyCalendar toPrevYear(){
		this.complete();
		this.add(Calendar.YEAR, -1);
		return this;
	}
	/**
	 * Prints month + 1 because Calendar months start at 0. An instant exactly at midnight prints
	 * only the date, and milliseconds appear only when non-zero, e.g. 2004-12-29 20:52:54.460.
	 */
	public String toString(){
		int year, month, day;
		int hours, minutes, seconds;
		int ms;
		year = this.get(Calendar.YEAR);
			month = this.get(Calendar.MONTH);
			day = this.get(Calendar.DATE);
			
			hours = this.get(Calendar.HOUR_OF_DAY);
			minutes = this.get(Calendar.MINUTE);
			seconds = this.get(Calendar.SECOND);
			
			ms = this.get(Calendar.MILLISECOND);
		
		StringBuffer sb = new StringBuffer(30);
		sb.append(padNumber(year, 4)).append('-').append(padTwoDigits(month + 1))
				.append('-').append(padTwoDigits(day));
		if ((hours == 0) && (minutes == 0) && (seconds == 0) && (ms == 0)) {
			return sb.toString();
		}
		
		sb.append(' ').append(padTwoDigits(hours)).append(':').append(
				padTwoDigits(minutes)).append(':').append(padTwoDigits(seconds));
		
		if (ms != 0) {
			sb.append('.').append(padMilliseconds(ms, 3));
		}
		
		return sb.toString();
	}
	/**
	 * Fixed positions of "yyyy-MM-dd HH:mm:ss.S": separators are never checked, and fields past
	 * the string's end default to 0 (the day to 1). Shorter than 4 characters or null gives null; a non-digit
	 * field throws NumberFormatException.
	 */
	public static EasyCalendar fromString(String str){
		if((str ==null) || (str.length() < 4))
			return null;
		int length = str.length();
		int y, M, d;
		int h, m, s;
		int ms;
		
		y = Integer.parseInt(str.substring(0, 4));
		// The text "12" becomes 11, because Calendar months are zero-based.
		M = length < 7 ? 0: Integer.parseInt(str.substring(5,7))-1;
		d = length < 10 ?1:Integer.parseInt(str.substring(8,10));
		h = length < 13? 0 :Integer.parseInt(str.substring(11,13));
		m = length < 16? 0 :Integer.parseInt(str.substring(14,16));
		s = length < 19? 0 :Integer.parseInt(str.substring(17,19));
		// Takes the whole rest of the string, so ".46" gives 46 milliseconds.
		ms = length < 21? 0 :Integer.parseInt(str.substring(20));
		
		// Uses the default time zone and locale.
		EasyCalendar result = new EasyCalendar(y,M,d,h,m,s);
		result.set(Calendar.MILLISECOND, ms);
		return result;
	}
	/**
	 * The loop bound is re-evaluated as result grows. With width 2, 5 becomes "05" and 12 stays
	 * "12".
	 */
	private static String padNumber(int value, int width){
		String result = "" + value;
		for(int i=0; i< width - result.length(); i++)
			result = "0" + result;
		return result;
	}
	private static String padTwoDigits(int value){
		return padNumber(value, 2);
	}
	/**
	 * Pads with zeros on the right instead of the left, so 46 becomes "460".
	 */
	private static String padMilliseconds(int value, int width){
		String result = "" + value;
		for(int i=0; i< width - result.length(); i++)
			result += "0";
		return result;
	}
	
	/**
	 * Parses a sample, prints it, moves ten days ahead into 2005-01-08 and prints again, then
	 * prints the current date for comparison.
	 */
	public static void main(String[] args) {
		EasyCalendar cal = EasyCalendar.fromString("2004-12-29 20:52:54.46");
		System.out.println(cal);
		cal.moveDay(10);
		System.out.println(cal);
		System.out.println(new Date());
	}

}
