package edu.valtarix.log;

/**
 * The platform's log: the commons-logging calls, a log level, and writing at a numeric level.
 */
public interface Log extends org.apache.commons.logging.Log, Leveled {
	/**
	 * Writes the message when level is at least this log's level.
	 */
	public void write(int level,Object message);

	public void write(int level,Object message,Throwable t);
}
