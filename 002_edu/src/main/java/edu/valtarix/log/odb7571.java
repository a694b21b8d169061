package edu.valtarix.log;

/**
 * Base of objects that carry their own log level, such as the mapping rules.
 */
public abstract class odb7571 extends LogLevel {
	public odb7571(){
		super();
	}

	/**
	 * Copies the level of the source.
	 */
	public odb7571(LogLevel source){
		super(source);
	}
}
