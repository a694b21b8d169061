/*
 * Filters log calls by level and hands the ones that pass to a subclass's output methods. The
 * threshold is the level field inherited from LogLevel. Each named method asks the matching
 * isXxxEnabled check, while write compares a caller-given number directly. Subclasses decide only
 * where the text goes, by implementing the two output forms.
 */
package edu.valtarix.log;

public abstract class AbstractLog extends LogLevel implements Log{

	/**
	 * Passes when the threshold is at most the given level: at the default threshold 2, write(1,
	 * m) is dropped and write(3, m) is output, matching trace 1 up to fatal 6 in LogLevel.
	 */
	public void write(int level,Object message) {
		if(this.level<=level){
			output(message);
		}
	}
	
	public void write(int level,Object message,Throwable t){
		if(this.level<=level){
			output(message,t);
		}
	}
	
	public void trace(Object message) {

		if (isTraceEnabled()){
			output(message);
		}
		
	}

	public void trace(Object message, Throwable t) {
		if (isTraceEnabled()){
			output(message,t);
		}
	}

	public void debug(Object message) {
		if (isDebugEnabled()){
			output(message);
		}
	}

	public void debug(Object message, Throwable t) {
		if (isDebugEnabled()){
			output(message,t);
		}
		
	}

	public void info(Object message) {
		if (isInfoEnabled()){
			output(message);
		}
		
	}

	public void info(Object message, Throwable t) {
		if (isInfoEnabled()){
			output(message,t);
		}
	}

	public void warn(Object message) {
		if (isWarnEnabled()){
			output(message);
		}
	}

	public void warn(Object message, Throwable t) {
		if (isWarnEnabled()){
			output(message,t);
		}
	}

	public void error(Object message) {
		if (isErrorEnabled()){
			output(message);
		}
	}

	public void error(Object message, Throwable t) {
		if (isErrorEnabled()){
			output(message,t);
		}
	}

	public void fatal(Object message) {
		if (isFatalEnabled()){
			output(message);
		}
	}

	public void fatal(Object message, Throwable t) {
		if (isFatalEnabled()){
			output(message,t);
		} 
	}
	
	
	
	protected abstract void output(Object message);
	
	protected abstract void output(Object message,Throwable t);

}
