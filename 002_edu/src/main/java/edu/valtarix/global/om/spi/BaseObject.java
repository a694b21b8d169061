/*
 * Base for named objects held as a synchronized hashtable of key-value pairs; once closed, it
 * empties itself and rejects further puts. It relays events two ways: onEvent hands an incoming
 * event to one listener with this object set as the event's this-object, while fireEvent and the
 * add and remove methods use an EventSource that is created only when the first listener is added.
 */
package edu.valtarix.global.om.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IHaveName;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.odb10830;
import edu.valtarix.global.om.IObject;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.event.odb6509;
import edu.valtarix.service.event.spi.EventSource;

import java.util.Hashtable;

public class BaseObject extends Hashtable implements IObject, odb10830, IHaveName, odb6509 {
	private static final long serialVersionUID = -3558452238206640473L;
	protected String name;
	protected boolean closed = false;
	protected odb626 listener;
	protected EventSource eventSource;	
	
	/**
	 * Only put calls this, so get and remove still work on a closed object.
	 */
	protected void checkValid() {
		if( closed )
			throw Exceptions.closed("om.CAN_err_object_closed").param(this);
	}
	
	@Override
	public odb626 getEventListener() {
		return listener;
	}

	@Override
	public void setEventListener(odb626 eventListener) {
		this.listener = eventListener;
	}

	@Override
	public boolean isThreadSafe() {
		return true;
	}
	
	@Override
	public void preClose() {		
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		Debug.check(name);
		this.name=name;
	}
	
	/**
	 * A null value removes the key instead of being stored, since Hashtable rejects null values;
	 * the previous value, or null, is returned.
	 */
	@Override
	public synchronized Object put(Object key, Object value) {
		checkValid();
		if( value == null ) {
			return remove(key);
		} else
			return super.put(key, value);		
	}
	
	@Override
	public void set(Object key, Object value) {
		put(key, value);
	}

	@Override
	public boolean isClosed() {
		return closed;

	}

	@Override
	public synchronized void close() {
		// A second close does nothing; clear only drops the entries and does not close them.
		if( closed )
			return;
		closed = true;
		clear();
	}
	
	public void removeItem(Object key) {
		remove(key);
	}

	@Override
	public void onEvent(odb625 event) {
		if( listener != null ) {
			Object thisObj = event.getThisObj();
			// The this-object is swapped in only for the listener call and then restored, so the
			// caller gets the event back as it was.
			event.setThisObj(this);
			listener.onEvent(event);
			event.setThisObj(thisObj);
		}
	}
	
	public String toString() {
		return new StringBuffer(String.valueOf(getName())).append(":")
							.append(this.getClass().getName()).append("@")
							.append(Integer.toHexString(System.identityHashCode(this)))
							.toString();
	}

	public String toDescriptionString() {
		return super.toString();
	}
	
	/* event source support */
	
	public void fireEvent(odb625 event) {
		// With no listener ever added there is no source, so firing does nothing.
		if( eventSource != null )
			eventSource.fireEvent(event);
	}
	
	public void addEventListener(String eventType, odb626 listener) {		
		ensureEventSource().addEventListener(eventType, listener);
	}
	
	/**
	 * Created only on the first registration; the remove methods return early while it is absent.
	 */
	EventSource ensureEventSource() {
		if(eventSource==null)
			eventSource = new EventSource();
		return eventSource;
	}
	
	public void removeAllEventListener() {
		if( eventSource == null )
			return;
		eventSource.removeAllEventListener();
	}
	
	public void removeEventListener(odb626 listener) {
		if( eventSource == null )
			return;
		eventSource.removeEventListener(listener);
	}
	
	public void removeEventListener(String eventType, odb626 listener) {
		if( eventSource == null )
			return;
		eventSource.removeEventListener(eventType, listener);
	}
	
	public void removeEventListener(String eventType) {
		if( eventSource == null )
			return;		
		eventSource.removeEventListener(eventType);
	}
}
