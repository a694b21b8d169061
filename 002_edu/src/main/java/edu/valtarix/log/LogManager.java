package edu.valtarix.log;

/**
 * Implementations may throw on setLog or attribute calls; each manager here throws on one pair.
 */
public interface LogManager {
	/**
	 * Return a Log according to the class name. 
	 */
	Log getLog(Class clazz);
	
	/**
	 * Return a Log according to the name. 
	 */
	Log getLog(String name);
	/**
	 * Set the default Log.
	 */
	void setDefaultLog(Log log);
	
	/**
	 * Get the default Log.
	 */
	Log getDefaultLog();
	/**
	 * Bind a Log to specific class name. 
	 */
	void setLog(Class key,Log log);
	
	/**
	 * Bind a Log to specific name. 
	 */
	void setLog(String key,Log log);
	/**
	 * Set configuration attributes for this manager.
	 */
	void setAttribute(String name, Object value);
	
	/**
	 * Remove configuration attributes for this manager.
	 */
	void removeAttribute(String name);
	
	/**
	 * Release the manager.
	 */
	void release();
}
