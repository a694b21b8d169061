/*
 * Static front that picks one LogManager when the class loads and forwards every call to it. It
 * first tries to instantiate the odb9586 class in this package by reflection. Any Throwable,
 * including a failing static initializer there, makes it use a DefaultLogManager instead and
 * report the fallback through Debug.traceErr.
 */
package edu.valtarix.log;

import edu.valtarix.global.Debug;

public abstract class LogFactory {

	static final String FACTORY_CLASS = "edu.valtarix.log.odb9586";
	static LogManager factory;
	
	static{
		try{
			Class factoryClass = Class.forName(FACTORY_CLASS);
			factory = (LogManager)factoryClass.newInstance();
		}catch(Throwable e){
			factory = new DefaultLogManager();
			Debug.traceErr("CAN_use_default_log_factory");
		}
		
	}
	
	public static LogManager getFactory(){
		return factory;
	}
	
	public static Log getLog(Class clazz){
		return factory.getLog(clazz);
	}
	public static Log getLog(String name){
		return factory.getLog(name);
	}
	public static void setDefaultLog(Log log){
		factory.setDefaultLog(log);
	}
	
	public static Log getDefaultLog(){
		return factory.getDefaultLog();
	}
	
	public static void setLog(Class key,Log log){
		factory.setLog(key,log);
	}
	
	public static void setLog(String key,Log log){
		factory.setLog(key,log);
	}
	
	public static void setAttribute(String name, Object value){
		factory.setAttribute(name,value);
	}
	
	public static void removeAttribute(String name){
		factory.removeAttribute(name);
	}
	
	public static void release(){
		factory.release();
	}
	
}
