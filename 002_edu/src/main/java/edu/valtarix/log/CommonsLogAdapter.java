package edu.valtarix.log;

import edu.valtarix.global.Debug;

/**
 * Presents a commons-logging log as a Log. The commons configuration decides which levels are
 * on; a level set through setLogLevel drops the messages below it as well.
 */
public class CommonsLogAdapter implements Log {
	org.apache.commons.logging.Log log;

	/**
	 * Level set through setLogLevel; 0 while none is set.
	 */
	int level;

	public CommonsLogAdapter(org.apache.commons.logging.Log log){
		Debug.check(log);
		this.log = log;
	}

	/**
	 * The level set through setLogLevel; while none is set, the most verbose level that the
	 * wrapped log enables, or 7 when it enables none.
	 */
	public int getLogLevel(){
		if(level > 0)
			return level;
		if(log.isTraceEnabled())
			return 1;
		if(log.isDebugEnabled())
			return 2;
		if(log.isInfoEnabled())
			return 3;
		if(log.isWarnEnabled())
			return 4;
		if(log.isErrorEnabled())
			return 5;
		if(log.isFatalEnabled())
			return 6;
		return 7;
	}

	/**
	 * Messages below this level are dropped; the commons configuration still drops what it
	 * disables.
	 */
	public void setLogLevel(int level){
		this.level = level;
	}

	/**
	 * Level 1 or lower goes to trace, 2 debug, 3 info, 4 warn, 5 error and 6 fatal; a message
	 * above 6 or below the level of this log is dropped.
	 */
	public void write(int level,Object message){
		write(level, message, null);
	}

	public void write(int level,Object message,Throwable t){
		if(level < this.level)
			return;
		switch(level){
		case 2:
			log.debug(message, t);
			break;
		case 3:
			log.info(message, t);
			break;
		case 4:
			log.warn(message, t);
			break;
		case 5:
			log.error(message, t);
			break;
		case 6:
			log.fatal(message, t);
			break;
		default:
			if(level <= 1)
				log.trace(message, t);
		}
	}

	public boolean isTraceEnabled(){
		return level <= 1 && log.isTraceEnabled();
	}

	public boolean isDebugEnabled(){
		return level <= 2 && log.isDebugEnabled();
	}

	public boolean isInfoEnabled(){
		return level <= 3 && log.isInfoEnabled();
	}

	public boolean isWarnEnabled(){
		return level <= 4 && log.isWarnEnabled();
	}

	public boolean isErrorEnabled(){
		return level <= 5 && log.isErrorEnabled();
	}

	public boolean isFatalEnabled(){
		return level <= 6 && log.isFatalEnabled();
	}

	public void trace(Object message){
		if(level <= 1)
			log.trace(message);
	}

	public void trace(Object message,Throwable t){
		if(level <= 1)
			log.trace(message, t);
	}

	public void debug(Object message){
		if(level <= 2)
			log.debug(message);
	}

	public void debug(Object message,Throwable t){
		if(level <= 2)
			log.debug(message, t);
	}

	public void info(Object message){
		if(level <= 3)
			log.info(message);
	}

	public void info(Object message,Throwable t){
		if(level <= 3)
			log.info(message, t);
	}

	public void warn(Object message){
		if(level <= 4)
			log.warn(message);
	}

	public void warn(Object message,Throwable t){
		if(level <= 4)
			log.warn(message, t);
	}

	public void error(Object message){
		if(level <= 5)
			log.error(message);
	}

	public void error(Object message,Throwable t){
		if(level <= 5)
			log.error(message, t);
	}

	public void fatal(Object message){
		if(level <= 6)
			log.fatal(message);
	}

	public void fatal(Object message,Throwable t){
		if(level <= 6)
			log.fatal(message, t);
	}
}
