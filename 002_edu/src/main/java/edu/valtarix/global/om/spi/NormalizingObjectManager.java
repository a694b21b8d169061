/*
 * Wraps another object manager and rewrites every key that reaches it as a single key through
 * normalize, passing everything else straight through. The wrapped manager owns all state,
 * listeners and the object factory; this class holds only the reference. Subclasses change key
 * handling by overriding normalize; as written it returns the path unchanged, so the wrapper
 * behaves exactly like the wrapped manager. The no-argument constructor leaves the delegate unset,
 * so a subclass using it must assign objectManager before any other call.
 */
package edu.valtarix.global.om.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.om.IObjectManager;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class NormalizingObjectManager implements IObjectManager {
	protected IObjectManager objectManager;

	public NormalizingObjectManager() {
	}
	
	public NormalizingObjectManager(IObjectManager objectManager) {
		Debug.check(objectManager);
		this.objectManager = objectManager;
	}

	/**
	 * Hook for subclasses; the identity default means get("a") and get(normalize("a")) reach the
	 * same entry.
	 */
	protected String normalize(String path) {
		return path;
	}

	public void addEventListener(String event, odb626 listener) {
		objectManager.addEventListener(event, listener);
	}

	public void clear() {
		objectManager.clear();
	}

	/**
	 * Keys are turned into strings with toString before normalizing, so a null key fails here
	 * rather than in the delegate.
	 */
	public boolean containsKey(Object key) {
		return objectManager.containsKey(normalize(key.toString()));
	}

	public boolean containsValue(Object value) {
		return objectManager.containsValue(value);
	}

	/**
	 * Key views are returned as the delegate stores them, so they show normalized keys, not the
	 * keys callers passed in.
	 */
	public Set entrySet() {
		return objectManager.entrySet();
	}

	public Object get(Object key) {
		return objectManager.get(normalize(key.toString()));
	}

	public Object get(String key, boolean recursive) {
		return objectManager.get(normalize(key), recursive);
	}

	public IFactory getObjectFactory() {
		return objectManager.getObjectFactory();
	}

	public int hashCode() {
		return objectManager.hashCode(); 
	}

	public Object invokeEvent(Object key, odb625 event) {
		return objectManager.invokeEvent(normalize(key.toString()), event);
	}

	public boolean isEmpty() {
		return objectManager.isEmpty();
	}

	public Set keySet() {
		return objectManager.keySet();
	}

	public Object put(Object key, Object value) {
		return objectManager.put(normalize(key.toString()), value);
	}

	/**
	 * The map's keys are forwarded unchanged and never pass through normalize, unlike put.
	 */
	public void putAll(Map m) {
		objectManager.putAll(m);
	}

	public Object remove(Object key) {
		return objectManager.remove(normalize(key.toString()));
	}

	public void removeAllEventListener() {
		objectManager.removeAllEventListener();
	}

	public void removeEventListener(odb626 listener) {
		objectManager.removeEventListener(listener);
	}

	public void removeEventListener(String key) {
		objectManager.removeEventListener(key);
	}

	public void removeEventListener(String key, odb626 listener) {
		objectManager.removeEventListener(key, listener);
	}

	public void setObjectFactory(IFactory factory) {
		objectManager.setObjectFactory(factory);
	}

	public int size() {
		return objectManager.size();
	}

	public Collection values() {
		return objectManager.values();
	}
}
