/*
 * Yields run times at a fixed time of day on chosen weekdays, given as Calendar.DAY_OF_WEEK
 * numbers. The constructor places the calendar one day before the first candidate. Each next()
 * then steps forward a day at a time until the weekday is found in the sorted days.
 */
package edu.valtarix.service.schedule;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class WeeklySchedule implements ScheduleIterator {
	final int	hour;
	final int	minute;
	final int	second;

	private final int[]	days;
	private final Calendar	calendar = Calendar.getInstance();

	public WeeklySchedule(int hour, int minute, int second, int[] days) {
		this(hour, minute, second, days, new Date());
	}

	public WeeklySchedule(int hour, int minute, int second, int[] days, Date date) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		// The array is copied and sorted because binarySearch needs sorted input, and the copy
		// keeps the caller's array unchanged. For next() to return, days must hold at least one
		// value from 1 to 7.
		this.days = days.clone();
		Arrays.sort(this.days);

		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, 0);
		// step back one day so that the first next() yields the first upcoming time
		if (!calendar.getTime().before(date))
			calendar.add(Calendar.DAY_OF_MONTH, -1);
	}

	@Override
	public int getType() {
		// Reports TYPE_DAILY so that TimerScheduler drives it through the iterator path.
		return ScheduleTypes.TYPE_DAILY;
	}

	@Override
	public Date next() {
		// Example with days {2} (Monday) and a 09:00 schedule, starting from a Wednesday at 10:00.
		// The calendar stays at Wednesday 09:00, and next() then steps through Thursday to Sunday
		// before stopping on Monday at 09:00.
		do {
			this.calendar.add(Calendar.DAY_OF_MONTH, 1);
		} while (Arrays.binarySearch(days, this.calendar.get(Calendar.DAY_OF_WEEK)) < 0);

		return this.calendar.getTime();
	}

}
