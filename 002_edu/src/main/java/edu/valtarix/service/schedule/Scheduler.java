/*
 * Runs a Runnable at the times a given strategy describes.
 */
package edu.valtarix.service.schedule;

public interface Scheduler {

	void schedule(Runnable task, ScheduleStrategy strategy);
}
