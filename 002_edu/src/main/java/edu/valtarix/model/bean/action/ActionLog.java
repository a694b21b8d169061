/*
 * Sends action debug messages to one shared Commons Logging log named after this class, and
 * reports whether debug level is enabled.
 */
package edu.valtarix.model.bean.action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionLog {
	public static Log log=LogFactory.getLog(ActionLog.class);
	
	public static boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}
	public static void debug(Object msg) {
		log.debug(msg);
	}
	public static void debug(Object msg, Throwable t) {
		log.debug(msg, t);
	}
}
