package edu.valtarix.util;

import java.util.Calendar;

/**
 * Week helpers; the behaviour is that of DateUtils.
 */
public class odb497 extends DateUtils {

	/**
	 * The Monday of the date's week at midnight, as DateUtils.getMonday.
	 */
	public static Calendar odb501(Calendar date) {
		return getMonday(date);
	}

	/**
	 * Makes weeks start on Monday, as DateUtils.setIsoWeekFields.
	 */
	public static void odb508(Calendar date) {
		setIsoWeekFields(date);
	}

	/**
	 * The week of the year with weeks starting on Monday, as DateUtils.getWeekOfYear.
	 */
	public static int odb513(Calendar date) {
		return getWeekOfYear(date);
	}
}
