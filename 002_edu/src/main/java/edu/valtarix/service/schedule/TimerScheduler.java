/*
 * Runs tasks on a single java.util.Timer thread and maps each strategy type to the matching Timer
 * call. For one-shot and periodic types, the Runnable is wrapped as a TimerTask and handed
 * straight to Timer. Iterating strategies instead get a new one-shot IteratingTask for each run:
 * it runs the task, asks the iterator for the next time and schedules a new wrapper. All tasks
 * share the Timer thread, so a slow task delays the others, and cancel() stops the timer together
 * with every pending task.
 */
package edu.valtarix.service.schedule;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler implements Scheduler, ScheduleTypes {

	/**
	 * Chains one-shot runs by taking each next time from the iterator.
	 */
	static class IteratingTask extends TimerTask {

		TimerTask			task;
		ScheduleIterator	iterator;
		final TimerScheduler	outer;

		public IteratingTask(TimerScheduler scheduler, TimerTask task, ScheduleIterator iterator) {
			this.outer = scheduler;
			this.task = task;
			this.iterator = iterator;
		}

		@Override
		public void run() {
			// The next time is taken only after the run. If the task throws, no rescheduling
			// happens.
			task.run();

			// java.util.Timer takes a task once only, so the next run goes in a new task.
			outer.reschedule(new IteratingTask(outer, task, iterator), iterator);
		}

		/**
		 * This cancels the wrapped task and this task, and reports whether this task's next run was
		 * prevented.
		 */
		@Override
		public boolean cancel() {
			// The wrapped task is cancelled first, so a delegate that implements ICancelable is
			// told to cancel even if this wrapper had already run.
			task.cancel();
			return super.cancel();
		}

	}

	/**
	 * new Timer() starts a non-daemon thread, which keeps the JVM running until cancel() is
	 * called.
	 */
	protected final Timer	timer	= new Timer();

	public void cancel() {
		timer.cancel();
	}

	@Override
	public void schedule(Runnable task, ScheduleStrategy strategy) {
		switch (strategy.getType()) {
			case TYPE_AT:
				Schedules.AtTime at = (Schedules.AtTime) strategy;
				timer.schedule(asTimerTask(task), at.getTimeOrNow());
				break;
			case TYPE_DELAY:
				Schedules.Delay delay = (Schedules.Delay) strategy;
				timer.schedule(asTimerTask(task), delay.getDelay());
				break;
			case TYPE_AT_PERIOD:
				Schedules.AtPeriod ap = (Schedules.AtPeriod) strategy;
				timer.schedule(asTimerTask(task), ap.getStartTimeOrNow(), ap.getPeriod());
				break;
			case TYPE_DELAY_PERIOD:
				Schedules.DelayPeriod dp = (Schedules.DelayPeriod) strategy;
				timer.schedule(asTimerTask(task), dp.getInitialDelay(), dp.getPeriod());
				break;
			case TYPE_AT_FIXED_RATE:
				Schedules.AtFixedRate af = (Schedules.AtFixedRate) strategy;
				timer.scheduleAtFixedRate(asTimerTask(task), af.getStartTimeOrNow(), af.getPeriod());
				break;
			case TYPE_DELAY_FIXED_RATE:
				Schedules.DelayFixedRate df = (Schedules.DelayFixedRate) strategy;
				timer.scheduleAtFixedRate(asTimerTask(task), df.getInitialDelay(), df.getPeriod());
				break;
			case TYPE_DAILY:
				// Any strategy that reports TYPE_DAILY must implement ScheduleIterator, or this
				// cast fails. WeeklySchedule relies on this path.
				ScheduleIterator si = (ScheduleIterator) strategy;
				TimerTask t = createIteratingTask(task, si);
				// This first call takes the first time from next(). Later calls come from
				// IteratingTask.run.
				reschedule(t, si);
				break;
			default:
				throw Exceptions.code("service.CAN_err_unknown_schedule_strategy").param(strategy);
		}
	}

	protected TimerTask asTimerTask(Runnable task) {
		return TimerTaskAdapter.asTimerTask(task);
	}

	protected TimerTask createIteratingTask(Runnable r, ScheduleIterator iterator) {
		return new IteratingTask(this, TimerTaskAdapter.asTimerTask(r), iterator);
	}

	/**
	 * A null from next() ends the chain by cancelling the task, and on an IteratingTask that also
	 * cancels the wrapped task.
	 */
	protected void reschedule(TimerTask task, ScheduleIterator iterator) {
		Date time = iterator.next();
		if (time == null) {
			task.cancel();
		}else
			timer.schedule(task, time);
	}

}
