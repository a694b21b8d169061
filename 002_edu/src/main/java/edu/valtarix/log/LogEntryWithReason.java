/*
 * Log record that also carries a reason string.
 */
package edu.valtarix.log;

public interface LogEntryWithReason extends LogEntry{
	String getReason();
}
