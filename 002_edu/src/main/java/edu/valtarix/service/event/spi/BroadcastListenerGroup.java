/*
 * Sends one event to every added handler in insertion order, with no early exit.
 */
package edu.valtarix.service.event.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.service.event.Event;
import edu.valtarix.service.event.EventHandler;

import java.util.ArrayList;
import java.util.List;

public class BroadcastListenerGroup implements EventHandler{
	List listeners = new ArrayList(2);
	
	public void addEventListener(EventHandler listener){
		Debug.check(listener);
		listeners.add(listener);
	}
	/**
	 * Unlike ListenerGroup, this never checks shouldPropagate, so a handler calling
	 * stopPropagation does not skip the handlers after it.
	 */
	public void onEvent(Event event) {
		int n = listeners.size();
		for(int i=0;i<n;i++){
			EventHandler listener = (EventHandler)listeners.get(i);
			listener.onEvent(event);
		}
	}

}
