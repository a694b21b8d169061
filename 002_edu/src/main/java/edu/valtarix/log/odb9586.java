/*
 * LogManager backed by commons-logging. Each getLog call wraps a fresh commons-logging log in a
 * CommonsLogAdapter, and attribute and release calls go to commons-logging's own factory. Per-name
 * bindings are refused. The default log is static and so shared by all instances; the static block
 * sets it to an adapter over the log for the Log interface.
 */
package edu.valtarix.log;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

// Loaded reflectively by LogFactory under this class name.
public class odb9586  implements LogManager{

	static Log defaultLog;
	
	public odb9586(){
	}
	
	public Log getLog(Class clazz){
		return new CommonsLogAdapter(org.apache.commons.logging.LogFactory.getLog(clazz));
	}
	
	public Log getLog(String name){
		return new CommonsLogAdapter(org.apache.commons.logging.LogFactory.getLog(name));
	}
	
	public void setDefaultLog(Log log){
		Debug.check(log);
		defaultLog = log;
	}
	
	public Log getDefaultLog(){
		return defaultLog;
	}
	
	public void setLog(Class key,Log log){
		throw Exceptions.notAllowed();
	}
		
	public void setLog(String key,Log log){
		throw Exceptions.notAllowed();
	}
		
	public void setAttribute(String name, Object value){
		org.apache.commons.logging.LogFactory.getFactory().setAttribute(name,value);
	}
		
	public void removeAttribute(String name){
		org.apache.commons.logging.LogFactory.getFactory().removeAttribute(name);
	}
		
	public void release(){
		org.apache.commons.logging.LogFactory.getFactory().release();
	}
	
	static Class	logClass;

	static{
		if (logClass == null) {
			try {
				logClass = Class.forName("edu.valtarix.log.Log");
			} catch (ClassNotFoundException e) {
				// A missing Log class is rethrown as an Error, which fails class initialization
				// and lets LogFactory's catch fall back to its default manager.
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
		Log tempLog;
		tempLog = new CommonsLogAdapter(org.apache.commons.logging.LogFactory.getLog(logClass)); 		
		defaultLog = tempLog;
	}
	

	
}
