package edu.valtarix.service.event;

/**
 * An object that hands its events to one settable listener.
 */
public interface odb6509 {
	odb626 getEventListener();

	void setEventListener(odb626 listener);
}
