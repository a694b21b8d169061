/*
 * Holds one value class per non-iterating schedule kind, plus factory methods that build them and
 * DailySchedule. Each class reports its ScheduleTypes code, which TimerScheduler switches on
 * before casting to the matching class to read its parameters. Constructors pass their range
 * conditions to Debug.check. A null start time means "now", and it is resolved only when an OrNow
 * getter is read.
 */
package edu.valtarix.service.schedule;

import edu.valtarix.global.Debug;

import java.util.Date;

public class Schedules {

	public static class AtTime implements ScheduleStrategy {

		/**
		 * A null time means run as soon as the task is scheduled.
		 */
		Date	time;

		public AtTime(Date time) {
			this.time = time;
		}

		@Override
		public int getType() {
			return ScheduleTypes.TYPE_AT;
		}

		public Date getTime() {
			return time;
		}

		/**
		 * The null case is resolved on each call, so it gives the instant of scheduling, not the
		 * instant of construction.
		 */
		public Date getTimeOrNow() {
			return time != null ? time : new Date();
		}
	}

	public static class Delay implements ScheduleStrategy {

		/**
		 * TimerScheduler passes this to Timer.schedule as a delay in milliseconds.
		 */
		long	delay;

		public Delay(long delay) {
			Debug.check(delay > 0);
			this.delay = delay;
		}

		@Override
		public int getType() {
			return ScheduleTypes.TYPE_DELAY;
		}

		public long getDelay() {
			return delay;
		}
	}

	public static class AtPeriod implements ScheduleStrategy {

		Date	startTime;
		/**
		 * Timer.schedule uses this period with fixed delay, so each run is timed from the previous
		 * actual run and late runs push the later ones back.
		 */
		long	period;

		public AtPeriod(Date startTime, long period) {
			Debug.check(period > 0);
			this.startTime = startTime;
			this.period = period;
		}

		@Override
		public int getType() {
			return ScheduleTypes.TYPE_AT_PERIOD;
		}

		public Date getStartTime() {
			return startTime;
		}

		public long getPeriod() {
			return period;
		}

		public Date getStartTimeOrNow() {
			return startTime != null ? startTime : new Date();
		}
	}

	public static class DelayPeriod implements ScheduleStrategy {

		long	initialDelay;
		long	period;

		public DelayPeriod(long initialDelay, long period) {
			// Zero is allowed and means the first run is immediate.
			Debug.check(initialDelay >= 0);
			Debug.check(period > 0);
			this.initialDelay = initialDelay;
			this.period = period;
		}

		@Override
		public int getType() {
			return ScheduleTypes.TYPE_DELAY_PERIOD;
		}

		public long getInitialDelay() {
			return initialDelay;
		}

		public long getPeriod() {
			return period;
		}
	}

	public static class AtFixedRate implements ScheduleStrategy {

		Date	startTime;
		/**
		 * Timer.scheduleAtFixedRate uses this period, so runs keep to the start time plus
		 * multiples of the period and late runs are caught up.
		 */
		long	period;

		public AtFixedRate(Date startTime, long period) {
			Debug.check(period > 0);
			this.startTime = startTime;
			this.period = period;
		}

		@Override
		public int getType() {
			return ScheduleTypes.TYPE_AT_FIXED_RATE;
		}

		public Date getStartTime() {
			return startTime;
		}

		public long getPeriod() {
			return period;
		}

		public Date getStartTimeOrNow() {
			return startTime != null ? startTime : new Date();
		}
	}

	public static class DelayFixedRate implements ScheduleStrategy {

		long	initialDelay;
		long	period;

		public DelayFixedRate(long initialDelay, long period) {
			Debug.check(period > 0);
			this.initialDelay = initialDelay;
			this.period = period;
		}

		@Override
		public int getType() {
			return ScheduleTypes.TYPE_DELAY_FIXED_RATE;
		}

		public long getInitialDelay() {
			return initialDelay;
		}

		public long getPeriod() {
			return period;
		}
	}

	public static ScheduleStrategy at(Date time) {
		return new AtTime(time);
	}

	public static ScheduleStrategy delay(long delay) {
		return new Delay(delay);
	}

	/**
	 * Overload resolution picks the type: a Date first gives AtPeriod, and a long first gives
	 * DelayPeriod.
	 */
	public static ScheduleStrategy schedule(Date startTime, long period) {
		return new AtPeriod(startTime, period);
	}

	public static ScheduleStrategy schedule(long delay, long period) {
		return new DelayPeriod(delay, period);
	}

	public static ScheduleStrategy scheduleAtFixedRate(Date startTime, long period) {
		return new AtFixedRate(startTime, period);
	}

	public static ScheduleStrategy scheduleAtFixedRate(long delay, long period) {
		return new DelayFixedRate(delay, period);
	}

	/**
	 * Takes the current time as the reference for finding the first run.
	 */
	public static ScheduleStrategy daily(int hour, int minute, int second) {

		return new DailySchedule(hour, minute, second);
	}

	public static ScheduleStrategy daily(int hour, int minute, int second, Date date) {

		return new DailySchedule(hour, minute, second, date);
	}
}
