package edu.valtarix.service.event;

/**
 * An object on which {@link odb626} listeners are registered by event name.
 */
public interface odb633 {
	void addEventListener(String eventType, odb626 listener);

	void removeEventListener(String eventType, odb626 listener);

	void removeEventListener(odb626 listener);

	/**
	 * Removes every listener registered under this event name.
	 */
	void removeEventListener(String eventType);

	void removeAllEventListener();
}
