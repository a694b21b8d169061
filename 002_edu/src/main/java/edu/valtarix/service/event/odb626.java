package edu.valtarix.service.event;

/**
 * A listener of {@link odb625} events. It is also an {@link EventHandler}, so that it can be
 * registered in an event source; events reach it there as {@link BaseEvent}s, which are odb625.
 */
public interface odb626 extends EventHandler {
	void onEvent(odb625 event);

	default void onEvent(Event event) {
		onEvent((odb625) event);
	}
}
