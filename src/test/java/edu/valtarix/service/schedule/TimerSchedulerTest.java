package edu.valtarix.service.schedule;

import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TimerSchedulerTest {

	/**
	 * A daily schedule started three days back runs for each past day and today, and the
	 * scheduler's other tasks still run after it.
	 */
	@Test
	public void dailyScheduleRunsAgainAndOthersGoOn() throws Exception {
		TimerScheduler scheduler = new TimerScheduler();
		try {
			final AtomicInteger daily = new AtomicInteger();
			final CountDownLatch other = new CountDownLatch(1);
			Calendar at = Calendar.getInstance();
			at.add(Calendar.SECOND, 1);
			Date start = new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
			scheduler.schedule(new Runnable() {
				public void run() { daily.incrementAndGet(); }
			}, Schedules.daily(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), at.get(Calendar.SECOND), start));
			scheduler.schedule(new Runnable() {
				public void run() { other.countDown(); }
			}, Schedules.delay(1500));
			assertTrue("the other task did not run", other.await(5, TimeUnit.SECONDS));
			// three past days and today (three only when today's time falls past midnight)
			assertTrue("daily runs: " + daily.get(), daily.get() >= 3);
		} finally {
			scheduler.cancel();
		}
	}
}
