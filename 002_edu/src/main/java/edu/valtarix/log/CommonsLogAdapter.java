package edu.valtarix.log;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

/**
 * Presents a commons-logging log as a Log. The level is the one the commons configuration
 * enables; it is set there, not through this adapter.
 */
public class CommonsLogAdapter implements Log {
	org.apache.commons.logging.Log log;

	public CommonsLogAdapter(org.apache.commons.logging.Log log){
		Debug.check(log);
		this.log = log;
	}

	/**
	 * The most verbose level that the wrapped log enables, or 7 when it enables none.
	 */
	public int getLogLevel(){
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
	 * Commons-logging levels are set in its own configuration, so this always throws.
	 */
	public void setLogLevel(int level){
		throw Exceptions.notAllowed();
	}

	/**
	 * Level 1 or lower goes to trace, 2 debug, 3 info, 4 warn, 5 error and 6 fatal; a message
	 * above 6 is dropped.
	 */
	public void write(int level,Object message){
		write(level, message, null);
	}

	public void write(int level,Object message,Throwable t){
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
		return log.isTraceEnabled();
	}

	public boolean isDebugEnabled(){
		return log.isDebugEnabled();
	}

	public boolean isInfoEnabled(){
		return log.isInfoEnabled();
	}

	public boolean isWarnEnabled(){
		return log.isWarnEnabled();
	}

	public boolean isErrorEnabled(){
		return log.isErrorEnabled();
	}

	public boolean isFatalEnabled(){
		return log.isFatalEnabled();
	}

	public void trace(Object message){
		log.trace(message);
	}

	public void trace(Object message,Throwable t){
		log.trace(message, t);
	}

	public void debug(Object message){
		log.debug(message);
	}

	public void debug(Object message,Throwable t){
		log.debug(message, t);
	}

	public void info(Object message){
		log.info(message);
	}

	public void info(Object message,Throwable t){
		log.info(message, t);
	}

	public void warn(Object message){
		log.warn(message);
	}

	public void warn(Object message,Throwable t){
		log.warn(message, t);
	}

	public void error(Object message){
		log.error(message);
	}

	public void error(Object message,Throwable t){
		log.error(message, t);
	}

	public void fatal(Object message){
		log.fatal(message);
	}

	public void fatal(Object message,Throwable t){
		log.fatal(message, t);
	}
}
