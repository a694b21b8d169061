/*
 * Contract for registering EventHandler instances under an event name and removing them by name,
 * by handler, by both, or all at once.
 */
package edu.valtarix.service.event;

/**
 * 注册EventListeners的接口.
 */
public interface EventRegistry {
	/**
	 * 注册一个事件，产生事件时，指定的EventHandler都会被调用
	 * @param client
	 * @param handler
	 */
	void addEventListener(String client,EventHandler handler);

	void removeEventListener(String client,EventHandler listener);
	
	void removeEventListener(EventHandler listener);
	
	void removeEventListener(String event);

	void removeAllEventListener();
}
