/*
 * Handler whose target EventHandler can be supplied through a setter.
 */
package edu.valtarix.service.event;

public interface SettableEventHandler extends EventHandler{
	void setEventListener(EventHandler listener);
}
