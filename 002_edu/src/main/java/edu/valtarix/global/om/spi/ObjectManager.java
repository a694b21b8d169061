/*
 * Keeps live objects keyed by parsed object name, creating each on first lookup through a factory.
 * A lookup for any key other than the previous one first closes the objects whose scope matches a
 * scope derived from the current and requested scopes, then records the new scope and key. All map
 * access is synchronized, while put and the bulk views are refused. invokeEvent delivers an event
 * to the looked-up object when it is a listener, outside the manager's lock.
 */
package edu.valtarix.global.om.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFactory;
import edu.valtarix.global.IThreadSafe;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb10830;
import edu.valtarix.global.om.IObjectManager;
import edu.valtarix.global.spi.SimpleFactory;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.event.odb633;
import edu.valtarix.service.event.spi.EventSource;
import edu.valtarix.set.map.odb2524;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ObjectManager extends EventSource
							implements IObjectManager, Serializable {

	private static final long serialVersionUID = -2861352071111644667L;
	IFactory objectFactory;
	
	String lastScope = null;
	String scope;
	/**
	 * Key of the previous lookup; repeating it skips the scope change.
	 */
	ObjectKey lastKey;
	Map objects=new HashMap();
	int seed = new Random().nextInt();
	
	/**
	 * Map key for a managed object; equality and hash use only the full name, and a key also
	 * equals the same name given as a String.
	 */
	public static class ObjectKey implements Serializable {
		private static final long serialVersionUID = 6189516217999173343L;

		public String objectName;

		public String scope;

		public static Comparator scopeComparator = new ScopeComparator();

		/**
		 * The parser returns null for an invalid name; its first part becomes the scope, and
		 * buildObjectName forms the stored name from all the parts.
		 */
		public ObjectKey(String name) {
			String[] reses = odb1179.odb1186(name);
			if( reses == null )
				throw Exceptions.code("manager.CAN_err_invalid_object_name").param(name);
			objectName = odb1179.buildObjectName(reses);
			this.scope = reses[0];
		}
		
		public ObjectKey(String scope, String objectName) {
			this.scope = scope;
			this.objectName = objectName;
		}

		public String toString() {
			return objectName;
		}
		
		public boolean equals(Object obj) {
			if( obj == null )
				return false;
			if( obj instanceof String ) {
				return objectName.equals(obj);
			} else {
				return objectName.equals(((ObjectKey)obj).objectName);
			}
		}
		
		public int hashCode() {
			return objectName.hashCode();
		}

		public String getObjectType() {
			return odb1179.getObjectType(objectName);
		}

		static class ScopeComparator implements Comparator {
			public int compare(Object o1, Object o2) {
				String s1 = ((ObjectKey) o1).scope;
				return s1.compareTo(((ObjectKey) o2).scope);
			}
		}

		/**
		 * Self-check: keys built from the same name equal each other and that string, while keys
		 * with different names do not.
		 */
		public static void main(String args[]) {
			ObjectKey on1 = new ObjectKey("/main/@test");
			ObjectKey on2 = new ObjectKey("/main/@test");
			ObjectKey on3 = new ObjectKey("/main/@x");
			Debug.check(on1.equals("/main/@test"));
			Debug.check(!on1.equals("/main/@x"));
			Debug.check(on1.equals(on2));
			Debug.check(!on1.equals(on3));
		}
	}

	public ObjectManager(IFactory factory) {
		setObjectFactory(factory);
	}

	public ObjectManager() {
		objectFactory = new SimpleFactory();
	}

	public IFactory getObjectFactory() {
		return objectFactory;
	}

	public void setObjectFactory(IFactory objectFactory) {
		Debug.check(objectFactory);
		this.objectFactory = objectFactory;
	}

	/**
	 * Returns null for a null id or one whose string form is null; otherwise returns the looked-up
	 * object, creating it if needed.
	 */
	public Object invokeEvent(Object objID, odb625 event) {
		if( objID == null )
			return null;
		String objName = objID.toString();
		if (objName == null)
			return null;
		// flag bit 1 skips preClose when leaving a scope
		boolean stopClean = (event.getFlags() & 1) != 0;
		Object obj =  null;
		// The lookup and any scope change run under the manager's lock, but the event call below
		// does not.
		synchronized(this) {
			ObjectKey oldlast = lastKey;
			String oldscope = lastScope;
			ObjectKey cur = new ObjectKey(objName);
			obj = getObject( cur, stopClean);
		}		
		if (obj instanceof odb626) {
			odb626 listener = (odb626) obj;
			Debug.trace(new StringBuffer().append(
					"manager.CAN_invoke_event::").append(objName)
					.append(".").append(event).toString());
			if (listener instanceof IThreadSafe) {
				// thread-safe listeners are called without locking
				listener.onEvent(event);
			} else {
				// A listener that is not thread-safe is called while holding its own monitor, so
				// two threads never run it at once through this method.
				synchronized(listener) {
					listener.onEvent(event);
				}
			}
		}
		return obj;
	}

	public synchronized int size() {
		return objects.size();
	}

	public synchronized void clear() {
		closeAll();
	}

	public synchronized boolean isEmpty() {
		return objects.isEmpty();
	}

	/**
	 * Non-string keys are never present; a string is parsed, so an invalid name throws instead of
	 * returning false.
	 */
	public synchronized boolean containsKey(Object key) {
		if (key instanceof String) {
			ObjectKey cur = new ObjectKey((String) key);
			return hasObject(cur);
		} else {
			return false;
		}
	}

	public synchronized boolean containsValue(Object value) {
		return objects.containsValue(value);
	}

	public Collection values() {
		throw Exceptions.notAllowed();
	}

	public synchronized void putAll(Map map) {
		for (Iterator iter = map.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			put(entry.getKey(), entry.getValue());
		}
	}

	public Set entrySet() {
		throw Exceptions.notAllowed();
	}

	public Set keySet() {
		throw Exceptions.notAllowed();
	}

	/**
	 * Unlike a plain map get, this creates a missing object and may close objects in other scopes.
	 */
	public synchronized Object get(Object key) {
		if (key instanceof String) {
			ObjectKey cur = new ObjectKey((String) key);
			return getObject(cur, false);
		} else {
			return null;
		}
	}

	public synchronized Object get(String key, boolean stopClean) {
		return getObject(new ObjectKey(key), stopClean);
	}

	/**
	 * Closes the removed object and returns null whatever was stored.
	 */
	public synchronized Object remove(Object key) {
		if (key instanceof String) {
			ObjectKey cur = new ObjectKey((String) key);
			removeObject(cur);
		}
		return null;
	}

	public synchronized Object put(Object key, Object value) {
		throw Exceptions.notAllowed();
	}

	public String toDescriptionString() {
		StringBuffer sb = new StringBuffer();
		sb.append("objectManager[\n");
		sb.append(new StringBuffer().append("odb10910=").append(scope))
				.toString();
		sb.append(new StringBuffer().append(",odb10911=").append(lastKey))
				.toString();
		sb.append(new StringBuffer().append(",objectFactory=").append(
				objectFactory)).toString();
		sb.append("\n odb10912=\n");
		sb.append(odb2524.odb2559(objects));
		sb.append("]\n");
		return sb.toString();
	}

	/**
	 * The factory gets the type derived from the name and a map whose only entry is name; a
	 * factory exception is wrapped, a null result is reported as unknown, and only a non-null
	 * object is stored.
	 */
	Object createObject(ObjectKey cur) {
		Debug.trace(new StringBuffer().append(
				"manager.CAN_create_object::").append(cur).toString());
		Object obj = null;
		try {
			Map param = new HashMap(1);
			param.put("name", cur.toString());
			obj = objectFactory.getInstance(cur.getObjectType(), param);
		} catch (Exception e) {
			throw Exceptions.code("manager.CAN_err_create_object").cause(e).param(cur);
		}
		if (obj == null) {
			throw Exceptions.code("manager.CAN_err_unknown_object").param(cur);
		}
		objects.put(cur, obj);
		return obj;
	}

	Object getOrCreate(ObjectKey cur) {
		Object obj=objects.get(cur);
		if( obj == null)
			obj = createObject(cur);
		return obj;
	}

	boolean hasObject(ObjectKey cur) {
		return this.objects.containsKey(cur);
	}

	void closeObject(Object obj) {
		if (obj != null) {
		    CloseUtils.safeClose(obj);
		}
	}

	void removeObject(ObjectKey cur){
	    Object obj=this.objects.remove(cur);
		Debug.trace(new StringBuffer().append(
				"manager.CAN_remove_object::").append(cur).toString());
		closeObject(obj);
	}
	
	/**
	 * Listeners are detached from every event-source object before all the objects are closed and
	 * the map is emptied.
	 */
	void closeAll() {
	    for(Iterator iter=objects.values().iterator();iter.hasNext();){
	        Object obj=iter.next();
	        if ( obj instanceof odb633) {
	            odb633 rep= (odb633) obj;
	            rep.removeAllEventListener();
	        }
	    }
	    CloseUtils.safeCloseAll(objects.values());
	    objects.clear();
	}

	/**
	 * Matching keys are kept sorted by scope through binary-search insertion: a result of -3 means
	 * insertion point 2, and -(-3)-1 gives 2. Both passes walk from the end, so the greatest scope
	 * goes first, and every preClose runs before any removal.
	 */
	void closeScope(String scope, boolean stopClean) {
		List objs = null;
		for (Iterator iter = objects.keySet().iterator(); iter.hasNext();) {
			ObjectKey cur = (ObjectKey) iter.next();
			if (odb1179.odb10933(scope, cur.scope)) {
				if (objs == null) {
					objs = new ArrayList();
				}
				int pos = Collections.binarySearch(objs, cur, ObjectKey.scopeComparator);
				if( pos < 0 )
					pos = -pos-1;
				objs.add(pos, cur);
			}
		}
		if (objs == null) {
			return;
		}
		int size = objs.size();
		// stopClean skips only preClose; the objects are still removed and closed.
		if( !stopClean) {
			for(int i=size-1 ; i>=0 ; --i ) {
				ObjectKey cur = (ObjectKey) objs.get(i);
				Object obj = objects.get(cur);
				if( obj instanceof odb10830) {
					((odb10830)obj).preClose();
				}
			}
		}		
		for(int i=size-1; i>=0; --i ) {
			ObjectKey cur=(ObjectKey) objs.get(i);
			removeObject(cur);
		}
	}

	Object getObject(ObjectKey cur, boolean stopClean) {
		if ( cur.equals(lastKey)) {
			return getOrCreate(cur);
		}
		return enterScope(cur, stopClean);
	}

	/**
	 * Objects in the derived scope are closed before the requested object is fetched, so a newly
	 * created object is never among them; the stored scope is then derived again from that result.
	 */
	Object enterScope(ObjectKey cur, boolean stopClean) {
		String scope = odb1179.odb10936(this.scope, cur.scope);
		closeScope(scope, stopClean);
		Object obj = getOrCreate(cur);
		this.scope = odb1179.odb10936(scope, cur.scope);
		Debug.trace(new StringBuffer().append("objectManager.odb10910 = ").append(
				this.scope).toString());
		Debug.check(this.scope.indexOf("./") < 0);
		lastKey = cur;
		return obj;
	}
}
