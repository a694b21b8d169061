/*
 * Tags a schedule with an int type that schedulers switch on.
 */
package edu.valtarix.service.schedule;

public interface ScheduleStrategy {

	int getType();
}
