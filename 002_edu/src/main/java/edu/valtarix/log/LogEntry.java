/*
 * Read-only view of one log record: its creation time, value, action and detail.
 */
package edu.valtarix.log;

import java.util.Date;

public interface LogEntry {

	Date getCreateTime();

	Object getValue();

	String getAction();

	String getDetail();
	
}
