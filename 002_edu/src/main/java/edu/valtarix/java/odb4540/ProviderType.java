/*
 * Type descriptor for odb6327: getInstance creates a fresh instance and starts it on a new thread
 * before returning it, and the assignability checks lazily load and cache the odb6327 class.
 */
package edu.valtarix.java.odb4540;

import edu.valtarix.global.IType;
import edu.valtarix.service.spi.odb6327;

public class ProviderType implements IType {
	
	static Class serviceClass;
	
	public Object getInstance(Object args) {
		Runnable exec = new odb6327();
		new Thread(exec).start();
		return exec;
	}

	public boolean isInstance(Object o) {
		return o instanceof odb6327;
	}

	public boolean isAssignableFrom(Class type) {
		Class c = serviceClass;
		if(c==null) {
			try {
				// Loaded on first use and stored in serviceClass for later calls; a missing class
				// surfaces as NoClassDefFoundError.
				c = Class.forName("edu.valtarix.service.spi.odb6327");
			} catch(ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			serviceClass = c;
		}
		return c.isAssignableFrom(type);
	}

	public boolean isAssignableTo(Class type) {
		Class c = serviceClass;
		if(c==null) {
			try {
				c = Class.forName("edu.valtarix.service.spi.odb6327");
			} catch(ClassNotFoundException cnfe) {
				throw new NoClassDefFoundError(cnfe.getMessage());
			}
			serviceClass = c;
		}
		return type.isAssignableFrom(c);
	}
}
