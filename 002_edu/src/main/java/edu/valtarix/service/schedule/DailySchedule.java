/*
 * Builds a sequence of run times at one fixed time of day, one day apart. The calendar holds the
 * position between calls, so each next() moves it forward.
 */
package edu.valtarix.service.schedule;

import java.util.Calendar;
import java.util.Date;

public class DailySchedule implements ScheduleIterator {

	final int hour;
	final int minute;
	final int second;
	final Calendar calendar = Calendar.getInstance();

	public DailySchedule(int hour, int minute, int second) {
		this(hour, minute, second, new Date());
	}

	public DailySchedule(int hour, int minute, int second, Date date) {
		this.hour = hour;
		this.minute = minute;
		this.second = second;

		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, 0);

		// step back one day so that the first next() yields the first upcoming time
		if (!calendar.getTime().before(date)) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
		}
	}

	@Override
	public int getType() {
		return ScheduleTypes.TYPE_DAILY;
	}

	@Override
	public Date next() {
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar.getTime();
	}

}
