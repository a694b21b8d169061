/*
 * Static facade that forwards each registry operation to one replaceable IRegistry, a
 * DefaultRegistry until setInstance swaps it; close hands the current registry to
 * CloseUtils.close.
 */
package edu.valtarix.global;

import edu.valtarix.global.spi.DefaultRegistry;
import edu.valtarix.global.util.CloseUtils;

import java.util.Collection;

/**
 * Registry.
 */
public class Registry{
	static IRegistry registry=new DefaultRegistry();
	public static IRegistry getInstance(){
		return registry;
	}
	
	public static void setInstance(IRegistry newRegistry){
		// The null check runs only in debug mode, since Debug.check does nothing when debugging is
		// off.
		Debug.check(newRegistry);
		registry=newRegistry;
	}
	
	public static boolean exists(IUnique unique){
		return registry.exists(unique);
	}
	
	public static void register(IUnique unique,Object obj,Object args){
		registry.register(unique,obj,args);
	}
	public static void unregister(IUnique unique,Object args){
		registry.unregister(unique,args);
	}
	public static void registerAll(Collection items,Object args){
		registry.registerAll(items,args);
	}
	public static void unregisterAll(Collection items,Object args){
		registry.unregisterAll(items,args);
	}
	public static Collection getAll(){
		return registry.getAll();
	}
	public static Object getObject(IUnique unique){
		return registry.getObject(unique);
	}
	public static void close(){
		CloseUtils.close(registry);
	}
}
