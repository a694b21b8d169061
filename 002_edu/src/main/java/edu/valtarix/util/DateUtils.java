package edu.valtarix.util;

import edu.valtarix.global.Debug;

import java.util.Calendar;

public class DateUtils {

	// find the Monday of a date
	public static Calendar getMonday(Calendar date) {
		int dow = date.get(Calendar.DAY_OF_WEEK);
		int y = date.get(Calendar.YEAR);
		int m = date.get(Calendar.MONTH);
		int d = date.get(Calendar.DATE);
		Calendar monday = Calendar.getInstance();
		// Clearing first leaves the time of day at midnight.
		monday.clear();
		monday.set(y, m, d);
		// SUNDAY is 1 and MONDAY 2, so Saturday (7) moves back 5 days, while Sunday moves forward
		// 1 to the next day.
		monday.add(Calendar.DATE, Calendar.MONDAY - dow);

		Debug.check(monday.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY,
				"odb16 odb502 date is not odb503!!");

		return monday;
	}

	// weeks start on Monday; the first week of the year must have all 7 days
	public static void setIsoWeekFields(Calendar date) {
		date.setFirstDayOfWeek(Calendar.MONDAY);
		date.setMinimalDaysInFirstWeek(7);
	}

	// get week of year using the week fields above
	public static int getWeekOfYear(Calendar date) {
		// Works on a copy so the caller's week settings stay unchanged.
		date = (Calendar) date.clone();
		setIsoWeekFields(date);
		return date.get(Calendar.WEEK_OF_YEAR);
	}
}
