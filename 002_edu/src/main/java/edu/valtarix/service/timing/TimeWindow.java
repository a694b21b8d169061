/*
 * Describes a time span by its start and end dates.
 */
package edu.valtarix.service.timing;

import java.util.Date;

public interface TimeWindow {

    public Date getStart();

    public Date getEnd();
}
