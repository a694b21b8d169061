package edu.valtarix.model.stg.ds;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.IType;
import edu.valtarix.global.spi.SimpleFactory;

/**
 * Static access to a replaceable factory that registers types and resolves entities by name.
 */
public class EntityResolver {
	
	/**
	 * Starts as a SimpleFactory. Every static method delegates to whichever factory is current
	 * when it is called.
	 */
	static IFactory theFactory = new SimpleFactory();
	/**
	 * Replaces the factory for all callers. Types registered with the previous factory are not
	 * carried over.
	 */
	public static void setResolver(IFactory factory) {
		Debug.check(factory);
		theFactory = factory;
	}
	public static boolean existsType(String name) {
		return theFactory.existsType(name);
	}
	/**
	 * get type, if not registered, throw an exception
	 * @param name
	 * @return Type
	 */
	public static IType getRegisteredType(String name) {
		return theFactory.getRegisteredType(name);
	}
	public static void registerType(String name, IType type) {
		theFactory.registerType(name, type);
	}
	/**
	 * unregister a type definition
	 * @param name
	 */
	public static void unregisterType(String name) {
		theFactory.unregisterType(name);
	}
	/**
	 * @return Factory
	 */
	public static IFactory getInstance() {
		return theFactory;
	}
	public static Object resolve(String name, Object context) {
		return theFactory.getInstance(name, context);
	}
}
