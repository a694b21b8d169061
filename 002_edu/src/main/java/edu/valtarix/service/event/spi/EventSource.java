/*
 * Keeps a map from event name to an ordered list of handlers and dispatches named events to them.
 * Registration can be limited to a list of allowed names, and a handler equal to one already
 * listed for that name is skipped. With checkClosed on, handlers that CloseUtils reports closed
 * are dropped before or after their call. Every map access, including the handler calls during a
 * fire, runs inside a lock on listenerMap, so other threads wait until all handlers of a fire
 * return. With closeOnRemove on, removing by event name or removing everything closes the removed
 * handlers.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.global.util.CloseUtils;
import edu.valtarix.service.event.BaseEvent;
import edu.valtarix.service.event.Event;
import edu.valtarix.service.event.EventHandler;
import edu.valtarix.service.event.EventRegistry;
import edu.valtarix.service.event.odb626;
import edu.valtarix.service.event.odb633;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 事件源
 */
public class EventSource implements EventRegistry, odb633 {
	/**
	 * Values are ArrayLists of EventHandler; a key stays present until removed by event name or
	 * removeAllEventListener, even after its list empties.
	 */
	Map listenerMap = new HashMap();
	protected boolean checkClosed = false;
	protected boolean closeOnRemove = false;
	/**
	 * Null accepts any event name; otherwise addEventListener throws for names not in the list.
	 */
	List allowableEvents;
	public void setAllowableEvents(List allowableEvents){
		this.allowableEvents = allowableEvents;
	}

	public boolean hasListener(String event){
		synchronized (listenerMap) {
			return listenerMap.containsKey(event);
		}
	}
	public void addEventsListener(List events,EventHandler listener) {
		if (events == null)
			return;
		int n = events.size();
		for (int i = 0; i < n; i++) {
			String event = (String)events.get(i);
			addEventListener(event, listener);
		}
	}

	public void addEventListener(String event,EventHandler listener) {
		Debug.check(event);
		Debug.check(listener);
		if(allowableEvents!=null && !allowableEvents.contains(event))
			throw Exceptions.code("event.CAN_err_unknown_event")
				.param(event).param(listener);
		
		synchronized (listenerMap) {
			List eventListeners = (List)listenerMap.get(event);
			if (eventListeners == null) {
				eventListeners = new ArrayList();
				listenerMap.put(event,eventListeners);
			}
			// Equality check keeps a handler at most once per event, so registering the same one
			// twice for an event still gives one call per fire.
			if(!eventListeners.contains(listener)){
				eventListeners.add(listener);
			}
		}
	}

	/**
	 * Does nothing when the event has no handlers; otherwise builds one BaseEvent with this as
	 * source and passes it to each handler in registration order.
	 */
	public void fireEvent(String event,Object arg,Object context) {
		synchronized (listenerMap) {
			List eventListeners = (List)listenerMap.get(event);
			if (eventListeners == null || eventListeners.size() <= 0)
				return;

			BaseEvent baseEvent = new BaseEvent(this);
			baseEvent.setEventName(event);
			baseEvent.setArg(arg);
			baseEvent.setContext(context);
			// Handlers run while this list's iterator is open, so a handler that adds to or
			// removes from this same list during its call makes the iterator fail with
			// ConcurrentModificationException.
			for (Iterator iterator = eventListeners.iterator();iterator.hasNext();) {
				EventHandler l = (EventHandler) iterator.next();
				if(checkClosed && CloseUtils.checkClosed(l)){
					iterator.remove();
					continue;
				}
				l.onEvent(baseEvent);
				// Checked again after the call so a handler that closes while handling is dropped
				// now, not on the next fire.
				if(checkClosed && CloseUtils.checkClosed(l)){
					iterator.remove();
				}
			}
		}
	}
	
	public void fireEvent(Event event) {
		Debug.check(event);
		synchronized (listenerMap) {
			List eventListeners = (List)listenerMap.get(event.getEventName());
			if (eventListeners == null || eventListeners.size() <= 0)
				return;
			for (Iterator iterator = eventListeners.iterator();iterator.hasNext();) {
				EventHandler l = (EventHandler) iterator.next();
				if(checkClosed && CloseUtils.checkClosed(l)){
					iterator.remove();
					continue;
				}
				l.onEvent(event);
				if(checkClosed && CloseUtils.checkClosed(l)){
					iterator.remove();
				}
			}
		}
	}
	
	public void removeAllEventListener(){
		synchronized (listenerMap) {
			if(closeOnRemove){
				for (Iterator iterator = listenerMap.values().iterator(); iterator.hasNext();) {
					List eventListeners = (List) iterator.next();
					CloseUtils.safeCloseAll(eventListeners);
				}
			}
			listenerMap.clear();
		}
	}

	/**
	 * Removes the handler from every list without closing it, so hasListener can still report true
	 * for an event left with an empty list.
	 */
	public void removeEventListener(EventHandler listener) {
		synchronized (listenerMap) {
			for (Iterator iterator = listenerMap.values().iterator(); iterator.hasNext();) {
				List list = (List) iterator.next();
				list.remove(listener);
			}
		}
	}

	/**
	 * 移除指定事件的侦听器，可能会执行close。
	 * @see edu.valtarix.service.event.EventRegistry#removeEventListener(java.lang.String)
	 */
	public void removeEventListener(String event) {
		Debug.check(event);
		synchronized (listenerMap) {
			List eventListeners = (List)listenerMap.get(event);
			if(eventListeners!=null){
				if(closeOnRemove)
					CloseUtils.safeCloseAll(eventListeners);
				listenerMap.remove(event);
			}
		}
	}
	
	public void removeEventListener(String event,EventHandler listener){
		synchronized (listenerMap) {
			List eventListeners = (List)listenerMap.get(event);
			if(eventListeners!=null){
				eventListeners.remove(listener);
			}
		}
	}

	/**
	 * Casts to EventHandler, so an argument that is not one fails with ClassCastException.
	 */
	public void addEventListener(String event,odb626 listener) {
		addEventListener(event,(EventHandler)listener);
	}

	public void removeEventListener(odb626 listener) {
		removeEventListener((EventHandler)listener);
	}

	public void removeEventListener(String event,odb626 listener) {
		removeEventListener(event,(EventHandler)listener);
	}
}
