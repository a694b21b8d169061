/*
 * Holds a numeric threshold and answers which severities pass it: trace 1, debug 2, info 3, warn
 * 4, error 5, fatal 6, each enabled when the threshold is at most its number.
 */
package edu.valtarix.log;

public class LogLevel implements Leveled {

	protected int level;
	
	/**
	 * The default threshold 2 enables debug and above but not trace.
	 */
	public LogLevel(){
		level = 2;
	}
	
	public LogLevel(int level){
		this.level = level;
	}
	
	/**
	 * Copies only the other object's current level; later changes to either object do not affect
	 * the other.
	 */
	public LogLevel(LogLevel other){
		this.level = other.getLogLevel();
	}
	
	
	
	public void setLogLevel(int level){
		this.level = level;
	}
	
	public int getLogLevel(){
		return level;
	}
	
	public boolean isDebugEnabled() {
		if(getLogLevel()<=2){
			return true;
		}else{
			return false;
		}
	}

	public boolean isErrorEnabled() {
		if(getLogLevel()<=5){
			return true;
		}else{
			return false;
		}
	}

	public boolean isFatalEnabled() {
		if(getLogLevel()<=6){
			return true;
		}else{
			return false;
		}
	}

	public boolean isInfoEnabled() {
		if(getLogLevel()<=3){
			return true;
		}else{
			return false;
		}
	}

	public boolean isTraceEnabled() {
		if(getLogLevel()<=1){
			return true;
		}else{
			return false;
		}
	}

	public boolean isWarnEnabled() {
		if(getLogLevel()<=4){
			return true;
		}else{
			return false;
		}
	}

}
