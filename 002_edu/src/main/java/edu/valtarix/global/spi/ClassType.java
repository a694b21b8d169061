/*
 * Turns a Class, given directly or by name, into an IType that creates instances and answers type
 * checks against that class. getInstance builds a new object through ClassUtils and then, if a
 * config item is present, hands the object and the call arguments to it. The config item comes
 * either from setConfig, which wraps the configuration only for IConfigurable classes, or directly
 * from addConfig.
 */
package edu.valtarix.global.spi;

import edu.valtarix.config.IConfigInfo;
import edu.valtarix.config.IConfigurable;
import edu.valtarix.config.odb7999;
import edu.valtarix.config.odb8000;
import edu.valtarix.config.spi.odb10879;
import edu.valtarix.global.Debug;
import edu.valtarix.global.IType;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.util.ClassUtils;

public class ClassType implements IType, IConfigurable, odb7999 {
	protected Class clazz;
	protected odb8000 config;
	
	public ClassType(Class type) {
		Debug.check(type);
		this.clazz = type;
	}
	public ClassType(String className) {
		Debug.check(className);
		// A name that cannot be resolved becomes a framework exception at construction time, not
		// at first use.
		try {
			this.clazz = ClassUtils.stringToClass(className);
		} catch(Exception e) {
			throw Exceptions.source(e);
		}
	}
	/**
	 * Caches the IConfigurable class object across all instances after the first lookup;
	 * concurrent first calls only repeat the same lookup.
	 */
	static Class configurableClass; 
	public void setConfig(IConfigInfo config) {
		Class cfgClass = configurableClass;
		if(cfgClass==null) {
			try {
				cfgClass = Class.forName("edu.valtarix.config.IConfigurable");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			configurableClass = cfgClass;
		}
		// For a class that is not IConfigurable the existing config is left untouched, including
		// one set earlier by addConfig.
		if(cfgClass.isAssignableFrom(clazz))
			this.config = new odb10879(config);
	}
	/**
	 * Replaces any config set by setConfig; only the last item is kept.
	 */
	public void addConfig(odb8000 item) {
		this.config = item;
	}
	
	/**
	 * The default ignores args and builds the object from the class alone; subclasses can override
	 * this to use them.
	 */
	protected Object newInstance(Object args) {
		return ClassUtils.classToObject(clazz);
	}

	public Object getInstance(Object args) {
		Object obj = newInstance(args);
		if(config!=null)
			config.odb7738(obj, args);
		return obj;
	}

	public boolean isInstance(Object obj) {
		return clazz.isInstance(obj);
	}

	public boolean isAssignableFrom(Class clazz) {
		return this.clazz.isAssignableFrom(clazz);
	}
	
	public boolean isAssignableTo(Class clazz) {
		if(clazz==null)
			return false;
		return clazz.isAssignableFrom(this.clazz);
	}
}
