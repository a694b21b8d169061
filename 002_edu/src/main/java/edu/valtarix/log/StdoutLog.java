/*
 * Log that prints each message to standard output as THU_LOG[timestamp]::message; the throwable
 * form then prints the stack trace to standard error.
 */
package edu.valtarix.log;

import java.sql.Timestamp;

class StdoutLog extends AbstractLog{

	protected void output(Object message) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("THU_LOG[").append(new Timestamp(System.currentTimeMillis())).append("]::").append(
				message);
		String s = buffer.toString();
		System.out.println(s);
	}

	protected void output(Object message, Throwable t) {
		output(message);
		t.printStackTrace();
	}
	

}
