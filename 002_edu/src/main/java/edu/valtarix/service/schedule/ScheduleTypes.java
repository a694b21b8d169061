/*
 * Type codes returned by getType(); TimerScheduler.schedule switches on them.
 */
package edu.valtarix.service.schedule;

public interface ScheduleTypes {

	int TYPE_AT = 1;
	int TYPE_DELAY = 2;
	int TYPE_AT_PERIOD = 3;
	int TYPE_DELAY_PERIOD = 4;
	int TYPE_AT_FIXED_RATE = 5;
	int TYPE_DELAY_FIXED_RATE = 6;
	int TYPE_DAILY = 7;
}
