package edu.valtarix.log;

/**
 * Object with a log level. Levels run 1 trace to 6 fatal; a lower number is more verbose.
 */
public interface Leveled {
	public void setLogLevel(int level);
	public int getLogLevel();
	public boolean isTraceEnabled();
	public boolean isDebugEnabled();
	public boolean isInfoEnabled();
	public boolean isWarnEnabled();
	public boolean isErrorEnabled();
	public boolean isFatalEnabled();
}
