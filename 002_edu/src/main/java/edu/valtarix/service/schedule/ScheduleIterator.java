/*
 * A strategy that yields run times one by one through next().
 */
package edu.valtarix.service.schedule;

import java.util.Date;

public interface ScheduleIterator extends ScheduleStrategy {

	Date next();

}
