/*
 * LogManager that keeps name-to-Log bindings in a Hashtable and returns a single default Log for
 * unbound names; the default is a DefaultLog until it is replaced. Class keys are reduced to their
 * names, so binding a class and binding its name string share one entry.
 */
package edu.valtarix.log;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;

import java.util.Hashtable;
import java.util.Map;

public class DefaultLogManager implements LogManager {

	Map logs;
	Log defaultLog;
	
	public DefaultLogManager(){
		logs = new Hashtable();
		defaultLog = new DefaultLog();
	}
	
	public void setDefaultLog(Log log){
		Debug.check(log);
		defaultLog = log;
	}
	
	public Log getDefaultLog(){
		return defaultLog;
	}
	
	public void setLog(Class key,Log log){
		Debug.check(key);
		setLog(key.getName(),log);
	}
	
	public void setLog(String key,Log log){
		Debug.check(key);
		Debug.check(log);
		logs.put(key,log);
	}
	
	public Log getLog(String name){
		Log log = (Log)logs.get(name);
		if(log==null){
			log = defaultLog;
		}
		return log;
	}
	
	public Log getLog(Class clazz){
		return getLog(clazz.getName());
	}
	
	public void setAttribute(String name, Object value){
		throw Exceptions.notAllowed();
	}
	
	public void removeAttribute(String name){
		throw Exceptions.notAllowed();
	}
	
	/**
	 * Closes and drops the bound logs while holding the table's lock; the default log is left as
	 * it is.
	 */
	public void release(){
		synchronized (logs) {
			CloseUtils.safeClose(logs.values());
			logs.clear();
		}
	}
	

}
