/*
 * Log whose two output forms pass the message and throwable to Debug.log.
 */
package edu.valtarix.log;

import edu.valtarix.global.Debug;

class DefaultLog extends AbstractLog{

	protected void output(Object message) {
		Debug.log(message);
	}

	protected void output(Object message, Throwable t) {
		Debug.log(message,t);
	}
	

}
