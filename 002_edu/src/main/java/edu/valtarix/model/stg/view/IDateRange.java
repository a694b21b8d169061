/*
 * Exposes a start date, an end date and a settable fixed flag.
 */
package edu.valtarix.model.stg.view;

import java.util.Date;

public interface IDateRange{
	
	Date getStartDate();
	Date getEndDate();
	boolean isFixed();
	void setFixed(boolean state);
	
}
