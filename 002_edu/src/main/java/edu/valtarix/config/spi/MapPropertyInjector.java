/*
 * Applies property values to a target object. apply combines the stored map with the per-call args
 * map, then hands the result and both flags to odb1149.odb2402 together with the target; odb7738
 * forwards to apply.
 */
package edu.valtarix.config.spi;

import edu.valtarix.config.odb8000;
import edu.valtarix.global.Debug;
import edu.valtarix.java.odb840.odb3295;
import edu.valtarix.java.util.odb1149;

import java.util.Map;

/**
 * inject all properties stored in Map to object 
 */
public class MapPropertyInjector implements odb8000 {
	Map map;
	boolean forceAccess;
	boolean ignoreUnknown;
	public MapPropertyInjector(Map map){
		// Defaults to forceAccess true and ignoreUnknown false.
		this(map,true,false);
	}
	public MapPropertyInjector(Map map,boolean forceAccess,boolean ignoreUnknown){
		Debug.check(map);
		this.map=map;
		this.forceAccess=forceAccess;
		this.ignoreUnknown=ignoreUnknown;
	}
	
	public void apply(Object o, Object args) {
		// A non-Map args value fails here with ClassCastException, while a null args value passes
		// the cast unchanged.
		Map props=odb3295.odb8459(this.map, (Map)args);
		odb1149.odb2402(o, props,forceAccess, ignoreUnknown);
	}

	public void odb7738(Object o, Object args) {
		apply(o, args);
	}
}
